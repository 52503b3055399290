// Stand-in for the outside library's org.opensourcephysics.display3d.DCylinder; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * A cylinder of radius r and height h, shown by a dot of its radius.
 */
public class DCylinder extends DShape {
  public DCylinder(double x, double y, double z, double r, double h, Color color) {
    super(x, y, z, r, color);
  }
}
