/*
 * A JRadioButton that installs its own MeinRadioButtonUI instance and black text before any
 * constructor sets text or selection.
 */
package de.velviren.ui;

import java.awt.Color;

import javax.swing.JRadioButton;

/**
 * JRadioButton im eigenen Look &amp; Feel
 * @see JRadioButton
 */

public class MeinRadioButton extends JRadioButton
{

  public MeinRadioButton()
  {
    initRadioButton();
  }

  public MeinRadioButton(String text)
  {
    initRadioButton();
    super.setText(text);
  }

  public MeinRadioButton(String text, boolean selected)
  {
    initRadioButton();
    super.setText(text);
    super.setSelected(selected);
  }

  /**
   * Every constructor calls this first, so text and selection are set with the UI in place.
   */
  private void initRadioButton()
  {
    setUI(new MeinRadioButtonUI());
    setForeground(Color.black);
  }

}
