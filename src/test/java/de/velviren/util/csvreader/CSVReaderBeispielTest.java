/*
 * Runs CSVReaderBeispiel.main on a test.csv that the test writes, and checks the printed trace of
 * rows, columns and tokens by capturing System.out.
 */
package de.velviren.util.csvreader;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class CSVReaderBeispielTest {

	@Test
	public void zellenMitZeileUndSpalteBisZurLeerzeile() throws Exception {
		// Two rows with semicolons and empty fields, then an empty line; d after it must not be
		// read, so two lines are reported.
		Files.write(Paths.get("test.csv"), "a;;b\n;c\n\nd\n".getBytes());

		PrintStream lvVorher = System.out;
		ByteArrayOutputStream lvAusgabe = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lvAusgabe, true));
		try {
			CSVReaderBeispiel.main(new String[0]);
		} finally {
			// Restored in finally, so a failing run does not leave System.out captured.
			System.setOut(lvVorher);
		}

		// The expected text uses the platform line separator, which println writes.
		String n = System.lineSeparator();
		assertEquals("Neue Zeile!" + n
				+ "Zeile: 1 Spalte: 1 Token: a" + n
				+ "Zeile: 1 Spalte: 2 Token: " + n
				+ "Zeile: 1 Spalte: 3 Token: b" + n
				+ "Neue Zeile!" + n
				+ "Zeile: 2 Spalte: 1 Token: " + n
				+ "Zeile: 2 Spalte: 2 Token: c" + n
				+ "Das Dokument ist am Ende! Zeilen: 2" + n, lvAusgabe.toString());
	}
}
