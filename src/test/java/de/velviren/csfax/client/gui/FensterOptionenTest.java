/*
 * Drives the settings window. Before each test the singleton is shown with English as the default
 * locale and its language combo box is looked up. Afterwards the default locale, the first choice,
 * the hidden window and the cleared change flag are restored. The tests cover recognising a
 * language with a country, asking before discarding changes on cancel or window close, and
 * reporting a failed save of CSfax.conf.
 */
package de.velviren.csfax.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.velviren.csfax.client.VerbindungTest;
import de.velviren.ui.MeinDialog;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Das Einstellungsfenster, wie der Benutzer es bedient.
 */
public class FensterOptionenTest {

	/**
	 * Captured when JUnit creates the instance for a test, before oeffnen changes the default.
	 */
	private Locale ivLocale = Locale.getDefault();
	private FensterOptionen ivFenster;
	private JComboBox ivSprache;

	@Before
	public void oeffnen() throws Exception {
		// English as the default locale, so discarding changes returns the combo box to English.
		Locale.setDefault(Locale.ENGLISH);
		SwingUtilities.invokeAndWait(() -> {
			ivFenster = FensterOptionen.getInstanceOf();
			ivFenster.show();
		});
		ivSprache = (JComboBox) VerbindungTest.suchen(ivFenster, JComboBox.class, null);
	}

	@After
	public void schliessen() throws Exception {
		Locale.setDefault(ivLocale);
		SwingUtilities.invokeAndWait(() -> {
			// Resetting the selection and clearing ivWertGeaendert keeps one test's changes from
			// carrying into the next.
			ivSprache.setSelectedIndex(0);
			ivFenster.hide();
			ivFenster.ivWertGeaendert = false;
		});
	}

	/** Beantwortet die Frage mit dem Knopf und wartet, bis das Fenster damit fertig ist. */
	private void antworten(String pKnopfSchluessel) throws Exception {
		// The question is a MeinDialog, and the button text comes from the i18n_ui bundle.
		Window lvFrage = VerbindungTest.warteAuf(MeinDialog.class);
		assertNotNull("keine Frage", lvFrage);
		final AbstractButton lvKnopf = (AbstractButton) VerbindungTest.suchen(lvFrage, AbstractButton.class,
				ResourceBundle.getBundle("i18n_ui").getString(pKnopfSchluessel));
		SwingUtilities.invokeAndWait(() -> lvKnopf.doClick());
		// An empty task queued after the click runs only once the events the click queued are
		// done, so the window has finished reacting.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void spracheMitLandWirdErkannt() throws Exception {
		// A default with a country, such as German for Germany, must still select Deutsch; index 0
		// is chosen first so the result comes from the reset.
		Locale.setDefault(Locale.GERMANY);
		SwingUtilities.invokeAndWait(() -> {
			ivSprache.setSelectedIndex(0);
			SprachePanel.getInstanceOf().resetEinstellungen();
		});
		assertEquals("Deutsch", ivSprache.getSelectedItem());
	}

	@Test
	public void verwerfenNurNachJa() throws Exception {
		// Choosing index 1 counts as a change, so cancelling asks first.
		SwingUtilities.invokeAndWait(() -> ivSprache.setSelectedIndex(1));

		VerbindungTest.klicken(ivFenster, ivFenster.rb.getString("Einstellungen.Abbrechen"));
		// No keeps the window open and the change flag set.
		antworten("velviren.ui.button.nein");
		assertTrue(ivFenster.isVisible());
		assertTrue(ivFenster.ivWertGeaendert);

		// Schliessen ueber die Titelleiste
		SwingUtilities.invokeLater(() -> ivFenster.dispatchEvent(new WindowEvent(ivFenster, WindowEvent.WINDOW_CLOSING)));
		// The close event is sent with invokeLater because it opens a modal question; answering no
		// gives the same result as for cancel.
		antworten("velviren.ui.button.nein");
		assertTrue(ivFenster.isVisible());
		assertTrue(ivFenster.ivWertGeaendert);

		VerbindungTest.klicken(ivFenster, ivFenster.rb.getString("Einstellungen.Abbrechen"));
		// Yes discards the change: the window hides and the language returns to English from the
		// default locale.
		antworten("velviren.ui.button.ja");
		assertFalse(ivFenster.isVisible());
		assertEquals("English", ivSprache.getSelectedItem());
	}

	@Test
	public void fehlerBeimSpeichernWirdGemeldet() throws Exception {
		// ein Ordner namens CSfax.conf laesst sich nicht schreiben
		File lvConf = new File("CSfax.conf");
		lvConf.delete();
		lvConf.mkdir();
		try {
			SwingUtilities.invokeAndWait(() -> ivSprache.setSelectedIndex(1));
			// Saving after a change must show an error titled with the CSfax.Fehler text.
			VerbindungTest.klicken(ivFenster, ivFenster.rb.getString("Einstellungen.Speichern"));
			final MeinDialog lvMeldung = (MeinDialog) VerbindungTest.warteAuf(MeinDialog.class);
			assertNotNull("keine Fehlermeldung", lvMeldung);
			assertEquals(ivFenster.rb.getString("CSfax.Fehler"), lvMeldung.getTitle());
			SwingUtilities.invokeAndWait(() -> lvMeldung.setVisible(false));
		} finally {
			// The folder is empty, so delete removes it and later tests can write CSfax.conf
			// again.
			lvConf.delete();
		}
	}
}
