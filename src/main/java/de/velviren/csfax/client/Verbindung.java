package de.velviren.csfax.client;

import de.velviren.csfax.client.gui.Faxbuch;
import de.velviren.csfax.client.gui.Fehlerfenster;
import de.velviren.csfax.client.gui.FensterOptionen;
import de.velviren.csfax.client.gui.Hauptfenster;
import de.velviren.csfax.client.network.NetzwerkServer;

import java.io.IOException;
import java.util.ResourceBundle;

/**
 * In dieser Klasse wird auf TCP/IP Verbindungen vom CSfaxServer gewartet,
 * über die ein Fax versendet wird.
 */
public class Verbindung extends Thread {

  
  private NetzwerkServer ivServer;  
  
  private String ivTelefonnummer;
  private volatile boolean ivTelefonnummerGesetzt = false;

  private static Verbindung cvVerbindung = null;

  private boolean ivEnde = false;


  private Verbindung() {
  }

  /**
   * Diese Methode führt folgendes in einer Schleife aus, bis die Verbindung
   * beendet wird.
   * <ul>
   * <li>Das Hauptfenster wird zurückgesetzt und auf Port 6543 gewartet.
   * <li>Die Befehle "stop", "faxbuch" und "einstellungen" werden ausgeführt.
   * <li>Sonst wird die Kennung des Benutzers gelesen und angezeigt.
   * <li>Es wird gewartet, bis eine Telefonnummer gesetzt wurde.
   * <li>Die Telefonnummer wird zum Server geschickt.
   * <li>Das Ergebnis des Versands wird im Hauptfenster angezeigt.
   * </ul>
   */
  public void run() {

    ResourceBundle bundle = ResourceBundle.getBundle("i18n");

    String warteText = bundle.getString("CSfax.warteAufFax");
    String benutzerText = bundle.getString("CSfax.Benutzer");
    String schicktText = bundle.getString("CSfax.SchicktFax");
    
    
    
    while (!ivEnde) {

      Hauptfenster.getInstanceOf().reset();

      ivServer = new NetzwerkServer();
      
      System.out.println("\n" + warteText);
      ivServer.startServer(6543);

      String inhalt = "";

      try {

        try {
          inhalt = ivServer.read();
        } catch(RuntimeException ex) {

          if(!ivEnde) {

            Fehlerfenster.getInstanceOf().anzeigen(bundle.getString("CSfax.FehlerStart"), true);
            
            try { Thread.sleep(3000); } catch(InterruptedException exc) { }
            
            CSfax.doExit();
          }  
            
          return;
        }
        
                
        if(inhalt.equals("stop")) {
          
          CSfax.doExit();

          continue;
        }
        else if(inhalt.equals("faxbuch")) {
          
          Faxbuch.getInstanceOf().show();
          
          Faxbuch.getInstanceOf().setBearbeitungsModus(true);
          
          continue;
        }
        else if(inhalt.equals("einstellungen")) {

          FensterOptionen.getInstanceOf().show();
          
          continue;
        }

        String ipNummer = inhalt;

        String kennung = ivServer.read();

        System.out.println("\n" + benutzerText + " " + kennung + " " + schicktText);
        System.out.println("CSfaxServer " + ipNummer);

        ivServer.sent(CSfax.getVersion());

        Hauptfenster.getInstanceOf().reset();

        Hauptfenster.getInstanceOf().zeigen();
        Hauptfenster.getInstanceOf().setzeBenutzer(kennung);

        while (!ivTelefonnummerGesetzt) {
          try {         
            Thread.sleep(500);
          } catch(InterruptedException exc) {
          }
        }

        ivTelefonnummerGesetzt = false;

        ivServer.sent(ivTelefonnummer);

        String ergebnis = ivServer.read();
        String ergebnisText = "";

        if(ergebnis.equals("OK")) {
          
          ergebnisText = bundle.getString("CSfax.ErgebnisTextOK");
        } else if(ergebnis.equals("FAILED")) {

          ergebnisText = bundle.getString("CSfax.ErgebnisTextFAILED");
        }

        Hauptfenster.getInstanceOf().setzeErgebnis(ergebnisText);
     

      } catch(Exception ex) {

        ex.printStackTrace();
        System.out.println("Exception am Ende von run");
      }

    }
    
    CSfax.doExit();
  }


  /**
   * Liefert die einzige Instanz von Verbindung zurück.
   */
  public static Verbindung getInstanceOf() {

    if (cvVerbindung == null) {

      cvVerbindung = new Verbindung();
    }
    
    return cvVerbindung;
  }
  
 
  /**
   * Startet ein Thread, dass ständig seine Bereitschaft anmeldet um eine zu
   * senden
   */
  public void starteBereitschaft() {

    this.start();
  }
  
 
  /**
   * In dieser Methode wird die Telefonnummer gesetzt. Erst nachdem, die
   * Telefonnummer gesetzt wurede findet der Versand eines Faxes per CSfaxServer
   * hin.
   */
  public void setzeTelefonnummer(String telefonnummer) {

    ivTelefonnummer = telefonnummer;
    ivTelefonnummerGesetzt = true;

  }
  
 
  /**
   * Beendet die Verbindung und Endlosschleife von diesem Thread
   */
  public void beendeVerbindung() {

    if(ivServer != null) {

      try {
        ivEnde = true;
        ivServer.disconnect();
      } catch(IOException ex) {
        ex.printStackTrace();
      }
    }
  }

}
