// Stand-in for the outside library's org.opensourcephysics.display3d.DYAxis; see DShape.
package org.opensourcephysics.display3d;

/**
 * The y axis from min to max with a tick every scale units.
 */
public class DYAxis extends DAxis {
  public DYAxis(double min, double max, double scale) {
    super("y", min, max, scale, 0, 1, 0);
  }
}
