// Stand-in for the outside library's org.opensourcephysics.display3d.DZAxis; see DShape.
package org.opensourcephysics.display3d;

/**
 * The z axis from min to max with a tick every scale units.
 */
public class DZAxis extends DAxis {
  public DZAxis(double min, double max, double scale) {
    super("z", min, max, scale, 0, 0, 1);
  }
}
