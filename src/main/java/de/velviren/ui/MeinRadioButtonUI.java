/*
 * Gives radio buttons an image-based look on top of the basic Swing button painting. createUI
 * hands one shared instance to every button, so the five state icons are loaded from the classpath
 * once. On a button's first paint, paint swaps in these icons and turns off border and content
 * fill. It then lets BasicButtonUI do the actual drawing, which calls back into paintText for the
 * label.
 */
package de.velviren.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class MeinRadioButtonUI extends BasicButtonUI
{
	private final String PATH_IMAGES = "de/velviren/ui";
	/**
	 * Built when the class loads; the instance field initializers below run then, so a missing
	 * image shows up at that point rather than at paint time.
	 */
	private static final MeinRadioButtonUI meinRadioButtonUI = new MeinRadioButtonUI();
	
	private ImageIcon normal = erzeugeIcon(PATH_IMAGES+"/images/radiobutton.gif");
	private ImageIcon pressed = erzeugeIcon(PATH_IMAGES+"/images/radiobuttonpressed.gif");
	private ImageIcon rollover = erzeugeIcon(PATH_IMAGES+"/images/radiobuttonrollover.gif");
	private ImageIcon selected = erzeugeIcon(PATH_IMAGES+"/images/radiobuttonselected.gif");
	private ImageIcon selectedrollover = erzeugeIcon(PATH_IMAGES+"/images/radiobuttonselectedrollover.gif");

	public static ComponentUI createUI( JComponent c )
	{
		return meinRadioButtonUI;
	}

	public void installUI( JComponent c )
	{
		super.installUI( c );
	}
	
	public void paint( Graphics g, JComponent c )
	{
		AbstractButton b = ( AbstractButton ) c;
		// Only buttons without an icon are set up, so after the first paint the condition is false
		// and the setup runs once per button; buttons whose parent is a JComboBox are left alone.
		if( !( c.getParent() instanceof JComboBox ) && ( b.getIcon() == null ) )
		{
			b.setBorderPainted( false );
			b.setContentAreaFilled( false );
			b.setHorizontalTextPosition( SwingConstants.RIGHT );
			b.setFocusPainted( true );
			b.setIcon( normal );
			b.setPressedIcon( pressed );
			b.setRolloverIcon( rollover );
			b.setSelectedIcon( selected );
			b.setRolloverSelectedIcon( selectedrollover );
		}
		super.paint( g, c );
	}
	
	protected void paintText( Graphics g, JComponent c, Rectangle textRect, String text )
	{
		AbstractButton b = ( AbstractButton ) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();
		
		if( model.isEnabled() )
		{
			g.setColor( b.getForeground() );
			// drawString expects the baseline, so the ascent is added to the top edge of textRect;
			// the mnemonic character is underlined.
			BasicGraphicsUtils.drawString( g, text, model.getMnemonic(), textRect.x, textRect.y + 
											fm.getAscent() );
		}
		else
		{
			// Disabled buttons reuse the foreground colour darkened twice instead of a separate
			// disabled colour.
			g.setColor( b.getForeground().darker().darker() );
			BasicGraphicsUtils.drawString( g, text, model.getMnemonic(), textRect.x, textRect.y +
											fm.getAscent() );
		}
	}
	
	private ImageIcon erzeugeIcon( String path )
	{
		// The class loader resolves the path from the classpath root, which is why PATH_IMAGES has
		// no leading slash.
		URL url = getClass().getClassLoader().getResource( path );
		return new ImageIcon( url ); 
	}
}
