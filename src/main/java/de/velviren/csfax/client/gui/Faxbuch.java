/*
 * Builds and runs the phone book window: a list of entries with New and Delete buttons on the
 * left, and the shared entry form with take-number and save buttons on the right. The buttons work
 * through shared single instances: the form holds the current entry, FaxbuchManager stores it, and
 * the list panel is refreshed after changes. The take-number button passes the form's fax number
 * to the main window and hides the book. Hiding the book also hides the import and export dialogs.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.CSfax;
import de.velviren.csfax.client.faxbook.FaxbuchManager;
import de.velviren.csfax.client.model.Faxbucheintrag;
import de.velviren.ui.MeinButton;
import de.velviren.ui.MeinDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Faxbuch extends JFrame {
    /**
     * Single instance. The listeners below read it directly; this works because they fire only on
     * user actions, after getInstanceOf has assigned it.
     */
    static Faxbuch cvFaxbuch = null;

    /**
     * Kept as a field because setBearbeitungsModus shows or hides it after construction.
     */
    private MeinButton ivUebernehmen = null;
    private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");

    private Faxbuch() {
        ivUebernehmen = new MeinButton(ivRB.getString("Faxbuch.Button.NrAuswaehlen"));
        setSize(950, 350);
        setTitle(ivRB.getString("Faxbuch.FaxbuchFuer") + " CSfax " + CSfax.getVersion() + " by Jan Beispiel");
        setJMenuBar(new FaxbuchMenu());
        URL lvIconURL = getClass().getClassLoader().getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
        setIconImage(new ImageIcon(lvIconURL).getImage());
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 950x350 frame; on a 1920x1080 screen it lands at 485, 365.
        setLocation(dim.width / 2 - getSize().width / 2, dim.height / 2 - getSize().height / 2);
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        EintraegePanel lvEintraegePanel = EintraegePanel.getInstanceOf();
        // Fills the list before it is wrapped in the scroll pane; both getInstanceOf calls return
        // the same panel.
        EintraegePanel.getInstanceOf().update();
        JScrollPane lvEintraegeListe = new JScrollPane(lvEintraegePanel);
        JPanel lvAdresse = new JPanel();
        lvAdresse.setLayout(new BorderLayout());
        MeinButton lvSpeichern = new MeinButton(ivRB.getString("Faxbuch.Button.Speichern"));
        JPanel lvButtons = new JPanel();
        lvButtons.setLayout(new FlowLayout());
        lvButtons.add(ivUebernehmen);
        lvButtons.add(lvSpeichern);
        JPanel lvEingabeFormular = new JPanel();
        lvEingabeFormular.setLayout(new BorderLayout());
        lvEingabeFormular.add(lvButtons, "South");
        lvEingabeFormular.add(EintragsFormular.getInstanceOf(), "Center");
        lvEingabeFormular.setBorder(BorderFactory.createTitledBorder(ivRB.getString("Faxbuch.Adresse")));
        lvAdresse.add(lvEingabeFormular, "Center");
        JPanel lvSchliessenPanel = new JPanel();
        lvSchliessenPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        MeinButton lvSchliessen = new MeinButton(ivRB.getString("Faxbuch.Button.Schliessen"));
        lvSchliessenPanel.add(lvSchliessen);
        lvAdresse.add(lvSchliessenPanel, "South");
        JPanel lvUebersicht = new JPanel();
        lvUebersicht.setLayout(new FlowLayout());
        MeinButton lvNeuerEintrag = new MeinButton(ivRB.getString("Faxbuch.Button.NeuerEintrag"));
        MeinButton lvLoeschen = new MeinButton(ivRB.getString("Faxbuch.Button.Loeschen"));
        lvUebersicht.add(lvNeuerEintrag);
        lvUebersicht.add(lvLoeschen);
        JPanel lvWest = new JPanel();
        lvWest.setBorder(BorderFactory.createTitledBorder(ivRB.getString("Faxbuch.Uebersicht")));
        lvWest.setLayout(new BorderLayout());
        lvWest.add(lvEintraegeListe, "Center");
        lvWest.add(lvUebersicht, "South");
        JPanel lvMain = new JPanel();
        lvMain.setLayout(new BorderLayout());
        // The overview sits West at its preferred width, and the address part takes the remaining
        // Center space.
        lvMain.add(lvWest, "West");
        lvMain.add(lvAdresse, "Center");
        contentPane.add(lvMain);

        ivUebernehmen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // This call also writes the form's text into the held entry, although nothing is
                // stored. Null means no entry is shown and leads to the error dialog instead.
                if (EintragsFormular.getInstanceOf().getFaxbucheintragAktualisiert() != null) {
                    Hauptfenster.getInstanceOf().setFaxnummer(EintragsFormular.getInstanceOf().getFaxnummer());
                    // Goes through the overridden hide, so the import and export dialogs are
                    // hidden too.
                    cvFaxbuch.hide();
                } else {
                    new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerKeinEintragGewaehlt"), MeinDialog.FEHLER_MELDUNG);
                }
            }
        });

        lvSchliessen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                cvFaxbuch.hide();
            }
        });

        lvNeuerEintrag.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // A new entry is given only a name, the localised default text, before it is
                // stored.
                Faxbucheintrag lvEintrag = new Faxbucheintrag();
                lvEintrag.setName(ivRB.getString("Faxbuch.NeuerEintrag"));
                try {
                    // If insert throws, the error is shown and nothing is selected.
                    FaxbuchManager.getInstanceOf().insert(lvEintrag);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerDatenbank"), MeinDialog.FEHLER_MELDUNG);
                    return;
                }
                // Refreshes the list, marks the new entry in it and loads it into the form for
                // editing.
                EintraegePanel.getInstanceOf().update();
                EintraegePanel.getInstanceOf().setAusgewaehlt(lvEintrag);
                EintragsFormular.getInstanceOf().setFaxbucheintrag(lvEintrag);
            }
        });

        lvLoeschen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Fetching the entry first writes pending form edits into it; null means there is
                // nothing shown to delete.
                Faxbucheintrag lvEintrag = EintragsFormular.getInstanceOf().getFaxbucheintragAktualisiert();
                if (lvEintrag != null) {
                    // Deletion runs only when the user answers yes; answering no leaves everything
                    // unchanged.
                    if (new MeinDialog(getInstanceOf()).show_ja_nein(ivRB.getString("Faxbuch.Frage"), ivRB.getString("Faxbuch.FrageLoeschen"), MeinDialog.FRAGE_MELDUNG)) {
                        try {
                            // After confirmation the entry is deleted and the form emptied. If delete
                            // throws, the error is shown; the list is refreshed either way.
                            FaxbuchManager.getInstanceOf().delete(lvEintrag);
                            EintragsFormular.getInstanceOf().setFaxbucheintrag(null);
                            EintragsFormular.getInstanceOf().update();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerDatenbank"), MeinDialog.FEHLER_MELDUNG);
                        }
                        EintraegePanel.getInstanceOf().update();
                    }
                } else {
                    new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerKeinEintragGewaehlt"), MeinDialog.FEHLER_MELDUNG);
                }
            }
        });

        lvSpeichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The form's text is written into the entry before the entry is passed to update.
                Faxbucheintrag lvEintrag = EintragsFormular.getInstanceOf().getFaxbucheintragAktualisiert();
                if (lvEintrag != null) {
                    try {
                        FaxbuchManager.getInstanceOf().update(lvEintrag);
                        // Re-reads the stored entry by its OID as a string (OID 42 becomes "42"),
                        // so the form shows what was saved rather than the edited object. If any
                        // step throws, the error is shown and the form keeps the edited entry. The
                        // list is refreshed either way.
                        Faxbucheintrag lvTempEintrag = FaxbuchManager.getInstanceOf().get(String.valueOf(lvEintrag.getOID()));
                        EintragsFormular.getInstanceOf().setFaxbucheintrag(lvTempEintrag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerDatenbank"), MeinDialog.FEHLER_MELDUNG);
                    }
                    EintraegePanel.getInstanceOf().update();
                } else {
                    new MeinDialog(getInstanceOf()).show_ok(ivRB.getString("Faxbuch.Fehler"), ivRB.getString("Faxbuch.FehlerKeinEintragGewaehlt"), MeinDialog.FEHLER_MELDUNG);
                }
            }
        });

        // Closing the window only hides it, again through the overridden hide, so the single
        // instance and its form state survive for the next getInstanceOf.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                cvFaxbuch.hide();
            }
        });
    }

    public static Faxbuch getInstanceOf() {
        if (cvFaxbuch == null) {
            cvFaxbuch = new Faxbuch();
        }
        return cvFaxbuch;
    }

    /**
     * True hides the take-number button so the book is used only for editing; false shows it so a
     * number can be passed to the main window.
     */
    public void setBearbeitungsModus(boolean pvBearbeitungsModus) {
        ivUebernehmen.setVisible(!pvBearbeitungsModus);
    }

    /**
     * Fetching the dialog instances builds them if they do not exist yet, so the first hide may
     * create both dialogs, still hidden.
     */
    public void hide() {
        ImportierenDialog.getInstanceOf().hide();
        ExportierenDialog.getInstanceOf().hide();
        super.hide();
    }

    /**
     * Reloads the list and refills the form from the held entry, so unsaved text in the form is
     * replaced by the entry's values.
     */
    public void update() {
        EintraegePanel.getInstanceOf().update();
        EintragsFormular.getInstanceOf().update();
    }
}
