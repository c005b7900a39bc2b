package de.velviren.csfax.client.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diese Klasse ist ein Panel und enthält die gesamte Funktionalität eines XML-Exports
 */
class XMLExportPanel extends JPanel {
	
	/**
	 * Holds the only instance, created lazily by getInstanceOf, so every caller shares one panel.
	 */
	private static XMLExportPanel cvXMLExportPanel = null;
	/**
	 * Button captions come from the "i18n" bundle. A missing key makes the constructor throw
	 * MissingResourceException.
	 */
	private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");
	private ActionListener ivActionListener = null;

	/**
	 * Constuctor
	 */
	private XMLExportPanel() {
		this.setLayout(new BorderLayout());
		this.add(new JLabel("Hallo XML"), BorderLayout.CENTER);		

		JPanel lvButtonPanel = new JPanel();
		addButton(lvButtonPanel, ivRB.getString("Faxbuch.Exportieren.Button.Exportieren"), "EXPORT");
		addButton(lvButtonPanel, ivRB.getString("Faxbuch.Exportieren.Button.Abbrechen"), "ABBRECHEN");
		this.add(lvButtonPanel, BorderLayout.SOUTH);
	}

	
	/**
	 * Methode zur Ermittlung der Instanz dieses Singletons
	 * 
	 * @return Das einzige XMLExportPanel 
	 */
	static XMLExportPanel getInstanceOf() {
		// The first call builds the panel. Later calls return the same object.
		if (cvXMLExportPanel == null) 
			cvXMLExportPanel = new XMLExportPanel();

		return(cvXMLExportPanel);
	}

	
	/**
	 *	Erzeugt einen Button und fügt ihn dem Panel hinzu
	 *
	 * @param rPanel 	Panel
	 * @param sBezeichnung	Beschriftung des Buttons
	 * @param sActionCommand	ActionCommand des Buttons
	 */
	private void addButton(JPanel rPanel, String sBezeichnung, String sActionCommand) {
		JButton lvJButton = new JButton(sBezeichnung);
		lvJButton.setActionCommand(sActionCommand);
		// Both buttons share one listener, which tells them apart by the action command set just
		// above.
		lvJButton.addActionListener(getActionListener());
		rPanel.add(lvJButton);
	}
	
		   
	/**
	 * Die Anonyme Klasse des ActionListeners wird dabei gespeichert  
	 * @return	ActionListener
	 */ 
	private ActionListener getActionListener() {
		if (ivActionListener == null) {
			ivActionListener = new ActionListener() { 
				  public void actionPerformed(ActionEvent pvAction) { 
					String sActionCommand = pvAction.getActionCommand();
					// These strings must match the commands passed to addButton in the
					// constructor. Any other command is ignored.
					if (sActionCommand.equals("ABBRECHEN")) 
						ExportierenDialog.getInstanceOf().hide();
					else if (sActionCommand.equals("EXPORT"))
						System.out.println("Do Export...");					
				  } 
	  		} ;
		}
		
		return(ivActionListener);
	}
}
