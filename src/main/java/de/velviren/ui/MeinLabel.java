/*
 * A JLabel drawn by its own MeinLabelUI instance in dark grey. The UI is installed before any text
 * is set.
 */
package de.velviren.ui;

import java.awt.Color;

import javax.swing.JLabel;

public class MeinLabel extends JLabel
{

  public MeinLabel()
  {
    initLabel();
  }

  public MeinLabel(String text)
  {
    initLabel();
    super.setText(text);
  }

  private void initLabel()
  {
    setUI(new MeinLabelUI());
    setForeground(Color.darkGray);
  }

}
