/*
 * Settings window with one language tab, built from SprachePanel, and Speichern and Abbrechen
 * buttons. SprachePanel calls setWertGeaendert when its selection changes. That flag decides
 * whether Speichern stores anything and whether Abbrechen or closing must ask before discarding.
 * Saving writes the chosen locale to ProgrammOptionen, makes it the JVM default locale, persists
 * it and shows a warning. Cancelling hides the window and resets the panel to the current default
 * locale. A single instance is created lazily by getInstanceOf.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.ProgrammOptionen;
import de.velviren.ui.MeinButton;
import de.velviren.ui.MeinDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FensterOptionen 
extends JFrame
{
  private static FensterOptionen cvFensterOptionen=null;
  /**
   * Read with the default locale at construction and reloaded after each successful save; the
   * other windows keep the bundles they loaded when built.
   */
  ResourceBundle rb = ResourceBundle.getBundle("i18n");
  /**
   * Set by setWertGeaendert and cleared when a button or the close handler hides the window.
   */
  boolean ivWertGeaendert = false;
  
  private FensterOptionen()
  { 
    this.setTitle( new StringBuffer( 
                          "CSfax ")
                          .append(rb.getString("Einstellungen.Einstellungen"))
                          .toString() );  
    
    // *** Anzeigegröße ***
    this.setSize(350, 200);
    
    // *** Position Fenster ***
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the 350 x 200 window; on a 1280 x 1024 screen its top left corner is at (465, 412).
    this.setLocation(
    (screenSize.width / 2) - ( this.getSize().width /2),
    (screenSize.height /2) - ( this.getSize().height /2) );

    // *** Icon ***
    URL url = this.getClass().getClassLoader().getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
    ImageIcon lvImageIcon = new ImageIcon(url);
    this.setIconImage(lvImageIcon.getImage());
        
    // *** Layout ***
    Container lvContentPane = this.getContentPane();
    lvContentPane.setLayout(new BorderLayout());    
    
    JTabbedPane lvTabbedPane = new JTabbedPane();
      // SprachePanel is a singleton, so this tab holds the same panel whose listener reports
      // changes to this window.
      lvTabbedPane.addTab(  rb.getString("Einstellungen.Sprache"),
                                    SprachePanel.getInstanceOf());
    lvContentPane.add(lvTabbedPane, BorderLayout.CENTER);
        
    JPanel lvButtonPanel = new JPanel();
      lvButtonPanel.setLayout(new FlowLayout());

      MeinButton lvButtonSpeichern = new MeinButton(rb.getString("Einstellungen.Speichern"));
          lvButtonPanel.add(lvButtonSpeichern);
      MeinButton lvButtonAbbrechen = new MeinButton(rb.getString("Einstellungen.Abbrechen"));
          lvButtonPanel.add(lvButtonAbbrechen);
    lvContentPane.add(lvButtonPanel, BorderLayout.SOUTH);
        
    // --- Button 'Speichern' ---
    lvButtonSpeichern.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {          
          try
          {   
            // Without a pending change, Speichern only hides the window and writes nothing.
            if ( ivWertGeaendert )
            {
              // *** Einstellungen speichern ***
              ProgrammOptionen.setLocale(SprachePanel.getInstanceOf().getLocale() );      
              // ResourceBundle.getBundle uses the default locale, so it must be switched before
              // the bundle is reloaded below, which makes the warning appear in the newly chosen
              // language.
              Locale.setDefault( ProgrammOptionen.getLocale() );
              // If speichern throws, the default locale has already been switched; the error is
              // shown, the window stays open and the flag stays set.
              ProgrammOptionen.speichern();
              rb = ResourceBundle.getBundle("i18n");
              
              // *** Hinweis anzeigen ***
              new MeinDialog( FensterOptionen.getInstanceOf() )
                .show_ok(
                  rb.getString("Einstellungen.Warnung"),
                  rb.getString("Einstellungen.SpracheBeenden"),
                  MeinDialog.WARNUNG_MELDUNG );  
            } 
            // Dialog verstecken
            FensterOptionen.getInstanceOf().hide();
            ivWertGeaendert = false;
          }
          catch (IOException e1)
          {
            // The failure is printed and shown to the user.
            e1.printStackTrace();
            new MeinDialog( FensterOptionen.getInstanceOf() )
              .show_ok(
                rb.getString("CSfax.Fehler"),
                rb.getString("Einstellungen.FehlerSpeichern"),
                MeinDialog.FEHLER_MELDUNG );
          };        
        }          
      } );

		// --- Button 'Abbrechen' ---
		lvButtonAbbrechen.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          boolean lvBeenden = true;          						  
          // Without a pending change the window closes at once; with one, answering no keeps the
          // window open and the change kept.
          if (ivWertGeaendert)
          {
            // Frage, ob die Wertveränderung verworfen werden soll
            if (
              !( new MeinDialog( FensterOptionen.getInstanceOf() )
              .show_ja_nein( 
                rb.getString("Einstellungen.Frage"),
                rb.getString("Einstellungen.Verwerfen"),
                MeinDialog.FRAGE_MELDUNG ) )
              )
              lvBeenden = false;
          }

          if ( lvBeenden )
          {
	          // Dialog verstecken
					  FensterOptionen.getInstanceOf().hide();
					  // die verworfene Auswahl wieder auf die aktuelle Sprache setzen
					  SprachePanel.getInstanceOf().resetEinstellungen();

					// Cleared after resetEinstellungen, because setting the combo box selection
					// fires its action listener, which sets the flag again.
					ivWertGeaendert = false;          
          }
        }
      } );
      
		// --- Fenster-Listener ---
		// Ob das Fenster schließt, entscheidet windowClosing.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Same logic as Abbrechen, so closing through the title bar also asks before discarding a
		// change.
		this.addWindowListener(
		  new WindowAdapter()
		  { // Wird ausgeführt, wenn das Fenster geschlossen wird.
			  public void windowClosing(WindowEvent e)
				{
				  boolean lvBeenden = true;
          
          if (ivWertGeaendert)
          {
            // Frage, ob die Wertänderung verworfen werden soll
            if (
              !( new MeinDialog(FensterOptionen.getInstanceOf() )
              .show_ja_nein(
                      rb.getString("Einstellungen.Frage"),
                      rb.getString("Einstellungen.Verwerfen"),
                      MeinDialog.FRAGE_MELDUNG ) )
              )
              lvBeenden = false;
          }
          
          if ( lvBeenden )
          {
	          // Dialog verstecken
					  FensterOptionen.getInstanceOf().hide();
					  // die verworfene Auswahl wieder auf die aktuelle Sprache setzen
					  SprachePanel.getInstanceOf().resetEinstellungen();

					// As in Abbrechen, cleared only after the reset has run.
					ivWertGeaendert = false;
          }
			  }
	    } );
  }
  
  /**
   * Creates the window on the first call and returns the same one afterwards; SprachePanel and the
   * button handlers reach this window through it.
   */
  public static FensterOptionen getInstanceOf()
  {
    if (cvFensterOptionen == null)
      cvFensterOptionen = new FensterOptionen();
    return cvFensterOptionen;
  }
  
  /**
   * Called by SprachePanel's combo box listener whenever a selection action fires.
   */
  public void setWertGeaendert()
  {
    ivWertGeaendert = true;
  }
}
