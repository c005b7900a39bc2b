/*
 * Shows one shared error window with a centred message and an OK button. anzeigen sets the text
 * and whether the program should end, then shows the window. OK or closing the window hides it
 * and, if that flag was set, ends the JVM with exit code 0. The instance is created lazily by
 * getInstanceOf, and the handlers and anzeigen work on that one static instance.
 */
package de.velviren.csfax.client.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Zeigt ein Fenster, das einen Fehler darstellt.
 */
public class Fehlerfenster extends JFrame
{
  /**
   * The single instance, created by getInstanceOf; the button and window listeners and anzeigen
   * all go through it.
   */
  static Fehlerfenster cvFehlerfenster;
  private Container ivContentPane;
  /**
   * Holds the choice of the latest anzeigen call; it is read only when the window is dismissed, so
   * a later call before that replaces it.
   */
  boolean ivProgrammBeenden;
  private JLabel ivFehlermeldung = new JLabel("");

  private Fehlerfenster()
  {           
    this.setSize(300, 100);

    // *** Titelzeile ***
    ResourceBundle rb = ResourceBundle.getBundle("i18n");    
      this.setTitle("CSfax "+ rb.getString("CSfax.Fehler"));
      
    // *** Icon ***
    ClassLoader lvClassLoader = getClass().getClassLoader();
    URL lvIconURL = lvClassLoader.getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
    ImageIcon lvIcon = new ImageIcon(lvIconURL);
		this.setIconImage( lvIcon.getImage() );
		      
    // *** Fenster in der Mitte des Bildschirms platzieren ***
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the 300 x 100 window: on a 1920 x 1080 screen its top left corner goes to (810,
    // 490).
    this.setLocation(
      (screenSize.width / 2) - ( this.getSize().width /2),
      (screenSize.height /2) - ( this.getSize().height /2) );
      
    // *** ContentPane ***
    this.ivContentPane = this.getContentPane();
    
    // *** Layout ***
    this.ivContentPane.setLayout( new BorderLayout() );
    
    // *** Fehlermeldung ***
    this.ivFehlermeldung.setHorizontalAlignment(SwingConstants.CENTER);
    this.ivContentPane.add(this.ivFehlermeldung, BorderLayout.CENTER);
    
    // *** Button ***
    JButton lvButton = new JButton("OK");
    this.ivContentPane.add(lvButton, BorderLayout.SOUTH);
    
    // --- Wenn der Button gedrückt wird ---
    lvButton.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cvFehlerfenster.hide();
          cvFehlerfenster.setVisible(false);
          // Ends the whole JVM only when the last anzeigen call asked for it; otherwise the window
          // is just hidden and can be shown again.
          if (ivProgrammBeenden)
            System.exit(0);
        }
      } );

    // --- Fenster-Listener ---
    this.addWindowListener(
		  new WindowAdapter()
		  { // Wird ausgeführt, wenn das Fenster geschlossen wird.
			  public void windowClosing(WindowEvent e)
			  {
			    cvFehlerfenster.hide();
			    cvFehlerfenster.setVisible(false);
          // Same rule as the OK button, so closing by the title bar behaves like OK.
          if (ivProgrammBeenden)
            System.exit(0);
			  }
		  } );
  }
  
  /**
   * Gibt die Instanz dieses Objektes zurück.
   */
  public static Fehlerfenster getInstanceOf()
  {
    if ( cvFehlerfenster == null )
      cvFehlerfenster = new Fehlerfenster();
    return cvFehlerfenster;
  }
  /**
   * Zeigt eine Fehlermeldung in einem Fenster an.
   * 
   * @param pvFehlermeldung 
   * String, der die Fehlermeldung enthält
   * 
   * @param pvProgrammBeenden
   * Soll das Programm beendet werden?
   */  
	public void anzeigen( String pvFehlermeldung,
	                      boolean pvProgrammBeenden )
	{
	  // Flag and text are set before show, so the window appears with the new message and the
	  // dismiss handlers see the new choice.
	  cvFehlerfenster.ivProgrammBeenden = pvProgrammBeenden;
	  cvFehlerfenster.ivFehlermeldung.setText(pvFehlermeldung);
	  cvFehlerfenster.show();
	}
	
	public void verstecken() {
	    cvFehlerfenster.hide();
	}
	
}
