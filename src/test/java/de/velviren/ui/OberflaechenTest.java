/*
 * Tests MeinDialog and MeinLabel. A yes/no question asked twice on one dialog must return true and
 * then false and keep only the current content. The label must draw nothing to the right of its
 * background icon.
 */
package de.velviren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.velviren.csfax.client.VerbindungTest;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Meldungsfenster und Label fuer anderen Code.
 */
public class OberflaechenTest {

	/** Stellt die Ja/Nein-Frage und beantwortet sie mit dem Knopf. */
	private boolean antworten(final MeinDialog pDialog, String pKnopfSchluessel) throws Exception {
		// A one-element array lets the lambda on the other thread hand back the answer.
		final boolean[] lvAntwort = new boolean[1];
		// show_ja_nein blocks until it is answered, so it runs on its own thread while the test
		// clicks.
		Thread lvFrage = new Thread(() -> lvAntwort[0] = pDialog.show_ja_nein("Frage", "Weiter?", MeinDialog.FRAGE_MELDUNG));
		lvFrage.start();
		// Waits up to 100 times 50 ms for the dialog to become visible.
		for (int i = 0; i < 100 && !pDialog.isVisible(); i++) {
			Thread.sleep(50);
		}
		final AbstractButton lvKnopf = (AbstractButton) VerbindungTest.suchen(pDialog.getContentPane(),
				AbstractButton.class, ResourceBundle.getBundle("i18n_ui").getString(pKnopfSchluessel));
		SwingUtilities.invokeAndWait(() -> lvKnopf.doClick());
		// The five-second join keeps a dialog that never closes from hanging the test; the answer
		// then stays false.
		lvFrage.join(5000);
		return lvAntwort[0];
	}

	@Test
	public void dialogZeigtBeiJedemAufrufNurSeinenInhalt() throws Exception {
		MeinDialog lvDialog = new MeinDialog(new JFrame());
		assertTrue(antworten(lvDialog, "velviren.ui.button.ja"));
		assertFalse(antworten(lvDialog, "velviren.ui.button.nein"));
		// Meldung und Knoepfe, nichts vom ersten Aufruf
		assertEquals(2, lvDialog.getContentPane().getComponentCount());
	}

	@Test
	public void labelZeichnetSeinenTextNurAufDemHintergrund() {
		MeinLabel lvLabel = new MeinLabel("Mitte");
		BufferedImage lvBild = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
		// erst das zweite Zeichnen hat das Hintergrundbild als Icon
		for (int i = 0; i < 2; i++) {
			lvLabel.setSize(300, 40);
			Graphics lvGrafik = lvBild.getGraphics();
			lvGrafik.setColor(Color.white);
			lvGrafik.fillRect(0, 0, 300, 40);
			// Paints through the UI delegate onto the image, which is refilled white first, so
			// only the last pass counts.
			lvLabel.getUI().paint(lvGrafik, lvLabel);
			lvGrafik.dispose();
		}
		// From the icon's right edge to x 299 every pixel must still be white, so nothing,
		// including the text, is drawn beside the icon.
		for (int x = lvLabel.getIcon().getIconWidth(); x < 300; x++) {
			for (int y = 0; y < 40; y++) {
				assertEquals("Text neben dem Hintergrund bei " + x, Color.white.getRGB(), lvBild.getRGB(x, y));
			}
		}
	}
}
