// Stand-in for the outside library's org.opensourcephysics.display3d.DPlane; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * A flat rectangle with the given width and height, shown by a small dot.
 */
public class DPlane extends DShape {
  public DPlane(double x, double y, double z, double width, double height) {
    this(x, y, z, width, height, null);
  }

  public DPlane(double x, double y, double z, double width, double height, Color color) {
    super(x, y, z, 0, color);
  }
}
