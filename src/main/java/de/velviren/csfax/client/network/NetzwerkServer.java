/*
 * Waits on a port for one client, then serves only that connection through the inherited line
 * streams; startServer blocks in accept, and once disconnect has run the server can never be
 * started again.
 */
package de.velviren.csfax.client.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;

/**
 * Netzwerk-Server
 */
public class NetzwerkServer extends NetzwerkTeilnehmer{

	public boolean debug = false;
	
	/**
	 * Set by disconnect and never cleared, so every later startServer returns false without
	 * opening a port.
	 */
	private boolean schonBeendet = false;
	private ServerSocket serverSocket = null;

	private boolean isConnected = false;

	
	public NetzwerkServer(){
	}
	
	
	
	
	public boolean startServer(int  port){

		boolean rc = false;
		
		try{
			if (!schonBeendet){
				if (debug) System.out.println("Server gestartet und wartet an Port "+port);
				serverSocket = new ServerSocket(port);
				socket = serverSocket.accept();
	            if (debug) System.out.println("Connected!");
				
	            // Closing the listening socket right after accept means no second client can
	            // connect on this port.
	            serverSocket.close(); 
	            serverSocket = null;
				isConnected = true;
				
				out = new PrintWriter( socket.getOutputStream(), true );
				in = new BufferedReader(new InputStreamReader( socket.getInputStream() ));
				rc = true;
			}else{
				if (debug) System.out.println("Server schon beendet, wird nicht gestartet");
			}
		}catch(IOException e) {
        	if (debug) System.out.println("ServerFehler!");
        }

		
		return rc;
	}
	
	
	
	
	
	
	public void disconnect () throws IOException{
		
		schonBeendet = true;
		if (debug) System.out.println("Server disconnect");

		if (out != null){
			out.close();
			out  = null;
		}
		
		if (in != null){
			in.close();
			in = null;
		}
		
		if (socket != null){
			socket.close();
			socket = null;
		}

		if (serverSocket != null){
			if (debug) System.out.println("Server Socket geschlossen");
			serverSocket.close();
			serverSocket = null;
		}
	}
}
