/*
 * Stand-in for the Windows-only native tray icon library (com.jeans.trayicon).
 * A plain window stands for the tray icon: its title is the tooltip, its icon the
 * image, and the popup's items are its buttons.
 */
package com.jeans.trayicon;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JFrame;

public class WindowsTrayIcon {

	private static JFrame cvFenster = null;

	public static void initTrayIcon(String pAppName) {
		cvFenster = new JFrame(pAppName);
		// ein Tray-Icon kann man nicht schliessen
		cvFenster.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	public WindowsTrayIcon(Image pImage, int pBreite, int pHoehe) throws TrayIconException, InterruptedException {
		if (cvFenster == null) {
			throw new TrayIconException("initTrayIcon wurde nicht aufgerufen");
		}
		cvFenster.setIconImage(pImage.getScaledInstance(pBreite, pHoehe, Image.SCALE_DEFAULT));
	}

	public void setToolTipText(String pText) {
		cvFenster.setTitle(pText);
	}

	public void setVisible(boolean pSichtbar) {
		cvFenster.pack();
		cvFenster.setVisible(pSichtbar);
	}

	public void setPopup(TrayIconPopup pPopup) {
		cvFenster.getContentPane().add(pPopup);
		Component[] lvEintraege = pPopup.getComponents();
		for (int i = 0; i < lvEintraege.length; i++) {
			if (((TrayIconPopupSimpleItem) lvEintraege[i]).ivDefault) {
				cvFenster.getRootPane().setDefaultButton((TrayIconPopupSimpleItem) lvEintraege[i]);
			}
		}
		cvFenster.pack();
	}

	public static void cleanUp() {
		if (cvFenster != null) {
			cvFenster.dispose();
		}
	}
}
