// Stand-in for the outside library's org.opensourcephysics.display.DrawingFrame.
package org.opensourcephysics.display;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

/**
 * An OSPFrame with a DrawingPanel in its centre; closing disposes it. It shows itself once made,
 * after the making code, a subclass's included, has added its components.
 */
public class DrawingFrame extends OSPFrame {
  protected DrawingPanel drawingPanel;

  public DrawingFrame(DrawingPanel panel) {
    super("Drawing Frame");
    drawingPanel = panel;
    getContentPane().add(panel, BorderLayout.CENTER);
    setSize(450, 450);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    SwingUtilities.invokeLater(() -> setVisible(true));
  }
}
