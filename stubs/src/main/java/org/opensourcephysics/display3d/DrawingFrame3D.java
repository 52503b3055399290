// Stand-in for the outside library's org.opensourcephysics.display3d.DrawingFrame3D; see
// DrawingPanel3D.
package org.opensourcephysics.display3d;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A frame showing a DrawingPanel3D; it shows itself once made.
 */
public class DrawingFrame3D extends JFrame {
  public DrawingFrame3D(DrawingPanel3D panel) {
    super("3D Drawing Frame");
    getContentPane().add(panel);
    setSize(450, 450);
    SwingUtilities.invokeLater(() -> setVisible(true));
  }
}
