// Stand-in for the outside library's org.opensourcephysics.display3d.DEllipsoid; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * An ellipsoid with semi-axes a, b and c, shown by a dot of its largest.
 */
public class DEllipsoid extends DShape {
  public DEllipsoid(double x, double y, double z, double a, double b, double c, Color color) {
    super(x, y, z, Math.max(a, Math.max(b, c)), color);
  }
}
