// Stand-in for the outside library's org.opensourcephysics.display3d.DXAxis; see DShape.
package org.opensourcephysics.display3d;

/**
 * The x axis from min to max with a tick every scale units.
 */
public class DXAxis extends DAxis {
  public DXAxis(double min, double max, double scale) {
    super("x", min, max, scale, 1, 0, 0);
  }
}
