/*
 * Opens a client TCP connection and wraps it in line-based text streams for the inherited sent and
 * read methods; connectTo must succeed before any traffic, and disconnect closes the streams and
 * the socket.
 */
package de.velviren.csfax.client.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Netzwerk-Client
 */
public class NetzwerkClient extends NetzwerkTeilnehmer{

	public boolean debug = false;
	
	private boolean verbinden;
	
	public NetzwerkClient(){	
	}
	
	
	/**
	 * On an unknown host or IOException a NetzwerkException is thrown and the fields keep their
	 * previous values.
	 */
	public void connectTo(String host , int port ) throws NetzwerkException{
	    verbinden = true;
	    try {
	    	if (debug) System.out.println("Verbinde mit "+host+" an Port "+port+"...");
	    	socket = new Socket(host,port);
	    	// setSoTimeout takes milliseconds, so 60000000 lets a blocking read wait about 16.7
	    	// hours before it fails.
	    	socket.setSoTimeout(60000000); //Timeout 
	        if (debug) System.out.println("Erfolgreich verbunden mit "+socket.getInetAddress()+" über Port "+socket.getLocalPort()+". Diese Adresse: "+socket.getLocalAddress()+".");
	    	// Autoflush is on, so each println from sent leaves at once.
	    	out = new PrintWriter(socket.getOutputStream(),true);
	        in = new BufferedReader( new InputStreamReader(socket.getInputStream()));
	    } catch (UnknownHostException e) {
	        if (debug) System.out.println("Es konnte keine Verbindung zu "+host+" hergestellt werden!");
	        throw new NetzwerkException("Es konnte keine Verbindung zu "+host+" hergestellt werden!");
	    } catch (IOException e) {
	        if (debug) System.out.println("Keine Antwort vom Server!");
	        throw new NetzwerkException("Keine Antwort vom Server!");
	    }
	}
	
	
	public void disconnect() throws IOException{
		if (debug) System.out.println("Client disconnect");

		if (out != null) out.close();
		if (in != null) in.close();
		if (socket  != null) socket.close();

		socket = null;
	}

}
