// Stand-in for the outside library's org.opensourcephysics.display3d.DCone; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * A cone of base radius r and height h, shown by a dot of its radius.
 */
public class DCone extends DShape {
  public DCone(double x, double y, double z, double r, double h, Color color) {
    super(x, y, z, r, color);
  }
}
