// Stand-in for the outside library's org.opensourcephysics.display.OSPFrame.
package org.opensourcephysics.display;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A frame that can be kept hidden, and that ends the program when it is the main window and is
 * closed.
 */
public class OSPFrame extends JFrame {
  /** True when the program runs inside a host rather than on its own. */
  public static boolean appletMode = false;
  private boolean keepHidden, mainWindow;

  public OSPFrame(String title) {
    super(title);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if(mainWindow&&!appletMode) System.exit(0);
      }

      public void windowClosed(WindowEvent e) {
        windowClosing(e);
      }
    });
  }

  public void setKeepHidden(boolean keepHidden) {
    this.keepHidden = keepHidden;
    if(keepHidden) super.setVisible(false);
  }

  public void setMainWindow(boolean mainWindow) {
    this.mainWindow = mainWindow;
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible&&!keepHidden);
  }
}
