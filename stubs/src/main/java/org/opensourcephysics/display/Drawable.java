// Stand-in for the outside library's org.opensourcephysics.display.Drawable.
package org.opensourcephysics.display;

import java.awt.Graphics;

/**
 * An object that draws itself on a DrawingPanel.
 */
public interface Drawable {
  void draw(DrawingPanel panel, Graphics g);
}
