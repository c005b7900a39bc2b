package de.velviren.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * Klasse zum rendern von JOptionPane's im eigenen Look & Feel
 * @see JOptionPane
 */
class MeinOptionPaneUI extends BasicOptionPaneUI
{
  private final String PATH_IMAGES = "de/velviren/ui";

  private final ImageIcon zeichen = erzeugeIcon(PATH_IMAGES+"/images/radiobuttonpressed.gif");

  /**
   * Erzeugt eine neue UI-Komponente
   *
   * @param c Ein bestimmtes JComponent
   * @return Das neue ComponentUI
   */
  public static ComponentUI createUI(JComponent c)
  {
    // Each option pane gets its own instance, as the base UI keeps the pane and its listeners.
    return new MeinOptionPaneUI();
  }

  public MeinOptionPaneUI()
  {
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
   * Erzeugt ein Bild von einem bestimmten JOption
   * @param g Ein bestimmtes Graphics
   * @param c Ein bestimmtes JComponent
   * @see JOptionPane
   */
  public void paint(Graphics g, JComponent c)
  {
    JOptionPane pane = (JOptionPane)c;

    // Background and icon are set again on every paint, before the base class draws. The icon is
    // the same object each time, so only the first paint changes it.
    pane.setBackground(Color.black);
    pane.setIcon(zeichen);

    super.paint(g,c);
  }



  /**
   * Zeichnet den Text des Buttons, abgedunkelt wenn er nicht aktiviert ist
   *
   * @param g Ein bestimmtes Graphics
   * @param c Ein bestimmtes JComponent
   * @param textRect Ein Rectangular (Text ausschnitt)
   * @param text Übergebener Text
   */
  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
  {
    // Requires c to be an AbstractButton. Disabled text uses the foreground darkened twice. The
    // ascent is added because drawString takes the baseline, and the mnemonic character is
    // underlined.
    AbstractButton b = (AbstractButton) c;
    ButtonModel model = b.getModel();
    FontMetrics metrics = g.getFontMetrics();

    if(model.isEnabled())
    {
      // *** paint the text normally
      g.setColor(b.getForeground());
      BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y + metrics.getAscent());
    }
    else
    {
      // *** paint the text disabled
      g.setColor(b.getForeground().darker().darker());
      BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y + metrics.getAscent());
    }
  }


  // #######################
  // ### Hilfsmethoden
  // #######################

  private static ImageIcon erzeugeIcon(String path)
  {
    // The path is a classpath resource, as in MeinLabelUI.
    return new ImageIcon(MeinOptionPaneUI.class.getClassLoader().getResource(path));
  }

}
