package de.velviren.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Klasse zum rendern von JLabel's im eigenen Look &amp; Feel
 * @see JLabel
 */

public class MeinLabelUI extends BasicLabelUI
{
  private final String PATH_IMAGES = "de/velviren/ui";

  /**
   * createUI hands out this one shared instance, while MeinLabel installs a new instance per
   * label.
   */
  private static final MeinLabelUI meinLabelUI = new MeinLabelUI();


  private ImageIcon hintergrund_gross = erzeugeIcon(PATH_IMAGES+"/images/label_gross.gif");
  private ImageIcon hintergrund_mittel = erzeugeIcon(PATH_IMAGES+"/images/label_mittel.gif");
  private ImageIcon hintergrund_klein = erzeugeIcon(PATH_IMAGES+"/images/label_klein.gif");

  private ImageIcon aktuellerHintergrund = hintergrund_gross;

  /**
   * Erzeugt eine neue UI-Komponente
   *
   * @param c Ein bestimmtes JComponent
   * @return Das neue ComponentUI
   */

  public static ComponentUI createUI(JComponent c)
  {
    return meinLabelUI;
  }

  /**
   * Installierung der L&F-Eigenschaften in dem bestimmten JComponent
   *
   * @param c Ein bestimmtes JComponent
   * @see JComponent
   */

  public void installUI(JComponent c)
  {
    super.installUI(c);
  }

  /**
   * Erzeugt ein Bild von einem bestimmten JLabel
   *
   * @param g Ein bestimmtes Graphics
   * @param c Ein bestimmtes JComponent
   * @see JLabel
   */

  public void paint(Graphics g, JComponent c)
  {
    super.paint(g,c);

    JLabel label = (JLabel)c;

    setzeAktuelleIcons(g,label,label.getText());

    FontMetrics fontMetrics = g.getFontMetrics(label.getFont());

    // The label's icon and size follow the chosen background on every paint.
    label.setIcon(aktuellerHintergrund);

    Dimension size = new Dimension(aktuellerHintergrund.getIconWidth(),aktuellerHintergrund.getIconHeight());
    label.setSize(size);
    label.setPreferredSize(size);

    // Centres the text on the background icon. Example for x: an icon 100 wide and text 40 wide
    // give 30. y is the baseline, half the icon height plus half the font height minus descent, so
    // 20, 14 and 3 give 14.
    int x = (int)size.getWidth()/2 - fontMetrics.stringWidth(label.getText())/2;
    int y = (int)size.getHeight()/2 + fontMetrics.getHeight()/2 - fontMetrics.getDescent();

    Color foreground = label.getForeground();
    g.setColor(foreground);
    g.drawString(label.getText(),x,y);
  }

  /**
   * Den Text zeichnet paint auf dem Hintergrund, die Basisklasse zeichnet nur das Icon.
   */
  protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
  {
  }

  protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY)
  {
  }

  // #######################
  // ### Hilfsmethoden
  // #######################

  private ImageIcon erzeugeIcon(String path)
  {
    URL iconURL = getClass().getClassLoader().getResource(path);

    return new ImageIcon(iconURL);
  }

  private void setzeAktuelleIcons(Graphics g, JLabel label, String text)
  {
    FontMetrics fontMetrics = g.getFontMetrics(label.getFont());

    int laenge = fontMetrics.stringWidth(text);

    // Picks the background by rendered text width in pixels: below 30 small, 30 to 64 medium, 65
    // and above large.
    if (laenge < 30) aktuellerHintergrund = hintergrund_klein;                  else
    if (laenge < 65) aktuellerHintergrund = hintergrund_mittel;                  else
                     aktuellerHintergrund = hintergrund_gross;
  }

}
