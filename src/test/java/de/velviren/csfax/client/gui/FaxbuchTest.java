/*
 * Drives the fax book window through its Swing components, on the database that FaxbuchManagerTest
 * sets up. Selecting an entry must fill the form, and saving an entry deleted in the meantime must
 * show the fax book error dialog. A failed import with clearing chosen must keep the existing
 * entries. Window changes run on the event thread, and dialogs are found by polling.
 */
package de.velviren.csfax.client.gui;

import static de.velviren.csfax.client.faxbook.FaxbuchManagerTest.eintrag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.velviren.csfax.client.VerbindungTest;
import de.velviren.csfax.client.faxbook.FaxbuchManager;
import de.velviren.csfax.client.faxbook.FaxbuchManagerTest;
import de.velviren.csfax.client.model.Faxbucheintrag;
import de.velviren.ui.MeinDialog;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Das Faxbuch-Fenster, wie der Benutzer es bedient.
 */
public class FaxbuchTest {

	private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");
	private FaxbuchManager ivManager = FaxbuchManager.getInstanceOf();

	@BeforeClass
	public static void datenbankNeuAnlegen() throws Exception {
		// Reuses the freshly created database from the manager tests, so both classes start from
		// the same state.
		FaxbuchManagerTest.datenbankNeuAnlegen();
	}

	@Before
	public void leeren() throws Exception {
		ivManager.deleteAll();
	}

	/** Schliesst die erwartete Fehlermeldung. */
	private void fehlermeldungSchliessen() throws Exception {
		// The error is shown in a MeinDialog; a null result after the polling time-out fails with
		// a message.
		final MeinDialog lvMeldung = (MeinDialog) VerbindungTest.warteAuf(MeinDialog.class);
		assertNotNull("keine Fehlermeldung", lvMeldung);
		assertEquals(ivRB.getString("Faxbuch.Fehler"), lvMeldung.getTitle());
		SwingUtilities.invokeAndWait(() -> lvMeldung.setVisible(false));
	}

	@Test
	public void gewaehlterEintragStehtImFormular() throws Exception {
		final Faxbucheintrag lvAnna = eintrag("Anna", "040 1");
		eintrag("Bert", "040 2");
		// The list is refreshed from the database and then Anna is selected, both on the event
		// thread.
		SwingUtilities.invokeAndWait(() -> {
			Faxbuch.getInstanceOf().update();
			EintraegePanel.getInstanceOf().setAusgewaehlt(lvAnna);
		});
		assertEquals("040 1", EintragsFormular.getInstanceOf().getFaxnummer());
	}

	@Test
	public void speichernEinesGeloeschtenEintragsMeldetDenFehler() throws Exception {
		final Faxbucheintrag lvAnna = eintrag("Anna", "040 1");
		SwingUtilities.invokeAndWait(() -> {
			// The window is created on the event thread before the form receives the entry.
			Faxbuch.getInstanceOf();
			EintragsFormular.getInstanceOf().setFaxbucheintrag(lvAnna);
		});
		// The record is removed after it was put into the form, so saving finds it missing.
		ivManager.delete(lvAnna);

		// klicken does not wait, because the click opens a modal error dialog.
		VerbindungTest.klicken(Faxbuch.getInstanceOf(), ivRB.getString("Faxbuch.Button.Speichern"));
		fehlermeldungSchliessen();
	}

	@Test
	public void fehlgeschlagenerImportMitLeerenBehaeltDieEintraege() throws Exception {
		eintrag("Anna", "040 1");
		final CVSImportPanel lvPanel = CVSImportPanel.getInstanceOf();
		// im Panel je Text und Feld: Trennzeichen, erste Zeile, Faxbuch vorher leeren
		final Container lvMitte = VerbindungTest.suchen(lvPanel, JCheckBox.class, null).getParent();
		SwingUtilities.invokeAndWait(() -> ((JCheckBox) lvMitte.getComponent(5)).setSelected(true));
		VerbindungTest.klicken(lvPanel, ivRB.getString("Faxbuch.Importieren.Button.Importieren"));

		Window lvAuswahl = VerbindungTest.warteAuf(JFileChooser.class);
		final JFileChooser lvChooser = (JFileChooser) VerbindungTest.suchen(lvAuswahl, JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> {
			// A file that does not exist makes the import fail after the clearing option was
			// chosen.
			lvChooser.setSelectedFile(new File("fehlt.csv").getAbsoluteFile());
			lvChooser.approveSelection();
		});
		fehlermeldungSchliessen();
		// The one entry survives, so the book is not cleared when the import fails.
		assertEquals(1, ivManager.getFaxbucheintraege().length);
	}
}
