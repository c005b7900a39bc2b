/*
 * Shows one phone book entry in a grid of labelled text fields and moves values between a held
 * Faxbucheintrag and those fields. setFaxbucheintrag stores the entry and calls update, which
 * fills the fields from it. With no entry held, update empties the fields and makes them
 * read-only. getFaxbucheintragAktualisiert writes the edited text back into that same object and
 * returns it. Every caller reaches one shared instance through getInstanceOf, so the held entry is
 * state shared by all of them.
 */
package de.velviren.csfax.client.gui;

import de.velviren.csfax.client.model.Faxbucheintrag;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class EintragsFormular extends JPanel {
    /**
     * Created on first use; every caller of getInstanceOf gets this same panel and therefore the
     * same held entry.
     */
    private static EintragsFormular cvEintragsFormular = null;
    /**
     * Entry currently shown. Null means nothing is selected, which keeps the fields empty and
     * read-only and makes getFaxbucheintragAktualisiert return null.
     */
    private Faxbucheintrag ivFaxbucheintrag = null;

    /**
     * Must stay declared above the labels, because field initialisers run in textual order and the
     * labels read from it. A missing bundle or key makes construction throw
     * MissingResourceException.
     */
    private ResourceBundle rb = ResourceBundle.getBundle("i18n");

    private JLabel ivLabelName = new JLabel(rb.getString("Faxbuch.Label.Name"));
    private JTextField ivTextName = new JTextField(18);

    private JLabel ivLabelFaxnummer = new JLabel(rb.getString("Faxbuch.Label.Faxnummer"));
    private JTextField ivTextFaxnummer = new JTextField(18);

    private JLabel ivLabelTelefonnummer = new JLabel(rb.getString("Faxbuch.Label.Telefonnummer"));
    private JTextField ivTextTelefonnummer = new JTextField(18);

    private JLabel ivLabelAnschrift = new JLabel(rb.getString("Faxbuch.Label.Anschrift"));
    private JTextField ivTextAnschrift = new JTextField(18);

    private JLabel ivLabelPLZ = new JLabel(rb.getString("Faxbuch.Label.PLZ"));
    /**
     * The PLZ field is 10 columns wide; all other fields are 18.
     */
    private JTextField ivTextPLZ = new JTextField(10);

    private JLabel ivLabelOrt = new JLabel(rb.getString("Faxbuch.Label.Ort"));
    private JTextField ivTextOrt = new JTextField(18);

    private JLabel ivLabelBeschreibung = new JLabel(rb.getString("Faxbuch.Label.Beschreibung"));
    private JTextField ivTextBeschreibung = new JTextField(18);

    private JTextField ivTextInternet = new JTextField(18);
    private JLabel ivLabelInternet = new JLabel(rb.getString("Faxbuch.Label.Internet"));

    private JTextField ivTextEMail = new JTextField(18);
    private JLabel ivLabelEMail = new JLabel(rb.getString("Faxbuch.Label.E-Mail"));

    private JTextField ivTextOption1 = new JTextField(18);
    /**
     * The three optional labels use fixed text instead of bundle keys.
     */
    private JLabel ivLabelOption1 = new JLabel("Optional1:");

    private JTextField ivTextOption2 = new JTextField(18);
    private JLabel ivLabelOption2 = new JLabel("Optional2:");

    private JTextField ivTextOption3 = new JTextField(18);
    private JLabel ivLabelOption3 = new JLabel("Optional3:");


    private EintragsFormular() {
        GridBagLayout gbl_main = new GridBagLayout();
        // One constraints object is reused for every component. GridBagLayout.setConstraints
        // stores a copy, so changing gridx and gridy afterwards does not move components already
        // placed, while the 5-pixel insets and WEST anchor carry over to all of them.
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl_main);
        gbc.insets = new Insets(5, 5, 5, 5);

        gbc.anchor = gbc.WEST;
        // The grid has four columns: the left group's label and field sit in columns 1 and 2, the
        // right group's in 3 and 4, over rows 1 to 6.
        add(ivLabelName);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbl_main.setConstraints(ivLabelName, gbc);

        add(ivTextName);
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbl_main.setConstraints(ivTextName, gbc);
        // The focus chain runs down the left column (Name, Faxnummer, Telefonnummer, Internet,
        // E-Mail, Beschreibung), jumps to Anschrift, then runs down the right column to Option3,
        // which has no successor set.
        ivTextName.setNextFocusableComponent(ivTextFaxnummer);

        add(ivLabelAnschrift);
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbl_main.setConstraints(ivLabelAnschrift, gbc);

        add(ivTextAnschrift);
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbl_main.setConstraints(ivTextAnschrift, gbc);
        ivTextAnschrift.setNextFocusableComponent(ivTextPLZ);

        add(ivLabelFaxnummer);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbl_main.setConstraints(ivLabelFaxnummer, gbc);

        add(ivTextFaxnummer);
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbl_main.setConstraints(ivTextFaxnummer, gbc);
        ivTextFaxnummer.setNextFocusableComponent(ivTextTelefonnummer);

        add(ivLabelPLZ);
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbl_main.setConstraints(ivLabelPLZ, gbc);

        add(ivTextPLZ);
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbl_main.setConstraints(ivTextPLZ, gbc);
        ivTextPLZ.setNextFocusableComponent(ivTextOrt);

        add(ivLabelTelefonnummer);
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbl_main.setConstraints(ivLabelTelefonnummer, gbc);

        add(ivTextTelefonnummer);
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbl_main.setConstraints(ivTextTelefonnummer, gbc);
        ivTextTelefonnummer.setNextFocusableComponent(ivTextInternet);

        add(ivLabelOrt);
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbl_main.setConstraints(ivLabelOrt, gbc);

        add(ivTextOrt);
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbl_main.setConstraints(ivTextOrt, gbc);
        ivTextOrt.setNextFocusableComponent(ivTextOption1);

        add(ivLabelInternet);
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbl_main.setConstraints(ivLabelInternet, gbc);

        add(ivTextInternet);
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbl_main.setConstraints(ivTextInternet, gbc);
        ivTextInternet.setNextFocusableComponent(ivTextEMail);

        add(ivLabelOption1);
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbl_main.setConstraints(ivLabelOption1, gbc);

        add(ivTextOption1);
        gbc.gridx = 4;
        gbc.gridy = 4;
        gbl_main.setConstraints(ivTextOption1, gbc);
        ivTextOption1.setNextFocusableComponent(ivTextOption2);

        add(ivLabelEMail);
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbl_main.setConstraints(ivLabelEMail, gbc);

        add(ivTextEMail);
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbl_main.setConstraints(ivTextEMail, gbc);
        ivTextEMail.setNextFocusableComponent(ivTextBeschreibung);

        add(ivLabelOption2);
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbl_main.setConstraints(ivLabelOption2, gbc);

        add(ivTextOption2);
        gbc.gridx = 4;
        gbc.gridy = 5;
        gbl_main.setConstraints(ivTextOption2, gbc);
        ivTextOption2.setNextFocusableComponent(ivTextOption3);

        add(ivLabelBeschreibung);
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbl_main.setConstraints(ivLabelBeschreibung, gbc);

        add(ivTextBeschreibung);
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbl_main.setConstraints(ivTextBeschreibung, gbc);
        // Links the bottom of the left column to the top of the right column.
        ivTextBeschreibung.setNextFocusableComponent(ivTextAnschrift);

        add(ivLabelOption3);
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbl_main.setConstraints(ivLabelOption3, gbc);

        add(ivTextOption3);
        gbc.gridx = 4;
        gbc.gridy = 6;
        gbl_main.setConstraints(ivTextOption3, gbc);

        // No entry is held yet, so this leaves every field empty and read-only.
        update();
    }

    /**
     * Creates the form on the first call and returns that same instance on every later call.
     */
    public static EintragsFormular getInstanceOf() {
        if (cvEintragsFormular == null) {
            cvEintragsFormular = new EintragsFormular();
        }
        return cvEintragsFormular;
    }

    /**
     * Passing null clears the form. Edits not yet fetched through getFaxbucheintragAktualisiert
     * are lost, because update refills or empties every field.
     */
    public void setFaxbucheintrag(Faxbucheintrag pvFaxbucheintrag) {
        this.ivFaxbucheintrag = pvFaxbucheintrag;
        update();
    }

    /**
     * Maps null and the literal text "null" to an empty string, so a value stored as "null" shows
     * as an empty field; any other string passes through unchanged.
     */
    private String notNull(String pvString) {
        if (pvString == null || pvString.equals("null")) {
            pvString = "";
        }
        return pvString;
    }

    public void update() {
        // setTextFelderEnabled(true) also empties every field, so the assignments below must
        // follow it; in the reverse order the form would end up blank.
        if (ivFaxbucheintrag != null) {
            setTextFelderEnabled(true);
            ivTextName.setText(notNull(ivFaxbucheintrag.getName()));
            ivTextFaxnummer.setText(notNull(ivFaxbucheintrag.getFaxnummer()));
            ivTextTelefonnummer.setText(notNull(ivFaxbucheintrag.getTelefonnummer()));
            ivTextAnschrift.setText(notNull(ivFaxbucheintrag.getAnschrift()));
            ivTextPLZ.setText(notNull(ivFaxbucheintrag.getPLZ()));
            ivTextOrt.setText(notNull(ivFaxbucheintrag.getOrt()));
            ivTextBeschreibung.setText(notNull(ivFaxbucheintrag.getBeschreibung()));
            ivTextInternet.setText(notNull(ivFaxbucheintrag.getInternet()));
            ivTextEMail.setText(notNull(ivFaxbucheintrag.getEMail()));
            ivTextOption1.setText(notNull(ivFaxbucheintrag.getOption1()));
            ivTextOption2.setText(notNull(ivFaxbucheintrag.getOption2()));
            ivTextOption3.setText(notNull(ivFaxbucheintrag.getOption3()));
        } else {
            setTextFelderEnabled(false);
        }
    }

    /**
     * Besides switching editability, this empties all twelve fields whatever the flag. Callers
     * that want content shown must set it afterwards, as update does.
     */
    public void setTextFelderEnabled(boolean pvEnabled) {
        ivTextName.setEditable(pvEnabled);
        ivTextFaxnummer.setEditable(pvEnabled);
        ivTextTelefonnummer.setEditable(pvEnabled);
        ivTextAnschrift.setEditable(pvEnabled);
        ivTextPLZ.setEditable(pvEnabled);
        ivTextOrt.setEditable(pvEnabled);
        ivTextBeschreibung.setEditable(pvEnabled);
        ivTextInternet.setEditable(pvEnabled);
        ivTextEMail.setEditable(pvEnabled);
        ivTextOption1.setEditable(pvEnabled);
        ivTextOption2.setEditable(pvEnabled);
        ivTextOption3.setEditable(pvEnabled);


        ivTextName.setText("");
        ivTextFaxnummer.setText("");
        ivTextTelefonnummer.setText("");
        ivTextAnschrift.setText("");
        ivTextPLZ.setText("");
        ivTextOrt.setText("");
        ivTextBeschreibung.setText("");
        ivTextInternet.setText("");
        ivTextEMail.setText("");
        ivTextOption1.setText("");
        ivTextOption2.setText("");
        ivTextOption3.setText("");
    }

    /**
     * Reads the text field, not the held entry, so it includes unsaved edits and gives an empty
     * string when no entry is shown.
     */
    public String getFaxnummer() {
        return ivTextFaxnummer.getText();
    }

    /**
     * Copies every field's current text into the held object itself and returns that object; empty
     * fields are stored as empty strings, not null. With no entry held it changes nothing and
     * returns null, which callers treat as no entry selected.
     */
    public Faxbucheintrag getFaxbucheintragAktualisiert() {
        if (ivFaxbucheintrag != null) {
            ivFaxbucheintrag.setName(ivTextName.getText());
            ivFaxbucheintrag.setFaxnummer(ivTextFaxnummer.getText());
            ivFaxbucheintrag.setTelefonnummer(ivTextTelefonnummer.getText());
            ivFaxbucheintrag.setAnschrift(ivTextAnschrift.getText());
            ivFaxbucheintrag.setPLZ(ivTextPLZ.getText());
            ivFaxbucheintrag.setOrt(ivTextOrt.getText());
            ivFaxbucheintrag.setBeschreibung(ivTextBeschreibung.getText());
            ivFaxbucheintrag.setInternet(ivTextInternet.getText());
            ivFaxbucheintrag.setEMail(ivTextEMail.getText());
            ivFaxbucheintrag.setOption1(ivTextOption1.getText());
            ivFaxbucheintrag.setOption2(ivTextOption2.getText());
            ivFaxbucheintrag.setOption3(ivTextOption3.getText());
        }
        return ivFaxbucheintrag;
    }
}
