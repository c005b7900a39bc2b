/*
 * Button that paints through its own MeinButtonUI with white text; both constructors install that
 * UI before any text is set.
 */
package de.velviren.ui;

import java.awt.Color;

import javax.swing.JButton;

public class MeinButton extends JButton{
    public MeinButton(){
        super();
        initButton();
    }
    
    public MeinButton(String text){
	    super();
        initButton();
        super.setText(text);
    }
    
     private void initButton(){
        this.setUI(new MeinButtonUI());
        
		setForeground(Color.white);
	 }
}
