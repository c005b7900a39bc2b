/*
 * Drives the running client end to end. The class starts its listener on port 6543 once. A test
 * then connects the way the fax server does: it sends a host line and a user id, reads the version
 * and the chosen fax number, and answers with a result. Another test sends a command such as
 * einstellungen instead. Static helpers search Swing component trees, click buttons without
 * blocking and poll for visible windows; GUI tests in other packages reuse them.
 */
package de.velviren.csfax.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.velviren.csfax.client.gui.Hauptfenster;
import de.velviren.csfax.client.network.NetzwerkClient;
import de.velviren.csfax.client.network.NetzwerkException;
import de.velviren.ui.MeinButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Der Client auf Port 6543, wie CSfax.main ihn startet; der Test spielt den Fax-Server.
 */
public class VerbindungTest {

	/**
	 * Expected texts come from the i18n bundle, so the assertions follow whatever locale the
	 * bundle resolves to.
	 */
	private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");

	@BeforeClass
	public static void bereitschaftStarten() {
		// Runs once per class; verbinden retries because the listener may not be accepting yet.
		Verbindung.getInstanceOf().starteBereitschaft();
	}

	/** Verbindet sich, sobald der Client wartet, und schickt die erste Zeile. */
	private NetzwerkClient verbinden(String pErsteZeile) throws Exception {
		// Makes up to 101 attempts, sleeping 100 ms after each failure, about ten seconds in all;
		// at index 100 the last NetzwerkException is rethrown.
		for (int i = 0; ; i++) {
			NetzwerkClient lvServer = new NetzwerkClient();
			try {
				lvServer.connectTo("localhost", 6543);
				lvServer.sent(pErsteZeile);
				return lvServer;
			} catch (NetzwerkException ex) {
				if (i == 100) throw ex;
				Thread.sleep(100);
			}
		}
	}

	/** Sucht die erste Komponente der Klasse, bei Knoepfen die mit dem Text. */
	public static Component suchen(Container pBehaelter, Class<?> pKlasse, String pText) {
		Component[] lvKinder = pBehaelter.getComponents();
		for (int i = 0; i < lvKinder.length; i++) {
			// A non-null pText casts the match to AbstractButton, so pass text only with button
			// classes; null matches the first instance found.
			if (pKlasse.isInstance(lvKinder[i])
					&& (pText == null || pText.equals(((AbstractButton) lvKinder[i]).getText()))) {
				return lvKinder[i];
			}
			// Depth-first: a child's whole subtree is searched before its later siblings.
			if (lvKinder[i] instanceof Container) {
				Component lvGefunden = suchen((Container) lvKinder[i], pKlasse, pText);
				if (lvGefunden != null) return lvGefunden;
			}
		}
		return null;
	}

	/** Klickt den Knopf, ohne auf einen Dialog zu warten, den er oeffnet. */
	public static void klicken(Container pFenster, String pText) {
		final AbstractButton lvKnopf = (AbstractButton) suchen(pFenster, AbstractButton.class, pText);
		// invokeLater returns at once, so a click that opens a modal dialog does not block the
		// test thread; the caller then polls for that dialog.
		SwingUtilities.invokeLater(() -> lvKnopf.doClick());
	}

	/** Wartet auf ein sichtbares Fenster, das die Klasse ist oder eine Komponente der Klasse enthaelt. */
	public static Window warteAuf(Class<?> pKlasse) throws InterruptedException {
		// Polls 100 times at 100 ms, about ten seconds, and returns null on time-out so callers
		// can use assertNotNull.
		for (int i = 0; i < 100; i++) {
			Window[] lvFenster = Window.getWindows();
			for (int j = 0; j < lvFenster.length; j++) {
				if (lvFenster[j].isVisible()
						&& (pKlasse.isInstance(lvFenster[j]) || suchen(lvFenster[j], pKlasse, null) != null)) {
					return lvFenster[j];
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test(timeout = 60000)
	public void faxnummerGehtZumServerUndErgebnisInsHauptfenster() throws Exception {
		// The first line is the host address and the second the user id; the client answers with
		// its version.
		NetzwerkClient lvServer = verbinden("127.0.0.1");
		lvServer.sent("anna");
		assertEquals(CSfax.getVersion(), lvServer.read());
		// das Hauptfenster zeigt die Kennung
		JTextField lvBenutzer = (JTextField) suchen(Hauptfenster.getInstanceOf(), JTextField.class, null);
		// The main window is filled in asynchronously, so the test polls up to about ten seconds
		// for the id.
		for (int i = 0; i < 100 && !lvBenutzer.getText().equals("anna"); i++) {
			Thread.sleep(100);
		}
		assertEquals("anna", lvBenutzer.getText());
		assertTrue(Hauptfenster.getInstanceOf().isVisible());

		// der Benutzer waehlt eine Nummer und drueckt OK; die Oberflaeche wartet nicht auf das Ergebnis
		Hauptfenster.getInstanceOf().setFaxnummer("030 1234");
		final MeinButton lvOK = (MeinButton) suchen(Hauptfenster.getInstanceOf(), MeinButton.class,
				ivRB.getString("CSfax.Button.OK"));
		// invokeAndWait returns once the click handler has finished; the result dialog can appear
		// only after OK is sent below.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				lvOK.doClick();
			}
		});

		assertEquals("030 1234", lvServer.read());
		lvServer.sent("OK");

		// The result sits in a JOptionPane inside a JDialog, and warteAuf returns the window that
		// holds it.
		JDialog lvDialog = (JDialog) warteAuf(JOptionPane.class);
		assertNotNull(lvDialog);
		JOptionPane lvMeldung = (JOptionPane) suchen(lvDialog, JOptionPane.class, null);
		// The message is the heading, a colon and a newline, then the OK text.
		assertEquals(ivRB.getString("CSfax.ErgebnisFaxauftrag") + ":\n" + ivRB.getString("CSfax.ErgebnisTextOK"),
				lvMeldung.getMessage());
		// Hiding the dialog stops later window searches, which only look at visible windows, from
		// finding it.
		lvDialog.setVisible(false);
		lvServer.disconnect();
	}

	@Test
	public void befehlEinstellungenOeffnetDieEinstellungen() throws Exception {
		// A first line of einstellungen is a command, so the connection is closed straight after
		// sending it.
		verbinden("einstellungen").disconnect();
		String lvTitel = "CSfax " + ivRB.getString("Einstellungen.Einstellungen");
		boolean lvOffen = false;
		// Polls up to 100 times, 100 ms apart, for a visible frame titled CSfax plus the localised
		// settings name.
		for (int i = 0; i < 100 && !lvOffen; i++) {
			Frame[] lvFenster = Frame.getFrames();
			for (int j = 0; j < lvFenster.length; j++) {
				lvOffen |= lvFenster[j].isVisible() && lvTitel.equals(lvFenster[j].getTitle());
			}
			Thread.sleep(100);
		}
		assertTrue(lvOffen);
	}
}
