/*
 * Puts the client's icon into the Windows system tray through one shared instance and gives it a
 * popup menu with three entries: editing the fax book, opening the options window and quitting.
 * Callers get the instance from getInstanceOf, call init once with title, tooltip and image name,
 * and call doExit on shutdown to release the native tray resources.
 */
package de.velviren.csfax.client.trayicon;

import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.TrayIconPopup;
import com.jeans.trayicon.TrayIconPopupSimpleItem;
import com.jeans.trayicon.WindowsTrayIcon;

import de.velviren.csfax.client.CSfax;
import de.velviren.csfax.client.gui.Faxbuch;
import de.velviren.csfax.client.gui.FensterOptionen;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class MyTrayIcon {

	private WindowsTrayIcon		ivTrayIcon	=	null;

	private static MyTrayIcon	cvMyTrayIcon	=	null;

	private MyTrayIcon() {
	}

	/**
	 * Creates the instance lazily on the first call; every later call returns that same object.
	 */
	public static MyTrayIcon getInstanceOf() {
		if (cvMyTrayIcon == null) {
			cvMyTrayIcon = new MyTrayIcon();
		}
		return (cvMyTrayIcon);
	}

	public void init(String psApp_Title, String psTooltip, String psImage) {
		// Registers the application title with the native tray library before any WindowsTrayIcon
		// is constructed.
		WindowsTrayIcon.initTrayIcon(psApp_Title);
		try {
			// The icon is 16 by 16 pixels. If construction fails, the exception is printed and
			// the client goes on without a tray icon.
			ivTrayIcon = new WindowsTrayIcon(loadImage(psImage), 16, 16);
		} catch (TrayIconException e) {
			e.printStackTrace();
			return;
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}

		ivTrayIcon.setToolTipText(psTooltip);
		ivTrayIcon.setVisible(true);

		TrayIconPopup	lvPopup			=	new TrayIconPopup();

		TrayIconPopupSimpleItem	lvPopupItem		=	new TrayIconPopupSimpleItem(rb.getString("TrayIcon.FaxbuchBearbeiten"));
		// Marked as the default entry, as is the configure entry below.
		lvPopupItem.setDefault(true);
		lvPopupItem.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Shows the fax book window first and then switches it into editing mode.
						Faxbuch.getInstanceOf().show();
						Faxbuch.getInstanceOf().setBearbeitungsModus(true);
					}
				}
		);

		lvPopup.addMenuItem(lvPopupItem);

		lvPopupItem = new TrayIconPopupSimpleItem(rb.getString("TrayIcon.Konfigurieren"));
		lvPopupItem.setDefault(true);
		lvPopupItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent pvEvent) {
					FensterOptionen.getInstanceOf().show();
				}
			}
		);

		lvPopup.addMenuItem(lvPopupItem);

		lvPopupItem = new TrayIconPopupSimpleItem(rb.getString("TrayIcon.CSfaxBeenden"));
		lvPopupItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Quitting goes through the client's own exit routine rather than only closing
					// the tray icon.
					CSfax.doExit();
				}

			}
		);

		lvPopup.addMenuItem(lvPopupItem);

		ivTrayIcon.setPopup(lvPopup);

	}

	public Image loadImage(String psImagename) {
		// Looks the image up on the class path under the tray icon images folder, so psImagename
		// is only the bare file name inside that folder.
		URL	lvImageLocation	=	getClass().getClassLoader().getResource(new StringBuffer("de/velviren/csfax/client/trayicon/images/").append(psImagename).toString());
		return new ImageIcon(lvImageLocation).getImage();
	}

	public void doExit() {
		// Releases the native tray resources set up in init.
		WindowsTrayIcon.cleanUp();
	}

	/**
	 * Initialised when the instance is built, before init can run, so the menu labels are read
	 * from the i18n bundle of the default locale.
	 */
	private ResourceBundle rb =	ResourceBundle.getBundle("i18n");

}
