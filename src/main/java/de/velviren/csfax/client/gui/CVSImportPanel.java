/*
 * Builds a Swing panel that imports a CSV file into the fax book, with a separator field that
 * starts as ";" and two checkboxes. The ErsteZeile state is passed to importCSV, and the
 * DatenbankLoeschen state decides whether the entries that existed before are removed. The import
 * command opens a chooser filtered to .csv and reads the file through FaxbuchManager.importCSV. It
 * then deletes the earlier entries if asked, refreshes the Faxbuch view and hides the
 * ImportierenDialog singleton. Any exception is caught, the view is refreshed and an error message
 * is shown, with the dialog left open. Like the export panel, it is a lazily created singleton
 * with one shared button listener.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.faxbook.FaxbuchManager;
import de.velviren.csfax.client.model.Faxbucheintrag;
import de.velviren.ui.MeinDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel für den CSV-Import ins Faxbuch
 *
 */
class CVSImportPanel extends JPanel {
	/**
	 * Set on the first getInstanceOf call and returned by every later one.
	 */
	private static CVSImportPanel cvCVSImportPanel = null;
	
	private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");
	
	private ActionListener ivActionListener = null;

	/**
	 * Because the panel is built only once, this field and both checkboxes keep the user's last
	 * values between imports; the defaults below apply only on first creation.
	 */
	private JTextField		ivTrennzeichen = new JTextField(1);
	/**
	 * Its state is passed to importCSV as the third argument.
	 */
	private JCheckBox		ivErsteZeile = new JCheckBox();
	/**
	 * When selected, the entries present before the import are deleted once importCSV has
	 * returned.
	 */
	private JCheckBox		ivDatenbankLoeschen = new JCheckBox();
	
	/**
	 * CTor
	 *
	 */
	private CVSImportPanel() {
		setLayout(new BorderLayout());
		
		JPanel buttonPanel = new JPanel();
		addButton(buttonPanel, ivRB.getString("Faxbuch.Importieren.Button.Importieren"), "IMPORT");
		addButton(buttonPanel, ivRB.getString("Faxbuch.Importieren.Button.Abbrechen"), "ABBRECHEN");
		add(buttonPanel, BorderLayout.SOUTH);

		
		JPanel centerPanel = new JPanel();
		GridBagLayout 		gbl = new GridBagLayout();
		GridBagConstraints	ct = new GridBagConstraints();
		// Incremented after each control, so the three label and control pairs land in rows 1, 2
		// and 3, with labels in column 1.
		int 				gridy = 1;
		
		centerPanel.setLayout(gbl);
		ct.insets = new Insets(5, 5, 5, 5);
		ct.anchor = GridBagConstraints.WEST;

		JLabel trennzeichen = new JLabel(ivRB.getString("Faxbuch.Importieren.Trennzeichen"));
		centerPanel.add(trennzeichen);
		ct.gridx = 1;
		ct.gridy = gridy;
		gbl.setConstraints(trennzeichen,ct);
		
		centerPanel.add(ivTrennzeichen);
		ivTrennzeichen.setText(";");
		ct.gridx = 2;
		ct.gridy = gridy++;
		gbl.setConstraints(ivTrennzeichen,ct);

		JLabel ersteZeile = new JLabel(ivRB.getString("Faxbuch.Importieren.ErsteZeile"));
		centerPanel.add(ersteZeile);
		ct.gridx = 1;
		ct.gridy = gridy;
		gbl.setConstraints(ersteZeile,ct);
		
		centerPanel.add(ivErsteZeile);
		ivErsteZeile.setSelected(false);
		ct.gridx = 2;
		ct.gridy = gridy++;
		gbl.setConstraints(ivErsteZeile,ct);

		JLabel datenbankLoeschen = new JLabel(ivRB.getString("Faxbuch.Importieren.DatenbankLoeschen"));
		centerPanel.add(datenbankLoeschen);
		ct.gridx = 1;
		ct.gridy = gridy;
		gbl.setConstraints(datenbankLoeschen,ct);
		
		centerPanel.add(ivDatenbankLoeschen);
		ivDatenbankLoeschen.setSelected(false);
		ct.gridx = 2;
		ct.gridy = gridy++;
		gbl.setConstraints(ivDatenbankLoeschen,ct);
		
		add(centerPanel, BorderLayout.CENTER);
	}

	/**
	 * Liefert die eine und einzige Instanz
	 * 
	 * @return CVSImportPanel	Die eine und einzige Instanz
	 */
	static CVSImportPanel getInstanceOf() {
		if (cvCVSImportPanel == null) {
			cvCVSImportPanel = new CVSImportPanel();
		}
		return cvCVSImportPanel;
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
					if (actionCommand.equals("ABBRECHEN")) {
						// Cancelling hides the dialog without resetting any field.
						ImportierenDialog.getInstanceOf().hide();
					} else
					if (actionCommand.equals("IMPORT")) {
						doImport();
					}
				}
			};
		}
		return ivActionListener;
	}
	
	/**
	 * CSV-Import starten
	 *
	 */
	private void doImport() {
		JFileChooser jfc = new JFileChooser();
		jfc.setFileFilter(new javax.swing.filechooser.FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".csv"))
					return true;
				return false;
			}
			public String getDescription() {
				return "CSV-Files";
			}
		});
		// Unlike the export, the chosen name is used as it is, with no extension added.
		int rc = jfc.showOpenDialog(null);
		if (rc == JFileChooser.APPROVE_OPTION) {
			String fileName = jfc.getSelectedFile().getAbsolutePath();
			try {
				//	Wenn Datenbank leeren aktiviert: die bisherigen Einträge löschen
				Faxbucheintrag[] lvBisherige = new Faxbucheintrag[0];
				// The snapshot is taken before importCSV runs, so it holds only entries that
				// existed earlier; the newly imported ones are not in it and survive the delete
				// loop.
				if (ivDatenbankLoeschen.isSelected()) {
					// They are deleted only after the file was imported, so if importCSV throws,
					// none of them is lost.
					lvBisherige = FaxbuchManager.getInstanceOf().getFaxbucheintraege();
				}
				FaxbuchManager.getInstanceOf().importCSV(fileName, ivTrennzeichen.getText(), ivErsteZeile.isSelected());
				// Entries are deleted one at a time. If the second of three throws, the first is
				// already gone, the other two stay beside the imported entries, and the catch
				// below reports the failure. With the box clear, the empty array makes this loop
				// do nothing.
				for (int i = 0; i < lvBisherige.length; i++) {
					FaxbuchManager.getInstanceOf().delete(lvBisherige[i]);
				}
				// The view is refreshed before the success message so that the list already shows
				// the new content.
				Faxbuch.getInstanceOf().update();
				MeinDialog md = new MeinDialog(ImportierenDialog.getInstanceOf());
				md.show_ok("Info", ivRB.getString("Faxbuch.Meldung.ImportErfolgreich"), MeinDialog.INFORMATIONS_MELDUNG);
				ImportierenDialog.getInstanceOf().hide();
			} catch (Exception ex) {
				// The failure is shown, the fax book view refreshed, and the dialog stays open.
				ex.printStackTrace();
				// The refresh matters here because the delete loop may have removed some entries
				// before it failed.
				Faxbuch.getInstanceOf().update();
				MeinDialog md = new MeinDialog(ImportierenDialog.getInstanceOf());
				md.show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.Meldung.ImportFehlgeschlagen"), MeinDialog.FEHLER_MELDUNG);
			}
		}
	}
}
