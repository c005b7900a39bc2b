package de.velviren.csfax.client;

import de.velviren.util.Text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * In dieser Klasse werden alle Programmoptionen gespeichert.
 */
public class ProgrammOptionen {

  
  private static Locale cvLocale = null;

  private static String cvVersion = null;

  /**
   * Setzt die aktuelle Locale
   * @param locale  die neue Locale
   */
  public static void setLocale(Locale locale) {

    cvLocale = locale;
  }
  
   
  /**
   * Liefert die aktuelle Locale zurück
   * @return  die aktuelle Locale
   */
  public static Locale getLocale() {

    if(cvLocale == null) {

      cvLocale = Locale.getDefault();
    }
    
    return cvLocale;
  }
  

  
  /**
   * Speichert die ProgrammOptionen unter "CSfax.conf"
   */
  public static void speichern() throws IOException {
    
    PrintWriter lvPrintWriter = Text.create("CSfax.conf");
    
    lvPrintWriter.println(CSfax.getVersion());
    lvPrintWriter.println(getLocale().getLanguage());
    
    lvPrintWriter.close();
  }

  
  /**
   * Lädt die ProgrammOptionen von "CSfax.conf"
   */
  public static void laden() throws IOException {
    
    BufferedReader lvBufferedReader = Text.open("CSfax.conf");

    try {
      cvVersion = lvBufferedReader.readLine();

      String lvSprache = lvBufferedReader.readLine();
      // ohne Sprache gilt die Datei wie eine fehlende: main öffnet die Einstellungen
      if(lvSprache == null) {
        throw new IOException("CSfax.conf enthält keine Sprache");
      }
      cvLocale = new Locale(lvSprache);
    } finally {
      lvBufferedReader.close();
    }
  }
}
