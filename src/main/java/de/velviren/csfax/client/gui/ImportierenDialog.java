/*
 * Import window holding one tab with the shared CVSImportPanel singleton. It is built hidden and
 * centred, and closing it only hides it, so the same instance from getInstanceOf keeps its state
 * between openings.
 */
package de.velviren.csfax.client.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class ImportierenDialog
extends JFrame
{
  private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");
  private static ImportierenDialog cvImportierenDialog = null;
    
    private ImportierenDialog()
    {
      // The frame stays hidden until show is called on it, as the Faxbuch menu does.
      this.hide();
      
      // *** Anzeigegröße ***
      this.setSize(300, 200);
      
      // *** Fenstertitel ***
      this.setTitle( ivRB.getString("Faxbuch.Importieren.Ueberschrift") );
      
      // *** Icon ***
      URL lvIconURL = 
        getClass()
          .getClassLoader()
            .getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
      ImageIcon lvIcon = new ImageIcon(lvIconURL);
      this.setIconImage( lvIcon.getImage() );
      
      // *** Position Fenster ***
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres the 300 x 200 window, for example at (500, 284) on a 1300 x 768 screen.
      this.setLocation(
      (screenSize.width / 2) - ( this.getSize().width /2),
      (screenSize.height /2) - ( this.getSize().height /2) );
      
    // *** Layout ***
    Container lvContentPane = this.getContentPane();
    lvContentPane.setLayout(new BorderLayout());    
      
    JTabbedPane lvTabbedPane = new JTabbedPane();
      lvTabbedPane.addTab(ivRB.getString("Faxbuch.Importieren.CVSImport"),
                                      CVSImportPanel.getInstanceOf() );
    lvContentPane.add(lvTabbedPane, BorderLayout.CENTER);

		// --- Fenster-Listener ---
		this.addWindowListener(
		  new WindowAdapter()
		  {
		    // Wird ausgeführt, wenn das Fenster geschlossen wird.
			  public void windowClosing(WindowEvent e)
				{
		      // Hides through the singleton rather than disposing, so reopening shows the same
		      // window.
		      ImportierenDialog.getInstanceOf().hide();
			  }
	    } );
    }
  
  /**
   * Creates the dialog on the first call; later calls return the same one.
   */
  public static ImportierenDialog getInstanceOf()
  {
    if (cvImportierenDialog==null)
      cvImportierenDialog = new ImportierenDialog();
    return cvImportierenDialog;
  }
}
