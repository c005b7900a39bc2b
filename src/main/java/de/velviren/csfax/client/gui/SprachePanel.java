/*
 * Language choice panel with a label and a combo box offering English and Deutsch. The selection
 * starts at the JVM default language, and each selection action tells the options window that a
 * value changed. getLocale turns the selection into a Locale for saving, and resetEinstellungen
 * restores the selection from the default locale.
 */
package de.velviren.csfax.client.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SprachePanel extends JPanel
{
  private static SprachePanel cvSprachePanel = null;
  private JComboBox ivLocale = null;
  private ResourceBundle rb = ResourceBundle.getBundle("i18n");
  
  private SprachePanel()
  {
    GridBagLayout lvGBL = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    this.setLayout(lvGBL);
    
    gbc.insets = new Insets(5, 5, 5, 5);
    int row, column;
    // Label goes in column 1 and the combo box in column 2, both in row 1.
    column = row = 1;
    gbc.gridx = column++;
    gbc.gridy = row;
    
    gbc.anchor = GridBagConstraints.WEST;
    
    // --- Label ---
    JLabel lvLabel = new JLabel(
      new StringBuffer(rb.getString("Einstellungen.Sprache"))
        .append(":")
        .toString() );
    lvGBL.setConstraints(lvLabel, gbc);
    this.add(lvLabel);
    
    // --- ComboBox ---
    ivLocale = new JComboBox();
    // Index 0 is English and index 1 is Deutsch; resetEinstellungen relies on this order.
    ivLocale.addItem("English");
    ivLocale.addItem("Deutsch");
    // Called before the listener is attached, so the initial selection neither marks a change nor
    // calls FensterOptionen.getInstanceOf while that window is still being built.
    resetEinstellungen();
    
    ivLocale.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          FensterOptionen.getInstanceOf().setWertGeaendert();
        }
      });
            
    gbc.gridx = column;
    gbc.gridy = row++;  
    lvGBL.setConstraints(ivLocale, gbc);
    this.add(ivLocale);
  }

  public static SprachePanel getInstanceOf()
  {
    if (cvSprachePanel==null)
      cvSprachePanel = new SprachePanel();
    return cvSprachePanel;
  }
  
  public Locale getLocale()
  {
    // TODO: Modifikation nötig wenn viele Sprachen auswählbar sind
    String s = (String) ivLocale.getSelectedItem();
    // Any selection other than English, including none, yields German.
    if (s == "English")
      return Locale.ENGLISH;
    else
    if (s == "Deutsch")
      return Locale.GERMAN;
    else
      return Locale.GERMAN;
  }
  
  public void resetEinstellungen()
  {
    // The language decides, so a locale with a country, such as de_DE, selects Deutsch; any other
    // language leaves the selection unchanged.
    if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()))
      ivLocale.setSelectedIndex( 0 );
    else
    if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage()))
      ivLocale.setSelectedIndex( 1 );
  }

}
