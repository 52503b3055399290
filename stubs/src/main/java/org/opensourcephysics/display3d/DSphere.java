// Stand-in for the outside library's org.opensourcephysics.display3d.DSphere; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;

/**
 * A sphere of radius r.
 */
public class DSphere extends DShape {
  public DSphere(double x, double y, double z, double r) {
    this(x, y, z, r, null);
  }

  public DSphere(double x, double y, double z, double r, Color color) {
    super(x, y, z, r, color);
  }
}
