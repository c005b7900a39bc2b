package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.CSfax;
import de.velviren.csfax.client.Verbindung;
import de.velviren.ui.MeinButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Hauptfenster des Fax-Clients.
 * 
 * Es zeigt die Bedienelemente und wartet auf eine Eingabe. Wenn eine OK- oder
 * Abbrechen-Nachricht empfangen wird, wird diese über die Kommunikation
 * zum Server verschickt und das Fenster geschlossen.
 * 
 * Ist das Ergebnis der Faxübertragung bzw. die Zuordnung des Faxes zu einem 
 * Fax-Device verarbeitet, wird das entsprechende Ergebnis in diesem 
 * Fenster angezeigt. 
 */
public class Hauptfenster extends JFrame
{
	private Container ivContentPane;

  /**
   * Filled only through setzeBenutzer; it is made read-only further down.
   */
  private JTextField ivBenutzer = new JTextField( 15 );
  private JTextField ivTelefonnummer = new JTextField( 15 );
  private MeinButton ivFaxbuch = null;

	/**
	 * Single instance; the listeners use it instead of this.
	 */
	static Hauptfenster cvHauptfenster;
  /**
   * Cleared by setzeErgebnis and set again after a result has been shown, so each job waits for
   * its own result.
   */
  private volatile boolean ivWarteAufErgebnis = true;
  private String ivErgebnis;
  private MeinButton ivButtonAbbrechen = null;
  
  private ResourceBundle rb = ResourceBundle.getBundle("i18n");

	private Hauptfenster()
  {
    ivFaxbuch = new MeinButton( rb.getString("CSfax.Button.Faxbuch") );
  
    // *** Größe des Fensters ***
    this.setSize(450, 150);

    // *** Titelzeile ***
    this.setTitle("CSfax " + CSfax.getVersion() + " by Max Mustermann");

    // *** Icon ***
    ClassLoader lvClassLoader = getClass().getClassLoader();
    URL lvIconURL = lvClassLoader.getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
    ImageIcon lvIcon = new ImageIcon(lvIconURL);
		this.setIconImage( lvIcon.getImage() );
		
    // *** Anzeigeposition ***
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // 450 x 150 on a 1280 x 1024 screen gives (415, 437).
    this.setLocation(
      (screenSize.width / 2) - ( this.getSize().width /2),
      (screenSize.height /2) - ( this.getSize().height /2) );
		
    // *** ContentPane ***
    this.ivContentPane = this.getContentPane();

		// *** Panel ***
		JPanel lvPanel = new JPanel();

    GridBagLayout lvGBL = new GridBagLayout();
    lvPanel.setLayout(lvGBL);

    GridBagConstraints lvGBC = new GridBagConstraints();
    lvGBC.fill = GridBagConstraints.BOTH;
    // 10 pixels of space below and 15 to the right of each cell, none above.
    lvGBC.insets = new Insets(0, 5, 10, 15);

    // *** Benutzerlabel ***
    JLabel lvLabel = new JLabel( rb.getString("CSfax.Benutzer") );
    // Labels go in column 0, the two text fields in column 1, and the Faxbuch button in column 2
    // of the fax number row.
    lvGBC.gridx = 0;
    lvGBC.gridy = 0;
    lvGBC.gridwidth = 1;
    lvGBC.gridheight = 1;
    lvGBL.setConstraints(lvLabel, lvGBC);
    lvPanel.add(lvLabel);

    // *** Benutzer ***
    lvGBC.gridx = 1;
    lvGBC.gridy = 0;
    lvGBC.gridwidth = 1;
    lvGBC.gridheight = 1;
    lvGBL.setConstraints(this.ivBenutzer, lvGBC);
    lvPanel.add(this.ivBenutzer);
    this.ivBenutzer.setEditable(false);

    // *** Labelfaxnummer ***
    lvLabel = new JLabel( rb.getString("CSfax.Faxnummer"));
    lvGBC.gridx = 0;
    lvGBC.gridy = 1;
    lvGBC.gridwidth = 1;
    lvGBC.gridheight = 1;
    lvGBL.setConstraints(lvLabel, lvGBC);
    lvPanel.add(lvLabel);

    // *** Faxnummer ***
    lvGBC.gridx = 1;
    lvGBC.gridy = 1;
    lvGBC.gridwidth = 1;
    lvGBC.gridheight = 1;
    lvGBL.setConstraints(this.ivTelefonnummer, lvGBC);
    lvPanel.add(this.ivTelefonnummer);

    // *** Button Faxbuch ***
    lvGBC.gridx = 2;
    lvGBC.gridy = 1;
    lvGBC.gridwidth = 1;
    lvGBC.gridheight = 1;
    lvGBL.setConstraints(this.ivFaxbuch, lvGBC);
    lvPanel.add(this.ivFaxbuch);

		this.ivContentPane.setLayout(new BorderLayout());
		this.ivContentPane.add(lvPanel, BorderLayout.CENTER);

		// *** Buttons ***
		JPanel lvButtonPanel = new JPanel();
		lvButtonPanel.setLayout(new FlowLayout());
			MeinButton lvOK = 
			  new MeinButton( rb.getString("CSfax.Button.OK") );
			lvButtonPanel.add(lvOK);
			this.ivButtonAbbrechen = 
        new MeinButton(rb.getString("CSfax.Button.Abbrechen"));
		  lvButtonPanel.add(this.ivButtonAbbrechen);
		this.ivContentPane.add(lvButtonPanel, BorderLayout.SOUTH);
	
		// --- Wenn der lvOK-Button gedrückt wird ---
		lvOK.addActionListener(
		  new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		      // Faxnachricht an die Kommunikationsverbindung senden.
					Verbindung.getInstanceOf().setzeTelefonnummer( ivTelefonnummer.getText() );

					// The result is awaited in its own thread, so the event thread stays free; the
					// window is hidden at once and the result dialog shows when the result arrives.
					new Thread() { public void run() { cvHauptfenster.warteAufDasErgebnis(); } }.start();
				
          // Dialog verstecken.
          cvHauptfenster.hide();
					cvHauptfenster.setVisible(false);
				}
		  } );

		// --- lvButton 'Abbrechen' ---
		this.ivButtonAbbrechen.addActionListener(
		  new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
		      // Daten an die Kommunikationsverbindung senden.
					Verbindung.getInstanceOf().setzeTelefonnummer("Abbrechen");
          // The word "Abbrechen" is sent in place of a number, and a result is still awaited.
          new Thread() { public void run() { cvHauptfenster.warteAufDasErgebnis(); } }.start();
          // Dialog verstecken.
          cvHauptfenster.hide();
          cvHauptfenster.setVisible(false);
        }
      } );
      
    // --- Button 'Faxbuch' ---
		this.ivFaxbuch.addActionListener(
		  new ActionListener()
		  {
		    public void actionPerformed(ActionEvent e)
		    {
          Faxbuch.getInstanceOf().show();
          Faxbuch.getInstanceOf().setBearbeitungsModus(false);
        }
      } );

		// --- Fenster-Listener ---
		this.addWindowListener(
		  new WindowAdapter()
		  {
		    // Wird ausgeführt, wenn das Fenster geschlossen wird.
			  public void windowClosing(WindowEvent e)
				{
				  // Daten an die Kommunikationsverbindung senden.
				  Verbindung.getInstanceOf().setzeTelefonnummer("Abbrechen");
		      // Closing the window is handled the same way as the Abbrechen button.
		      new Thread() { public void run() { cvHauptfenster.warteAufDasErgebnis(); } }.start();
          // Dialog verstecken.
          cvHauptfenster.hide();
          cvHauptfenster.setVisible(false);
			  }
	    } );
	}

  /**
   * Verwaltet eine Instanz des Client.
   */
	public static Hauptfenster getInstanceOf()
	{
	  // Noch kein Hauptfenster vorhanden?
	  if ( cvHauptfenster == null )
	    cvHauptfenster = new Hauptfenster();

	  return cvHauptfenster;
	}
  
  /**
   * Leert die Textfelder.
   */
  public void reset()
  {
    this.ivBenutzer.setText("");
    this.ivTelefonnummer.setText("");
  }
  

	
	public void setzeBenutzer(String pvBenutzer)
	{
    this.ivBenutzer.setText(pvBenutzer);
  }

  /**
   * Polls every 500 ms; an interrupt does not end the wait, only setzeErgebnis does. If the result
   * was set before this call, the loop ends at once and shows that result.
   */
  final void warteAufDasErgebnis()
  {// zyklische Abfrage auf das Ergebnis der Faxverarbeitung.
    while (this.ivWarteAufErgebnis)
    {
      try
      {
        Thread.sleep(500);
      }
      catch (InterruptedException e)
      {}
    }// Fenster über das Ergebnis anzeigen.
    // The text becomes "<heading>:\n<result>", with the heading taken from the bundle.
    this.ivErgebnis = new StringBuffer(
                          rb.getString("CSfax.ErgebnisFaxauftrag"))
                          .append(":\n")
                          .append(this.ivErgebnis)
                          .toString();
    JOptionPane.showMessageDialog(
      cvHauptfenster,
      this.ivErgebnis,
      new StringBuffer("CSfax ")
        .append(CSfax.getVersion())
        .toString(),
      JOptionPane.PLAIN_MESSAGE );
    // Auf das nächste Ergebnis warten.
    this.ivErgebnis = "";
    // Reset so that the next call waits again.
    this.ivWarteAufErgebnis = true;
  }

  /** Meldet, dass das Ergebnis zur Verfügung steht */

  public void setzeErgebnis(String pvErgebnis)
  {
    // Ends the loop in warteAufDasErgebnis at its next check, within about 500 ms. The text is
    // stored first, so the waiting thread finds it once the flag is cleared.
    this.ivErgebnis = pvErgebnis;
    this.ivWarteAufErgebnis = false;
  }

  public void setFaxnummer(String pvFaxnummer)
  {
    ivTelefonnummer.setText( pvFaxnummer );
  }

  public void zeigen()
  {
    // requestFocus and toFront also bring a window that is already open in front of other windows.
    this.show();
    this.requestFocus();
    this.toFront();
  }

  /**
   * Goes through the Abbrechen button, so the same cancel value is sent and a result is awaited
   * just as after a click.
   */
  public void abbrechen()
  {
    if (ivButtonAbbrechen != null)
      ivButtonAbbrechen.doClick();
  }
}
