/*
 * Tests start-up settings kept in CSfax.conf in the working folder. It checks the version and date
 * strings from the build and a locale round trip through speichern and laden. It also checks that
 * laden throws IOException when the file or its language line is missing.
 */
package de.velviren.csfax.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import org.junit.Test;

/**
 * Start und Einstellungen: CSfax.conf im Arbeitsordner der Tests.
 */
public class ProgrammOptionenTest {

	@Test
	public void versionUndDatumKommenAusDemBuild() {
		// The version must start with a digit group such as 1 or 1.2.3, and anything may follow
		// it.
		assertTrue(CSfax.getVersion(), CSfax.getVersion().matches("\\d+(\\.\\d+)*.*"));
		assertTrue(CSfax.getDate(), CSfax.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals(false, CSfax.getDebug());
	}

	@Test
	public void spracheWirdGespeichertUndWiederGeladen() throws IOException {
		ProgrammOptionen.setLocale(Locale.GERMAN);
		ProgrammOptionen.speichern();
		// Switching to English before laden lets the assertion prove that the locale was read from
		// the file rather than left in memory.
		ProgrammOptionen.setLocale(Locale.ENGLISH);
		ProgrammOptionen.laden();

		assertEquals(Locale.GERMAN, ProgrammOptionen.getLocale());
		// The first line that speichern writes is the program version.
		assertEquals(CSfax.getVersion(), Files.readAllLines(Paths.get("CSfax.conf")).get(0));
	}

	@Test
	public void ohneCSfaxConfWirftLaden() throws IOException {
		new File("CSfax.conf").delete();
		try {
			ProgrammOptionen.laden();
			fail("laden ohne CSfax.conf");
		} catch (IOException ex) {
			// erster Start: CSfax.main oeffnet dann die Einstellungen
		}

		// eine CSfax.conf ohne Sprachzeile gilt ebenso als fehlend
		Files.write(Paths.get("CSfax.conf"), "1.0\n".getBytes());
		try {
			ProgrammOptionen.laden();
			fail("laden ohne Sprache");
		} catch (IOException ex) {
			// CSfax.main oeffnet die Einstellungen
		}
	}
}
