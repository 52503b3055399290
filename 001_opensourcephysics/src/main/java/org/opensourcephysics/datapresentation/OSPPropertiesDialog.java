package org.opensourcephysics.datapresentation;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

/**
 * A dialog holding the table of some OSPProperties.
 */
public class OSPPropertiesDialog extends JDialog {
  public OSPPropertiesDialog(OSPProperties properties) {
    getContentPane().add(new JScrollPane(new OSPPropertiesTable(properties)));
    setSize(260, 160);
  }
}
