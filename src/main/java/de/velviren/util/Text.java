package de.velviren.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Öffnet Textdateien zum Schreiben und zum Lesen.
 */
public class Text
{
	/**
	 * Legt die Textdatei neu an; eine vorhandene Datei wird ersetzt.
	 */
	public static PrintWriter create( String pFilename ) throws IOException
	{
		return new PrintWriter( new FileWriter( pFilename ) );
	}

	/**
	 * Öffnet die Textdatei zum Lesen; fehlt sie, wird eine Exception geworfen.
	 */
	public static BufferedReader open( String pFilename ) throws IOException
	{
		return new BufferedReader( new FileReader( pFilename ) );
	}
}
