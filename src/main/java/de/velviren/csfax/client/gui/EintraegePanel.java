package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.faxbook.FaxbuchManager;
import de.velviren.csfax.client.model.Faxbucheintrag;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel mit der Liste der Faxbucheinträge
 *
 */
class EintraegePanel extends JPanel {
	private static EintraegePanel cvEintraegePanel = null;
	
	private Faxbucheintrag[]	ivFaxbucheintraege = null;
	private JList				ivEintraege = new JList();
	
	/**
	 * Ctor
	 */
	private EintraegePanel() {
		add(ivEintraege);
		ivEintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ivEintraege.addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// The form follows the final selection, by mouse, keyboard or setAusgewaehlt; an
					// emptied selection leaves it as it is. The list index is the array index.
					if (!e.getValueIsAdjusting() && ivEintraege.getSelectedIndex() != -1) {
						EintragsFormular.getInstanceOf().setFaxbucheintrag(ivFaxbucheintraege[ivEintraege.getSelectedIndex()]);
					}
				}	
			}
		);	
	}

	/**
	 * Lädt die Einträge
	 * 
	 */
	public void update() {
		try {
			setFaxbucheintraege(FaxbuchManager.getInstanceOf().getFaxbucheintraege());
		} catch (SQLException e) {
			// die bisherige Liste bleibt stehen
			e.printStackTrace();
		}
	}

	private void setFaxbucheintraege(Faxbucheintrag[] faxbucheintraege) {
		this.ivFaxbucheintraege = faxbucheintraege;
		ivEintraege.setListData(faxbucheintraege2Vector());
		updateUI();
	}

	/**
	 * Liefert die eine und einzige Instanz
	 * 
	 * @return EintraegePanel	Die eine und einzige Instanz
	 */
	public static EintraegePanel getInstanceOf() {
		if (cvEintraegePanel == null) {
			cvEintraegePanel = new EintraegePanel();
		}
		return cvEintraegePanel;
	}

	private Vector faxbucheintraege2Vector() {
		Vector v = null;
		// With no loaded entries this returns null rather than an empty Vector.
		if (ivFaxbucheintraege!=null) {
			v = new Vector(ivFaxbucheintraege.length);
			for (int i=0; i<ivFaxbucheintraege.length; i++) {
				// Rows hold only the names, in array order, so a list index maps straight back to
				// its entry.
				v.add(ivFaxbucheintraege[i].getName());
			}
		}
		return v;
	}

	/**
	 * Setter für ausgewählten Eintrag
	 * 
	 * @param faxbucheintrag
	 */
	public void setAusgewaehlt(Faxbucheintrag faxbucheintrag) {
		// Requires update() to have loaded entries. There is no break, so with several matches the
		// last one ends up selected.
		for (int i=0; i<ivFaxbucheintraege.length; i++) {
			if (ivFaxbucheintraege[i].isGleicheOID(faxbucheintrag)) {
				ivEintraege.setSelectedIndex(i);
			}
		}
	}
}
