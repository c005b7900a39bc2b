/*
 * Shared base holding a socket and its text streams; subclasses fill them, sent writes one line
 * and read returns one line.
 */
package de.velviren.csfax.client.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Netzwerkteilnehmer
 */
public class NetzwerkTeilnehmer{

	public boolean debug = false;
	
	protected Socket socket = null;

	protected PrintWriter out = null;
	protected BufferedReader in = null;

	
	public NetzwerkTeilnehmer(){
	}
	
	
	public void sent(String text) throws NetzwerkException{
		try{
			out.println(text);
			
	        if (debug) System.out.println("Gesendet: "+text);
	        
		}catch ( NullPointerException e){
			if (debug) System.out.println("Fehler bei der Netzwerkübertragung!");
			throw new NetzwerkException("Fehler beim Senden!");
		}
	}

	
	public String read() throws NetzwerkException{
		String gelesenerString = "";
		try {
			// Both branches call readLine exactly once; it returns null at end of stream, and read
			// passes that null on to the caller.
			if (debug) System.out.println("Gelesen: "+(gelesenerString = in.readLine()) );
			else gelesenerString = in.readLine();
		} catch (IOException e) {
			if (debug) System.out.println("Fehler beim Netzwerkempfang!");
			throw new NetzwerkException("Fehler beim Empfangen!");
		}
		return gelesenerString;
	}
}
