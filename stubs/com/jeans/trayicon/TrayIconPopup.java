/*
 * Stand-in for the Windows-only native tray icon library (com.jeans.trayicon).
 * The popup menu is a column of buttons in the stand-in window.
 */
package com.jeans.trayicon;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class TrayIconPopup extends JPanel {

	public TrayIconPopup() {
		super(new GridLayout(0, 1));
	}

	public void addMenuItem(TrayIconPopupSimpleItem pEintrag) {
		add(pEintrag);
	}
}
