/*
 * Provides the single export window: a 300x200 frame centred on screen whose only tab holds the
 * shared CVSExportPanel. getInstanceOf builds it on first use. Closing the window only hides it,
 * so later calls show the same frame with its panel state kept.
 */
package de.velviren.csfax.client.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class ExportierenDialog extends JFrame {
    private ResourceBundle ivRB = ResourceBundle.getBundle("i18n");

    private static ExportierenDialog cvExportierenDialog = null;

    private ExportierenDialog() {
        // Keeps the frame hidden while it is assembled; it appears only when a caller shows it.
        hide();
        setSize(300, 200);
        setTitle(this.ivRB.getString("Faxbuch.Exportieren.Ueberschrift"));
        // The icon is looked up through the class loader, so the path is relative to the classpath
        // root, not to this class's package.
        URL lvIconURL = getClass().getClassLoader().getResource("de/velviren/csfax/client/trayicon/images/csfax.gif");
        setIconImage(new ImageIcon(lvIconURL).getImage());
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame from its set size; on a 1920x1080 screen it lands at 810, 440.
        setLocation(dim.width / 2 - getSize().width / 2, dim.height / 2 - getSize().height / 2);
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        JTabbedPane tabPane = new JTabbedPane();
        tabPane.addTab(this.ivRB.getString("Faxbuch.Exportieren.CVSExport"), CVSExportPanel.getInstanceOf());
        contentPane.add(tabPane, "Center");

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                ExportierenDialog.getInstanceOf().hide();
            }
        });
    }

    public static ExportierenDialog getInstanceOf() {
        if (cvExportierenDialog == null)
            cvExportierenDialog = new ExportierenDialog();
        return cvExportierenDialog;
    }
}
