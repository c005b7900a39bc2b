/*
 * Builds the menu bar of the Faxbuch window with three menus, Datei, Bearbeiten and "?", whose
 * items carry fixed action commands. All items share one listener, created on first use, that maps
 * each command string to a window. SCHLIESSEN hides Faxbuch; IMPORT, EXPORT and EINSTELLUNGEN show
 * the singleton import, export or options window; INFO shows an about message. Item labels come
 * from the i18n bundle read when the bar is built.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.CSfax;
import de.velviren.ui.MeinDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Hauptmenü des Faxbuches.
 */
class FaxbuchMenu extends JMenuBar
{
  private ActionListener ivActionListener = null;
  /**
   * Read once with the default locale at construction, so the labels keep that language even if
   * the default locale changes later.
   */
  private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");

  FaxbuchMenu()
  {
    JMenu lvMenu; 
    
    lvMenu = new JMenu(ivRB.getString("Faxbuch.Menu.Datei"));
      this.addMenuItem( lvMenu, ivRB.getString("Faxbuch.Menu.Importieren"), "IMPORT");
      this.addMenuItem( lvMenu, ivRB.getString("Faxbuch.Menu.Exportieren"), "EXPORT");
      
      lvMenu.addSeparator();
      
      this.addMenuItem( lvMenu, ivRB.getString("Faxbuch.Menu.Schliessen"), "SCHLIESSEN");
    add(lvMenu);
    
    lvMenu = new JMenu(ivRB.getString("Faxbuch.Menu.Bearbeiten"));
      this.addMenuItem( lvMenu, ivRB.getString("Faxbuch.Menu.Einstellungen"), "EINSTELLUNGEN");
    add(lvMenu);
    
    // The title of the help menu is a fixed "?" and is not taken from the bundle.
    lvMenu = new JMenu("?");
      this.addMenuItem( lvMenu, ivRB.getString("Faxbuch.Menu.Info"), "INFO");
    add(lvMenu);
  }

  /**
   * Each item gets the shared listener, so a new item only works if its command string also has a
   * branch in that listener.
   */
  private void addMenuItem( JMenu pvMenu, String pvBezeichnung, String pvActionCommand)
  {
    JMenuItem lvMenuItem;
    
    lvMenuItem = new JMenuItem(pvBezeichnung);
    lvMenuItem.setActionCommand(pvActionCommand);
    lvMenuItem.addActionListener(this.getActionListener());
    pvMenu.add(lvMenuItem);
  }

  private ActionListener getActionListener()
  {
    // Created for the first item and reused for every later one, so all items share one instance.
    if (ivActionListener==null)
      ivActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // A command with no matching branch does nothing.
          String lvKommando = e.getActionCommand();

          // *** Menüpunkt Schließen ***
          if (lvKommando.equals("SCHLIESSEN"))
            Faxbuch.getInstanceOf().hide();
          // *** Menüpunkt Importieren ***
          else if (lvKommando.equals("IMPORT"))
            ImportierenDialog.getInstanceOf().show();
          // *** Menüpunkt Export ***
          else if (lvKommando.equals("EXPORT"))
            ExportierenDialog.getInstanceOf().show();
          // *** Menüpunkt Einstellungen ***
          else if (lvKommando.equals("EINSTELLUNGEN"))
            FensterOptionen.getInstanceOf().show();
          // *** Menüpunkt Info über ***
          else if (lvKommando.equals("INFO"))
          {
            // Joins "CSfaxClient", the CSfax.Version text, the version, the CSfax.Von text and the
            // date, separated by single spaces, then the web address.
            String lvInfo = new StringBuffer(
                          "CSfaxClient ")
                          .append(ivRB.getString("CSfax.Version")) // Version
                          .append(" ")
                          .append(CSfax.getVersion())
                          .append(" ")
                          .append(ivRB.getString("CSfax.Von"))
                          .append(" ")
                          .append(CSfax.getDate())
                          .append(" - http://www.csfax.example")
                          .toString();                          

            // The message box is parented to the Faxbuch singleton and takes its heading from the
            // bundle.
            new MeinDialog( Faxbuch.getInstanceOf() ).show_ok(
              ivRB.getString("Faxbuch.Info.Ueberschrift"), lvInfo, MeinDialog.INFORMATIONS_MELDUNG);                                                    
          }                                      
        }
      };
    return ivActionListener;
  }
}
