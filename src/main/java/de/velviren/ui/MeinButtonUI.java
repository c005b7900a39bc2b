/*
 * Paints buttons over one of three sets of background images, small, medium or large, picked by
 * the pixel width of the button text, with the text centred on the image. Each set has normal,
 * pressed, rollover and disabled images, loaded from the class path whenever a UI instance is
 * built. On the first paint of a plain button, the chosen set is copied into the button's own
 * icons. From then on the button has an icon and is painted by the default path.
 */
package de.velviren.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class MeinButtonUI extends BasicButtonUI {
    
    /**
     * Single instance shared by every component that gets its UI through createUI.
     */
    private final static MeinButtonUI meinButtonUI = new MeinButtonUI();
    
    private final String PATH_IMAGES = "de/velviren/ui";
    
    private ImageIcon   normal_gross = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_gross.gif"),
                        pressed_gross = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_gross_pressed.gif"),
                        rollover_gross  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_gross_rollover.gif"),
                        disabled_gross  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_gross_disabled.gif");
                        
    private ImageIcon   normal_mittel = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_mittel.gif"),
                        pressed_mittel = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_mittel_pressed.gif"),
                        rollover_mittel  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_mittel_rollover.gif"),
                        disabled_mittel  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_mittel_disabled.gif");
                        
    private ImageIcon   normal_klein = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_klein.gif"),
                        pressed_klein = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_klein_pressed.gif"),
                        rollover_klein  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_klein_rollover.gif"),
                        disabled_klein  = erzeugeIcon(PATH_IMAGES+"/"+ "images/button_klein_disabled.gif");
                        
    /**
     * Static scratch slots filled by setzeAktuelleIcons and read straight after in paint; they
     * hold the set chosen for the button being painted at that moment.
     */
    private static Icon aktuelles_normal,
                       aktuelles_pressed,
                       aktuelles_rollover,
                       aktuelles_disabled;
                       
     
    public static ComponentUI createUI(JComponent c){
        return meinButtonUI;
    }
    
    
    public void installUI(JComponent c){
        super.installUI(c);
    }
    
    public void paint(Graphics g, JComponent c){
        AbstractButton b = (AbstractButton) c;
        
        // Buttons inside a combo box skip the image setup, and so do buttons that already carry an
        // icon, including any button painted here before.
        if(c.getParent() instanceof JComboBox || b.getIcon() != null){
            super.paint(g,c);
        }else{
        
			 // Turns off the standard border and background so only the image shows, with the text
			 // centred over it.
			 b.setBorderPainted(false);
			 b.setContentAreaFilled(false);
			 b.setHorizontalTextPosition(SwingConstants.CENTER);
			 b.setFocusPainted(true);
			 setzeAktuelleIcons(g, b, b.getModel(), b.getText() );
			 
			 b.setIcon(aktuelles_normal);
			 b.setPressedIcon(aktuelles_pressed);
			 b.setRolloverIcon(aktuelles_rollover);
			 b.setDisabledIcon(aktuelles_disabled);
			 // The preferred size becomes the size of the chosen normal image; as it is set while
			 // painting, only layouts done afterwards use it.
			 b.setPreferredSize(new Dimension(aktuelles_normal.getIconWidth(), aktuelles_normal.getIconHeight()));
	
			 super.paint(g,c);
        }
    }
    
    
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text){
        AbstractButton b = (AbstractButton)c;
        ButtonModel model = b.getModel();
        
        // Enabled text uses the foreground colour, white for MeinButton, and disabled text uses
        // that colour darkened twice. The baseline sits at the top of the text rectangle plus the
        // font ascent, and drawString underlines the mnemonic character.
        FontMetrics fm = g.getFontMetrics();
        
        if(model.isEnabled()){
            g.setColor(b.getForeground());
            BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y+fm.getAscent());
        }else{
            g.setColor(b.getForeground().darker().darker());
            BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y+fm.getAscent());
        }
    }
    
    
        private void setzeAktuelleIcons(Graphics g, AbstractButton b, ButtonModel model, String buttonText){
                // Measures the text in the button's own font, not the font currently set on the
                // graphics.
                FontMetrics fm = g.getFontMetrics(b.getFont());
                int zeichenWidth = fm.stringWidth(buttonText);
                
                // choose the button image size by the width of the text
                if( zeichenWidth < 30 ){
                    aktuelles_normal = normal_klein;
                    aktuelles_pressed = pressed_klein;
                    aktuelles_rollover = rollover_klein;
                    aktuelles_disabled = disabled_klein;
                }else if( zeichenWidth < 65){
                    aktuelles_normal = normal_mittel;
                    aktuelles_pressed = pressed_mittel;
                    aktuelles_rollover = rollover_mittel;
                    aktuelles_disabled = disabled_mittel;
                }else {
                    aktuelles_normal = normal_gross;
                    aktuelles_pressed = pressed_gross;
                    aktuelles_rollover = rollover_gross;
                    aktuelles_disabled = disabled_gross;
                }
        }

	private ImageIcon erzeugeIcon(String psImagename) {
	// The path is resolved from the root of the class path, so it must be the full package path of
	// the image.
	URL		lvImageLocation =	this.getClass().getClassLoader().getResource(psImagename);
		return new ImageIcon(lvImageLocation);
	}

}
