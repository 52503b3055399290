package org.opensourcephysics.datapresentation;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * A menu bar with a File menu holding Exit.
 */
public class DataMenubar extends JMenuBar {
  public DataMenubar() {
    JMenu file = new JMenu("File");
    JMenuItem exit = new JMenuItem("Exit");
    exit.addActionListener(e -> System.exit(0));
    file.add(exit);
    add(file);
  }
}
