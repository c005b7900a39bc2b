/*
 * Builds the message box anew on every call. Each public variant clears the content pane and picks
 * an icon, with a caller's icon taking precedence over the type constant. It lays out the icon,
 * the message and a row of buttons, then sizes the window from a rough text-width estimate with a
 * per-variant minimum and centres it on the parent frame. Each variant resets its answer field
 * before the blocking show() and reads it afterwards, so the listeners of the current call are the
 * only ones that can set it. The colour setters only affect content built by later calls.
 */
package de.velviren.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal message box centred over its parent frame. Each show_ method replaces the content, sets size
 * and position, then blocks in show() until a button hides the dialog. It returns whatever that
 * button stored.
 */
public class MeinDialog extends JDialog
{

  /**
   * Values for the zeichenTyp argument. EINFACHE_MELDUNG and any value outside 1 to 4 match no
   * switch case, so no icon is shown unless the caller passes one.
   */
  public static final int EINFACHE_MELDUNG = 0;
  public static final int INFORMATIONS_MELDUNG = 1;
  public static final int WARNUNG_MELDUNG = 2;
  public static final int FRAGE_MELDUNG = 3;
  public static final int FEHLER_MELDUNG = 4;
  /**
   * Loaded from the classpath by erzeugeIcon while the instance is built. Every dialog is
   * constructed with these four icons, which the zeichenTyp switch then selects from.
   */
  private ImageIcon fragezeichen = erzeugeIcon("de/velviren/ui/images/fragezeichen.gif");
  private ImageIcon informationszeichen = erzeugeIcon("de/velviren/ui/images/informationszeichen.gif");
  private ImageIcon ausrufezeichen = erzeugeIcon("de/velviren/ui/images/ausrufezeichen.gif");
  private ImageIcon stopzeichen = erzeugeIcon("de/velviren/ui/images/stopzeichen.gif");
  /**
   * Read by gebePosition on every call, so a dialog built with a null frame fails with a
   * NullPointerException when it is positioned.
   */
  private JFrame parent;
  /**
   * Answer of the boolean variants. It is written only by their button listeners and reset to
   * false first, so hiding the dialog without a button, for example by closing the window, yields
   * false.
   */
  private boolean rueckgabe;
  /**
   * Answer of show_ja_nein_abbrechen: 1 for yes, -1 for no, 0 for cancel. The reset to 0 makes
   * closing the window count as cancel.
   */
  private int rueck;
  private int meldungsTyp = EINFACHE_MELDUNG;
  /**
   * Applied to the message label of the next dialog built, not to one already shown.
   */
  private Color textFarbe = Color.black;
  /**
   * Used as the background of the icon, message and button panels.
   */
  private Color hintergrundFarbe = Color.lightGray;
  /**
   * Supplies the button captions. ResourceBundle.getString throws MissingResourceException when a
   * velviren.ui.button key is absent, and that happens while a dialog is being built.
   */
  private ResourceBundle bundle = ResourceBundle.getBundle("i18n_ui");

  /**
   * Computes the top-left corner that puts the dialog's centre on the parent's centre, returned as
   * a Dimension with x in width and y in height. It reads getSize(), so it must run after setSize.
   * Example: parent at (100, 50) sized 800x600 and dialog 300x100 give x = 100 + 400 - 150 = 350
   * and y = 50 + 300 - 50 = 300. A dialog wider than its parent gets an x left of the parent's
   * edge.
   */
  private Dimension gebePosition()
  {
    double x = parent.getLocation().getX() + parent.getSize().getWidth() / 2 - getSize().getWidth() / 2;
    double y = parent.getLocation().getY() + parent.getSize().getHeight() / 2 - getSize().getHeight() / 2;

    return new Dimension((int) x, (int) y);
  }

  /**
   * Estimates the size needed as 6 pixels per character plus a 40-pixel margin, plus the icon
   * width and 20 pixels when there is an icon. Example: 30 characters with a 32x32 icon give 30 *
   * 6 + 40 + 32 + 20 = 272 by 32 + 80 = 112. Without an icon the height is 0, so the caller's
   * minimum of 100 decides. A null text throws a NullPointerException.
   */
  private Dimension gebeGroesse(String text, ImageIcon zeichen)
  {
    int breite = 0;
    int hoehe = 0;

    // Textbreite ermitteln
    breite = text.length() * 6 + 40;

    if (zeichen != null)
    {
      hoehe += zeichen.getIconHeight() + 80;
      breite += zeichen.getIconWidth() + 20;
    }

    return new Dimension(breite, hoehe);
  }

  /**
   * Shows a single button that only hides the dialog, so nothing is reported back.
   */
  public void show_ok(String titel, String meldung, int zeichenTyp, ImageIcon zusaetzlichesZeichen)
  {
    ImageIcon zeichen = zusaetzlichesZeichen;

    setTitle(titel);
    // Inhalt eines frueheren Aufrufs entfernen
    getContentPane().removeAll();

    // Panel 1
    JPanel panel1 = new JPanel();

    // A caller-supplied icon wins over zeichenTyp. The switch runs only when none is given.
    if (zusaetzlichesZeichen == null)
    {
      switch (zeichenTyp)
      {
      case INFORMATIONS_MELDUNG:
        zeichen = informationszeichen;
        break;
      case WARNUNG_MELDUNG:
        zeichen = ausrufezeichen;
        break;
      case FRAGE_MELDUNG:
        zeichen = fragezeichen;
        break;
      case FEHLER_MELDUNG:
        zeichen = stopzeichen;
        break;
      }
    }

    panel1.setLayout(new BorderLayout());

    // The west cell is added only with an icon, so that without one the message panel gets the
    // whole width.
    if (zeichen != null)
    {
      JPanel panelX = new JPanel();
      panelX.setBackground(hintergrundFarbe);
      JLabel label = new JLabel(zeichen);
      panelX.add(label);
      panelX.setAlignmentX(0.5f);
      panel1.add(panelX, "West");
    }

    // Added without a constraint, this panel goes to the BorderLayout centre of panel1.
    JPanel panelX = new JPanel();
    panelX.setBackground(hintergrundFarbe);
    panelX.setAlignmentX(0.5f);
    panelX.setAlignmentY(0.5f);
    JLabel label = new JLabel(meldung);
    label.setForeground(textFarbe);
    panelX.add(label);
    panel1.add(panelX);

    // The content pane of a JDialog uses BorderLayout by default, so these strings select the
    // centre and the bottom row.
    getContentPane().add(panel1, "Center");

    JPanel panel2 = new JPanel();
    panel2.setBackground(hintergrundFarbe);
    MeinButton button = new MeinButton(bundle.getString("velviren.ui.button.ok"));
    panel2.add(button);

    getContentPane().add(panel2, "South");

    // The listener belongs to a button created in this call. Buttons from earlier calls went with
    // removeAll, so their listeners can no longer fire.
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setVisible(false);
      }
    });

    // Maximale Breite/Hoehe bestimmen
    double maxbreite = 100.0;
    double maxhoehe = 100.0;

    // Dialogbreite nach Meldungstexte richten
    Dimension groessen = gebeGroesse(meldung, zeichen);

    // The size estimate can only enlarge the minimum. Example: 10 characters without an icon give
    // 100 by 0, so the dialog stays 100x100.
    if (groessen.getWidth() > maxbreite)
      maxbreite = groessen.getWidth();

    if (groessen.getHeight() > maxhoehe)
      maxhoehe = groessen.getHeight();

    // Sizing has to come before gebePosition, which centres using the current size.
    setSize((int) maxbreite, (int) maxhoehe);

    Dimension position = gebePosition();
    setLocation((int) position.getWidth(), (int) position.getHeight());

    // The dialog is modal, so this blocks until it is hidden and events keep being dispatched
    // meanwhile. A button listener hides it after storing its answer.
    show();

    return;
  }

  /**
   * Uses the icon chosen by zeichenTyp.
   */
  public void show_ok(String titel, String meldung, int zeichenTyp)
  {
    show_ok(titel, meldung, zeichenTyp, null);
    return;
  }

  /**
   * Plain message without an icon.
   */
  public void show_ok(String titel, String meldung)
  {
    show_ok(titel, meldung, EINFACHE_MELDUNG, null);
    return;
  }

  /**
   * Offers only a cancel button. It returns true when that button was pressed and false when the
   * window was closed some other way.
   */
  public boolean show_abbrechen(String titel, String meldung, int zeichenTyp, ImageIcon zusaetzlichesZeichen)
  {
    rueckgabe = false;
    ImageIcon zeichen = zusaetzlichesZeichen;

    setTitle(titel);
    getContentPane().removeAll();

    // Panel 1
    JPanel panel1 = new JPanel();

    if (zusaetzlichesZeichen == null)
    {
      switch (zeichenTyp)
      {
      case INFORMATIONS_MELDUNG:
        zeichen = informationszeichen;
        break;
      case WARNUNG_MELDUNG:
        zeichen = ausrufezeichen;
        break;
      case FRAGE_MELDUNG:
        zeichen = fragezeichen;
        break;
      case FEHLER_MELDUNG:
        zeichen = stopzeichen;
        break;
      }
    }

    panel1.setLayout(new BorderLayout());

    if (zeichen != null)
    {
      JPanel panelX = new JPanel();
      panelX.setBackground(hintergrundFarbe);
      JLabel label = new JLabel(zeichen);
      panelX.add(label);
      panelX.setAlignmentX(0.5f);
      panel1.add(panelX, "West");
    }

    JPanel panelX = new JPanel();
    panelX.setBackground(hintergrundFarbe);
    panelX.setAlignmentX(0.5f);
    panelX.setAlignmentY(0.5f);
    JLabel label = new JLabel(meldung);
    label.setForeground(textFarbe);
    panelX.add(label);
    panel1.add(panelX);

    getContentPane().add(panel1, "Center");

    JPanel panel2 = new JPanel();
    panel2.setBackground(hintergrundFarbe);
    MeinButton button = new MeinButton(bundle.getString("velviren.ui.button.abbrechen"));
    panel2.add(button);

    getContentPane().add(panel2, "South");

    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The only path to true in this variant.
        rueckgabe = true;
        setVisible(false);
      }
    });

    // Maximale Breite/Hoehe bestimmen
    double maxbreite = 100.0;
    double maxhoehe = 100.0;

    // Dialogbreite nach Meldungstexte richten
    Dimension groessen = gebeGroesse(meldung, zeichen);

    if (groessen.getWidth() > maxbreite)
      maxbreite = groessen.getWidth();

    if (groessen.getHeight() > maxhoehe)
      maxhoehe = groessen.getHeight();

    setSize((int) maxbreite, (int) maxhoehe);

    Dimension position = gebePosition();
    setLocation((int) position.getWidth(), (int) position.getHeight());

    show();

    return rueckgabe;
  }

  public boolean show_abbrechen(String titel, String meldung, int zeichenTyp)
  {
    return show_abbrechen(titel, meldung, zeichenTyp, null);
  }

  public boolean show_abbrechen(String titel, String meldung)
  {
    return show_abbrechen(titel, meldung, EINFACHE_MELDUNG, null);
  }

  /**
   * OK returns true and cancel returns false. The minimum width is 200 because two buttons share
   * the bottom row.
   */
  public boolean show_ok_Abbrechen(String titel, String meldung, int zeichenTyp, ImageIcon zusaetzlichesZeichen)
  {
    rueckgabe = false;
    ImageIcon zeichen = zusaetzlichesZeichen;

    setTitle(titel);
    getContentPane().removeAll();

    // Panel 1
    JPanel panel1 = new JPanel();

    if (zusaetzlichesZeichen == null)
    {
      switch (zeichenTyp)
      {
      case INFORMATIONS_MELDUNG:
        zeichen = informationszeichen;
        break;
      case WARNUNG_MELDUNG:
        zeichen = ausrufezeichen;
        break;
      case FRAGE_MELDUNG:
        zeichen = fragezeichen;
        break;
      case FEHLER_MELDUNG:
        zeichen = stopzeichen;
        break;
      }
    }

    panel1.setLayout(new BorderLayout());

    if (zeichen != null)
    {
      JPanel panelX = new JPanel();
      panelX.setBackground(hintergrundFarbe);
      JLabel label = new JLabel(zeichen);
      panelX.add(label);
      panelX.setAlignmentX(0.5f);
      panel1.add(panelX, "West");
    }

    JPanel panelX = new JPanel();
    panelX.setBackground(hintergrundFarbe);
    panelX.setAlignmentX(0.5f);
    panelX.setAlignmentY(0.5f);
    JLabel label = new JLabel(meldung);
    label.setForeground(textFarbe);
    panelX.add(label);
    panel1.add(panelX);

    getContentPane().add(panel1, "Center");

    JPanel panel2 = new JPanel();
    panel2.setBackground(hintergrundFarbe);
    MeinButton button1 = new MeinButton(bundle.getString("velviren.ui.button.ok"));
    panel2.add(button1);

    getContentPane().add(panel2, "South");

    button1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueckgabe = true;
        setVisible(false);
      }
    });

    MeinButton button2 = new MeinButton(bundle.getString("velviren.ui.button.abbrechen"));
    panel2.add(button2);

    button2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueckgabe = false;
        setVisible(false);
      }
    });

    // Maximale Breite/Hoehe bestimmen
    double maxbreite = 200.0;
    double maxhoehe = 100.0;

    // Dialogbreite nach Meldungstexte richten
    Dimension groessen = gebeGroesse(meldung, zeichen);

    if (groessen.getWidth() > maxbreite)
      maxbreite = groessen.getWidth();

    if (groessen.getHeight() > maxhoehe)
      maxhoehe = groessen.getHeight();

    setSize((int) maxbreite, (int) maxhoehe);

    Dimension position = gebePosition();
    setLocation((int) position.getWidth(), (int) position.getHeight());

    show();

    return rueckgabe;
  }

  public boolean show_ok_Abbrechen(String titel, String meldung, int zeichenTyp)
  {
    return show_ok_Abbrechen(titel, meldung, zeichenTyp, null);
  }

  public boolean show_ok_Abbrechen(String titel, String meldung)
  {
    return show_ok_Abbrechen(titel, meldung, EINFACHE_MELDUNG, null);
  }

  /**
   * Same layout as show_ok_Abbrechen, with yes and no captions. Yes returns true, while no or
   * closing the window returns false.
   */
  public boolean show_ja_nein(String titel, String meldung, int zeichenTyp, ImageIcon zusaetzlichesZeichen)
  {
    rueckgabe = false;
    ImageIcon zeichen = zusaetzlichesZeichen;

    setTitle(titel);
    getContentPane().removeAll();

    // Panel 1
    JPanel panel1 = new JPanel();

    if (zusaetzlichesZeichen == null)
    {
      switch (zeichenTyp)
      {
      case INFORMATIONS_MELDUNG:
        zeichen = informationszeichen;
        break;
      case WARNUNG_MELDUNG:
        zeichen = ausrufezeichen;
        break;
      case FRAGE_MELDUNG:
        zeichen = fragezeichen;
        break;
      case FEHLER_MELDUNG:
        zeichen = stopzeichen;
        break;
      }
    }

    panel1.setLayout(new BorderLayout());

    if (zeichen != null)
    {
      JPanel panelX = new JPanel();
      panelX.setBackground(hintergrundFarbe);
      JLabel label = new JLabel(zeichen);
      panelX.add(label);
      panelX.setAlignmentX(0.5f);
      panel1.add(panelX, "West");
    }

    JPanel panelX = new JPanel();
    panelX.setBackground(hintergrundFarbe);
    panelX.setAlignmentX(0.5f);
    panelX.setAlignmentY(0.5f);
    JLabel label = new JLabel(meldung);
    label.setForeground(textFarbe);
    panelX.add(label);
    panel1.add(panelX);

    getContentPane().add(panel1, "Center");

    JPanel panel2 = new JPanel();
    panel2.setBackground(hintergrundFarbe);
    MeinButton button1 = new MeinButton(bundle.getString("velviren.ui.button.ja"));
    panel2.add(button1);

    getContentPane().add(panel2, "South");

    button1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueckgabe = true;
        setVisible(false);
      }
    });

    MeinButton button2 = new MeinButton(bundle.getString("velviren.ui.button.nein"));
    panel2.add(button2);

    button2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueckgabe = false;
        setVisible(false);
      }
    });

    // Maximale Breite/Hoehe bestimmen
    double maxbreite = 200.0;
    double maxhoehe = 100.0;

    // Dialogbreite nach Meldungstexte richten
    Dimension groessen = gebeGroesse(meldung, zeichen);

    if (groessen.getWidth() > maxbreite)
      maxbreite = groessen.getWidth();

    if (groessen.getHeight() > maxhoehe)
      maxhoehe = groessen.getHeight();

    setSize((int) maxbreite, (int) maxhoehe);

    Dimension position = gebePosition();
    setLocation((int) position.getWidth(), (int) position.getHeight());

    show();

    return rueckgabe;
  }

  public boolean show_ja_nein(String titel, String meldung, int zeichenTyp)
  {
    return show_ja_nein(titel, meldung, zeichenTyp, null);
  }

  public boolean show_ja_nein(String titel, String meldung)
  {
    return show_ja_nein(titel, meldung, EINFACHE_MELDUNG, null);
  }

  /**
   * Three-way choice. The minimum width of 300 leaves room for three buttons.
   */
  public int show_ja_nein_abbrechen(String titel, String meldung, int zeichenTyp, ImageIcon zusaetzlichesZeichen)
  {
    rueck = 0;
    ImageIcon zeichen = zusaetzlichesZeichen;

    setTitle(titel);
    getContentPane().removeAll();

    // Panel 1
    JPanel panel1 = new JPanel();

    if (zusaetzlichesZeichen == null)
    {
      switch (zeichenTyp)
      {
      case INFORMATIONS_MELDUNG:
        zeichen = informationszeichen;
        break;
      case WARNUNG_MELDUNG:
        zeichen = ausrufezeichen;
        break;
      case FRAGE_MELDUNG:
        zeichen = fragezeichen;
        break;
      case FEHLER_MELDUNG:
        zeichen = stopzeichen;
        break;
      }
    }

    panel1.setLayout(new BorderLayout());

    if (zeichen != null)
    {
      JPanel panelX = new JPanel();
      panelX.setBackground(hintergrundFarbe);
      JLabel label = new JLabel(zeichen);
      panelX.add(label);
      panelX.setAlignmentX(0.5f);
      panel1.add(panelX, "West");
    }

    JPanel panelX = new JPanel();
    panelX.setBackground(hintergrundFarbe);
    panelX.setAlignmentX(0.5f);
    panelX.setAlignmentY(0.5f);
    JLabel label = new JLabel(meldung);
    label.setForeground(textFarbe);
    panelX.add(label);
    panel1.add(panelX);

    getContentPane().add(panel1, "Center");

    JPanel panel2 = new JPanel();
    panel2.setBackground(hintergrundFarbe);
    MeinButton button1 = new MeinButton(bundle.getString("velviren.ui.button.ja"));
    panel2.add(button1);

    getContentPane().add(panel2, "South");

    button1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueck = 1;
        setVisible(false);
      }
    });

    MeinButton button2 = new MeinButton(bundle.getString("velviren.ui.button.nein"));
    panel2.add(button2);

    button2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        rueck = -1;
        setVisible(false);
      }
    });

    MeinButton button3 = new MeinButton(bundle.getString("velviren.ui.button.abbrechen"));
    panel2.add(button3);

    button3.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Same value as the reset at the start, so cancel and closing the window cannot be told
        // apart.
        rueck = 0;
        setVisible(false);
      }
    });

    // Maximale Breite/Hoehe bestimmen
    double maxbreite = 300.0;
    double maxhoehe = 100.0;

    // Dialogbreite nach Meldungstexte richten
    Dimension groessen = gebeGroesse(meldung, zeichen);

    if (groessen.getWidth() > maxbreite)
      maxbreite = groessen.getWidth();

    if (groessen.getHeight() > maxhoehe)
      maxhoehe = groessen.getHeight();

    setSize((int) maxbreite, (int) maxhoehe);

    Dimension position = gebePosition();
    setLocation((int) position.getWidth(), (int) position.getHeight());

    show();

    return rueck;
  }

  public int show_ja_nein_abbrechen(String titel, String meldung, int zeichenTyp)
  {
    return show_ja_nein_abbrechen(titel, meldung, zeichenTyp, null);
  }

  public int show_ja_nein_abbrechen(String titel, String meldung)
  {
    return show_ja_nein_abbrechen(titel, meldung, EINFACHE_MELDUNG, null);
  }

  /**
   * Takes effect on the next show_ call, because the colour is read only while content is built.
   */
  public void setzeTextFarbe(Color farbe)
  {
    textFarbe = farbe;
  }

  public Color gebeTextFarbe()
  {
    return textFarbe;
  }

  /**
   * Also affects only dialogs built later.
   */
  public void setzeHintergrundFarbe(Color farbe)
  {
    hintergrundFarbe = farbe;
  }

  public Color gebeHintergrundFarbe()
  {
    return hintergrundFarbe;
  }

  /**
   * Modal from the start. The empty title is replaced by each show_ call.
   */
  public MeinDialog(JFrame parent)
  {
    super(parent, "", true);
    this.parent = parent;

    // Keeps the size computed per call from being changed by the user.
    setResizable(false);
  }

  /**
   * The path is resolved from the classpath root, so it has no leading slash.
   */
  private ImageIcon erzeugeIcon(String path)
  {
    URL iconURL = getClass().getClassLoader().getResource(path);
    return new ImageIcon(iconURL);
  }

}
