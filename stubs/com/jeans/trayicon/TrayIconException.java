/*
 * Stand-in for the Windows-only native tray icon library (com.jeans.trayicon).
 */
package com.jeans.trayicon;

public class TrayIconException extends Exception {

	public TrayIconException(String pMeldung) {
		super(pMeldung);
	}
}
