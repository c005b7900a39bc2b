/*
 * A checked exception that keeps its text in its own field and prints it to one stream shared by
 * all instances, which is System.out unless mSetOutputStreamErr replaces it.
 */
package de.velviren.csfax.client.network;

import java.io.PrintStream;

/**
 * NetzwerkException
 * Werden von den NetzwerkTeilnehmer-Klassen an das Client/Server-Objekt geworfen
 */
public class NetzwerkException extends Exception {
	
	/**
	 * The superclass message stays null, so getMessage returns null and the text is only available
	 * through mGetMessage.
	 */
	private String sMsg;
	
	private static PrintStream rStreamErrOut = System.out;
	
	public String mGetMessage() {
		return sMsg;
	}

	public void mPrintMessage() {
		rStreamErrOut.println(sMsg);
	}
	
	public void mPrintMessage(String sMsg) {
		this.sMsg = sMsg;
		rStreamErrOut.println(this.sMsg);
	}

	public static void mSetOutputStreamErr(PrintStream rStreamErrOut) {
		NetzwerkException.rStreamErrOut = rStreamErrOut;
	}


	public NetzwerkException (String sMsg) {
		this.sMsg = sMsg;
	}

}
