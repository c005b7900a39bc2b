/*
 * Builds a Swing panel that exports the fax book to a CSV file, with a separator field that starts
 * as ";" and two buttons sharing one listener. On the export command it asks for a save location
 * in a file chooser filtered to .csv and adds the extension when it is missing. If the file
 * already exists, it asks before overwriting. It then passes the name and separator to
 * FaxbuchManager.exportCSV and reports the outcome in a MeinDialog owned by ExportierenDialog. The
 * panel is a lazily created singleton, and both cancelling and a successful export hide the
 * ExportierenDialog singleton.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.faxbook.FaxbuchManager;
import de.velviren.ui.MeinDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel für den CSV-Export des Faxbuchs
 *
 */
class CVSExportPanel extends JPanel {
	/**
	 * Set on the first getInstanceOf call and returned by every later one.
	 */
	private static CVSExportPanel cvCVSExportPanel = null;
	
	/**
	 * Labels, button texts and messages come from the "i18n" bundle; a missing key makes getString
	 * throw MissingResourceException.
	 */
	private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");
	
	/**
	 * Created lazily by getActionListener, so both buttons share this one listener object.
	 */
	private ActionListener ivActionListener = null;

	/**
	 * Its text at export time is passed unchanged as the separator; the width of one column only
	 * sets the preferred size and does not limit what can be typed.
	 */
	private JTextField		ivTrennzeichen = new JTextField(1);
	
	/**
	 * CTor
	 *
	 */
	private CVSExportPanel() {
		setLayout(new BorderLayout());
		
		JPanel buttonPanel = new JPanel();
		// The action commands, not the localized labels, decide what the listener does, so
		// translations do not change the dispatch.
		addButton(buttonPanel, ivRB.getString("Faxbuch.Exportieren.Button.Exportieren"), "EXPORT");
		addButton(buttonPanel, ivRB.getString("Faxbuch.Exportieren.Button.Abbrechen"), "ABBRECHEN");
		add(buttonPanel, BorderLayout.SOUTH);

		
		JPanel centerPanel = new JPanel();
		GridBagLayout 		gbl = new GridBagLayout();
		GridBagConstraints	ct = new GridBagConstraints();
		// The label and the field both go in row 1, in columns 1 and 2.
		int 				gridy = 1;
		
		centerPanel.setLayout(gbl);
		ct.insets = new Insets(5, 5, 5, 5);
		ct.anchor = GridBagConstraints.WEST;

		JLabel trennzeichen = new JLabel(ivRB.getString("Faxbuch.Exportieren.Trennzeichen"));
		// Each component is added first and placed afterwards with gbl.setConstraints;
		// GridBagLayout stores a copy of the constraints, so changing ct for the next component
		// does not move this one.
		centerPanel.add(trennzeichen);
		ct.gridx = 1;
		ct.gridy = gridy;
		gbl.setConstraints(trennzeichen,ct);
		
		centerPanel.add(ivTrennzeichen);
		ivTrennzeichen.setText(";");
		ct.gridx = 2;
		ct.gridy = gridy++;
		gbl.setConstraints(ivTrennzeichen,ct);

		add(centerPanel, BorderLayout.CENTER);
	}

	/**
	 * Liefert die eine und einzige Instanz
	 * 
	 * @return CVSExportPanel	Die eine und einzige Instanz
	 */
	static CVSExportPanel getInstanceOf() {
		if (cvCVSExportPanel == null) {
			cvCVSExportPanel = new CVSExportPanel();
		}
		return cvCVSExportPanel;
	}

	/**
	 * Fügt einen Button hinzu
	 * 
	 * @param panel
	 * @param text
	 * @param actionCommand
	 */
	private void addButton(JPanel panel, String text, String actionCommand) {
		JButton button = new JButton(text);
		button.setActionCommand(actionCommand);
		button.addActionListener(getActionListener());
		panel.add(button);
	}

	/**
	 * Liefert einen ActionListener für die Buttons
	 * 
	 * @return ActionListener	ActionListener für die Buttons
	 */
	private ActionListener getActionListener() {
		if (ivActionListener == null) {
			ivActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					String actionCommand = ae.getActionCommand();
					// Any other command is ignored.
					if (actionCommand.equals("ABBRECHEN")) {
						ExportierenDialog.getInstanceOf().hide();
					} else
					if (actionCommand.equals("EXPORT")) {
						doExport();
					}
				}
			};
		}
		return ivActionListener;
	}
	
	/**
	 * CSV-Export starten
	 *
	 */
	private void doExport() {
		JFileChooser jfc = new JFileChooser();
		jfc.setFileFilter(new javax.swing.filechooser.FileFilter() {
			public boolean accept(File f) {
				// The filter only changes what the chooser lists; a typed name with another
				// extension is still accepted and gets ".csv" added below.
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".csv"))
					return true;
				return false;
			}
			public String getDescription() {
				return "CSV-Files";
			}
		});
		// With a null parent the chooser is not placed over the dialog; cancel or an error returns
		// something other than APPROVE_OPTION, and then nothing happens.
		int rc = jfc.showSaveDialog(null);
		if (rc == JFileChooser.APPROVE_OPTION) {
			String fileName = jfc.getSelectedFile().getAbsolutePath();
			// Appended unless the name already ends in ".csv", in any case: "liste" becomes
			// "liste.csv". The overwrite check below tests that final name.
			if (!fileName.toLowerCase().endsWith(".csv")) {
				fileName += ".csv";
			}
			try {
				File csvFile = new File(fileName);
				boolean doExport = true;
				if (csvFile.exists()) {
					//	Rückfrage vor dem Überschreiben
					MeinDialog md = new MeinDialog(ExportierenDialog.getInstanceOf());
					String titel = ivRB.getString("Faxbuch.Meldung.Frage");
					String meldung = ivRB.getString("Faxbuch.Meldung.Ueberschreibung")+" "+fileName;
					// Answering no skips the export and shows the not-overwritten message, while
					// the dialog stays open.
					doExport = md.show_ja_nein(titel, meldung, MeinDialog.FRAGE_MELDUNG);
				}
				if (doExport) {
					FaxbuchManager.getInstanceOf().exportCSV(fileName, ivTrennzeichen.getText());
					MeinDialog md = new MeinDialog(ExportierenDialog.getInstanceOf());
					md.show_ok("Info", ivRB.getString("Faxbuch.Meldung.ErfolreichUeberschrieben"), MeinDialog.INFORMATIONS_MELDUNG);
					// The export dialog closes only after a successful export and after the user
					// has confirmed the info message.
					ExportierenDialog.getInstanceOf().hide();
				} else {
					MeinDialog md = new MeinDialog(ExportierenDialog.getInstanceOf());
					md.show_ok("Info", ivRB.getString("Faxbuch.Meldung.NichtErfolreichUeberschrieben"), MeinDialog.INFORMATIONS_MELDUNG);
				}
			} catch (IOException | SQLException ex) {
				// A failed export is shown, and the dialog stays open.
				ex.printStackTrace();
				MeinDialog md = new MeinDialog(ExportierenDialog.getInstanceOf());
				md.show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.Meldung.ExportFehlgeschlagen"), MeinDialog.FEHLER_MELDUNG);
			}
		}
	}
}
