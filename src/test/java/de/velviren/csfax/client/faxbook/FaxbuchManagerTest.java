/*
 * Tests the fax book against the real database, recreated in the test working folder. It covers
 * one shared connection, creating entries, listing sorted by name, reading by OID, rejecting
 * updates from a stale copy and deleting. It also covers OIDs from a counter table, errors after
 * tables are dropped, and CSV import and export. datenbankNeuAnlegen and eintrag are public static
 * so GUI tests can build the same fixture, and each test starts from an emptied book.
 */
package de.velviren.csfax.client.faxbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.velviren.csfax.client.database.DatenbankManager;
import de.velviren.csfax.client.model.Faxbucheintrag;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Faxbuch auf der echten Datenbank, neu angelegt im Arbeitsordner der Tests.
 */
public class FaxbuchManagerTest {

	/**
	 * A singleton, so these tests and the GUI tests work on the same manager and database.
	 */
	private FaxbuchManager ivManager = FaxbuchManager.getInstanceOf();

	/** Auch fuer die Tests der Fenster, die mit dem Faxbuch arbeiten. */
	@BeforeClass
	public static void datenbankNeuAnlegen() throws IOException {
		// The connection is closed first, so the files in the data folder are no longer held open
		// when they are deleted.
		DatenbankManager.getInstanceOf().verbindungAbbauen();
		loeschen(new File("data"));
		// The database configuration is copied from the project folder named by the basedir system
		// property, replacing any earlier copy.
		Files.copy(Paths.get(System.getProperty("basedir"), "CSfaxDB.conf"), Paths.get("CSfaxDB.conf"),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Deletes depth-first because a folder can only be removed once it is empty; for a plain file
	 * listFiles gives null and the loop is skipped.
	 */
	private static void loeschen(File pDatei) {
		File[] lvInhalt = pDatei.listFiles();
		for (int i = 0; lvInhalt != null && i < lvInhalt.length; i++) {
			loeschen(lvInhalt[i]);
		}
		pDatei.delete();
	}

	@Before
	public void leeren() throws Exception {
		// Emptying the book before each test makes counts and order depend only on that test.
		ivManager.deleteAll();
	}

	/** Legt einen Eintrag im Faxbuch an, auch fuer die Tests der Fenster. */
	public static Faxbucheintrag eintrag(String pName, String pFaxnummer) throws Exception {
		Faxbucheintrag lvEintrag = new Faxbucheintrag();
		lvEintrag.setName(pName);
		lvEintrag.setFaxnummer(pFaxnummer);
		// insert sets the OID on the object passed in, which callers read back with getOID.
		FaxbuchManager.getInstanceOf().insert(lvEintrag);
		return lvEintrag;
	}

	@Test
	public void eineVerbindungBisZumAbbauen() throws Exception {
		DatenbankManager lvDatenbank = DatenbankManager.getInstanceOf();
		lvDatenbank.verbindungAufbauen();
		Connection lvVerbindung = lvDatenbank.getConnection();
		// A second verbindungAufbauen keeps the open connection instead of making a new one.
		lvDatenbank.verbindungAufbauen();
		assertSame(lvVerbindung, lvDatenbank.getConnection());

		lvDatenbank.verbindungAbbauen();
		// Abbauen closes it, and a later Aufbauen gives a working connection again, shown by
		// listing the empty book.
		assertTrue(lvVerbindung.isClosed());
		lvDatenbank.verbindungAufbauen();
		assertEquals(0, ivManager.getFaxbucheintraege().length);
	}

	@Test
	public void eintraegeAnlegenNachNamenListenAendernUndLoeschen() throws Exception {
		Faxbucheintrag lvZeta = eintrag("Zeta GmbH", "040 1");
		eintrag("Alpha AG", "089 2");

		// The list is sorted by name, not by insertion order: Zeta was added first yet comes
		// second.
		Faxbucheintrag[] lvListe = ivManager.getFaxbucheintraege();
		assertEquals(2, lvListe.length);
		assertEquals("Alpha AG", lvListe[0].getName());
		assertEquals("Zeta GmbH", lvListe[1].getName());

		// The OID is passed as text, and the leading space shows it is trimmed before use.
		Faxbucheintrag lvGelesen = ivManager.get(" " + lvZeta.getOID());
		assertEquals("040 1", lvGelesen.getFaxnummer());
		lvGelesen.setFaxnummer("040 9");
		ivManager.update(lvGelesen);
		assertEquals("040 9", ivManager.get("" + lvZeta.getOID()).getFaxnummer());

		ivManager.delete(lvZeta);
		lvListe = ivManager.getFaxbucheintraege();
		assertEquals(1, lvListe.length);
		assertEquals("Alpha AG", lvListe[0].getName());
	}

	@Test
	public void aenderungAusVeraltetemEintragWirdAbgelehnt() throws Exception {
		String lvOID = "" + eintrag("Anna", "1").getOID();
		Faxbucheintrag lvErster = ivManager.get(lvOID);
		// Two copies are read in the same state; after the first is updated, the second is out of
		// date.
		Faxbucheintrag lvZweiter = ivManager.get(lvOID);

		lvErster.setName("Anna A");
		ivManager.update(lvErster);
		lvZweiter.setName("Anna B");
		try {
			// Updating the stale copy must fail with this German message, and the first change
			// stays.
			ivManager.update(lvZweiter);
			fail("veralteter Eintrag wurde gespeichert");
		} catch (Exception ex) {
			assertEquals("Datensatz wurde zwischenzeitlich schon geändert!", ex.getMessage());
		}
		assertEquals("Anna A", ivManager.get(lvOID).getName());
	}

	@Test
	public void oidsKommenNacheinanderAusDerZaehlertabelle() throws Exception {
		// Each insert takes the next number from the counter table, so two inserts give n and n+1
		// with n above zero.
		int lvErste = eintrag("A", "1").getOID();
		int lvZweite = eintrag("B", "2").getOID();
		assertTrue(lvErste > 0);
		assertEquals(lvErste + 1, lvZweite);
	}

	@Test
	public void fehlerDerDatenbankWerdenGemeldet() throws Exception {
		Statement lvStatement = DatenbankManager.getInstanceOf().getConnection().createStatement();
		try {
			// Without the counter table, insert must throw SQLException.
			lvStatement.executeUpdate("DROP TABLE faxbuchID");
			try {
				eintrag("Anna", "1");
				fail("Eintrag ohne Zaehlertabelle angelegt");
			} catch (SQLException ex) {
				// keine OID 0
			}
			// Once the book table is gone as well, exportCSV must report an SQLException.
			lvStatement.executeUpdate("DROP TABLE faxbuch");
			try {
				ivManager.exportCSV("fehler.csv", ";");
				fail("Export ohne Faxbuch");
			} catch (SQLException ex) {
				// statt einer NullPointerException
			}
		} finally {
			lvStatement.close();
			// The finally block calls tabelleAnlegen so later tests find the schema again, even if
			// an assertion here failed.
			ivManager.tabelleAnlegen();
		}
	}

	@Test
	public void csvImportMitTrennzeichenKopfzeileUndLeerenFeldern() throws Exception {
		// The file has a header, a row with all three columns, a row with only a phone number and
		// one with only a name; missing fields must become empty strings.
		Files.write(Paths.get("liste.CSV"), "Name,Fax,Telefon\nMueller KG,0221 1,0221 2\n,,0711 9\nSchmidt,,\n".getBytes());
		// true marks the first line as a header to skip, so three entries result.
		ivManager.importCSV("liste.CSV", ",", true);

		Faxbucheintrag[] lvListe = ivManager.getFaxbucheintraege();
		// The empty name sorts first, ahead of Mueller KG and Schmidt.
		assertEquals(3, lvListe.length);
		assertEquals("", lvListe[0].getName());
		assertEquals("", lvListe[0].getFaxnummer());
		assertEquals("0711 9", lvListe[0].getTelefonnummer());
		assertEquals("Mueller KG", lvListe[1].getName());
		assertEquals("0221 1", lvListe[1].getFaxnummer());
		assertEquals("0221 2", lvListe[1].getTelefonnummer());
		assertEquals("Schmidt", lvListe[2].getName());
		assertEquals("", lvListe[2].getFaxnummer());
	}

	@Test
	public void csvExportMitTrennzeichenLiestSichGleichZurueck() throws Exception {
		Faxbucheintrag lvAnna = eintrag("Anna", "040 1");
		lvAnna.setOrt("Hamburg");
		lvAnna.setOption3("x");
		ivManager.update(lvAnna);
		eintrag("Bert", "");

		// Each entry becomes one line of twelve fields joined by the separator, empty ones
		// included, with no header. Anna has her name in field 1, the fax number in field 2,
		// Hamburg in field 6 and x in field 12.
		ivManager.exportCSV("export.csv", "|");
		List<String> lvZeilen = Files.readAllLines(Paths.get("export.csv"));
		assertEquals(2, lvZeilen.size());
		assertEquals("Anna|040 1||||Hamburg||||||x", lvZeilen.get(0));
		assertEquals("Bert|||||||||||", lvZeilen.get(1));

		// OID and timestamp change on reimport, so they are cut out before comparing.
		String lvVorher = ohneOID(ivManager.getFaxbucheintraege());
		ivManager.deleteAll();
		// false means the file has no header, so every line is an entry.
		ivManager.importCSV("export.csv", "|", false);
		assertEquals(lvVorher, ohneOID(ivManager.getFaxbucheintraege()));
	}

	private static String ohneOID(Faxbucheintrag[] pListe) {
		StringBuffer lvText = new StringBuffer();
		for (int i = 0; i < pListe.length; i++) {
			// Removes the first OID and timestamp part of toString, for example OID: 7
			// Zeitstempel: 123, and keeps the other fields.
			lvText.append(pListe[i].toString().replaceFirst("OID: \\d+ Zeitstempel: \\d+", "")).append('\n');
		}
		return lvText.toString();
	}
}
