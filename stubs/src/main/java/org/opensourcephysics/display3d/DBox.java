// Stand-in for the outside library's org.opensourcephysics.display3d.DBox; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * A box with the given side lengths, shown by a dot of half its shortest side.
 */
public class DBox extends DShape {
  public DBox(double x, double y, double z, double sx, double sy, double sz, Color color) {
    super(x, y, z, Math.min(sx, Math.min(sy, sz))/2, color);
  }
}
