/*
 * Stand-in for the Windows-only native tray icon library (com.jeans.trayicon).
 * A menu item is a button; a click runs its action listeners.
 */
package com.jeans.trayicon;

import javax.swing.JButton;

public class TrayIconPopupSimpleItem extends JButton {

	boolean ivDefault = false;

	public TrayIconPopupSimpleItem(String pText) {
		super(pText);
	}

	public void setDefault(boolean pDefault) {
		ivDefault = pDefault;
	}
}
