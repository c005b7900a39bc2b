package de.velviren.csfax.client;

import de.velviren.csfax.client.database.DatenbankManager;
import de.velviren.csfax.client.gui.FensterOptionen;
import de.velviren.csfax.client.trayicon.MyTrayIcon;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * Diese Klasse ist die Hauptklasse von Client. Sie enthält die main Methode.
 */
public class CSfax {

  
  /**
   * Programmstart
   */
  public static void main(String[] args) {

    // Windows Look and Feel setzen, Fehler werden ignoriert
    try {
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    } catch (Exception ex) {
    }
    
    
    // ProgrammOptionen laden
    try {
      ProgrammOptionen.laden();
      Locale.setDefault(ProgrammOptionen.getLocale());
    } catch (IOException ex) {
      Locale.setDefault(Locale.ENGLISH);
      ResourceBundle bundle = ResourceBundle.getBundle("i18n");

      System.out.println(bundle.getString("CSfax.FehlerProgrammOptionen"));

      FensterOptionen.getInstanceOf().setWertGeaendert();
      FensterOptionen.getInstanceOf().show();
    }
    


    // Einführung ausgeben, damit Benutzer ihre relativ aktuelle CSfax Version
    // und den Datum, wann das Programm kompiliert wurde, kennen.
    ResourceBundle bundle = ResourceBundle.getBundle("i18n");

    String version = bundle.getString("CSfax.Version");
    String von = bundle.getString("CSfax.Von");

    System.out.println("CSfaxClient " + version + " " + getVersion() + " " + von
                       + " " + getDate() + "");
    
    

    // TrayIcon initialisieren
    MyTrayIcon.getInstanceOf().init("CSfaxClient",
                                    "CSfaxClient " + getVersion(),
                                    "csfax.gif");
    

    Verbindung.getInstanceOf().starteBereitschaft();
  }
  

  /**
   * Liefert die Version des CSfax Client.
   */
  public static String getVersion() {

    return ResourceBundle.getBundle("csfax").getString("build.version");
  }

  
  /**
   * Liefert das Datum, wann CSfax Client compiliert wurde.
   */
  public static String getDate() {

    return ResourceBundle.getBundle("csfax").getString("build.datum");
  }


  
  /**
   * Liefert das true, wenn das Programm im Debug Modus kompiliert wurde,
   * false wenn das Programm nicht im Debug Modus kompiliert wurde.
   */
  public static boolean getDebug() {

    if (ResourceBundle.getBundle("csfax").getString("debug").equals("true")) {
      return true;
    }

    return false;
  }
  
 

  /**
   * Beendet das Programm
   */
  public static void doExit() {

    try {

      MyTrayIcon.getInstanceOf().doExit();
      Verbindung.getInstanceOf().beendeVerbindung();

      DatenbankManager.getInstanceOf().verbindungAbbauen();

      System.exit(0);
    } catch (Exception ex) {
      System.exit(0);
    }
  }
}
