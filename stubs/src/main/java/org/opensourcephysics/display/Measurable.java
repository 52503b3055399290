// Stand-in for the outside library's org.opensourcephysics.display.Measurable.
package org.opensourcephysics.display;

/**
 * A Drawable with a world extent that a panel can autoscale to.
 */
public interface Measurable extends Drawable {
  boolean isMeasured();

  double getXMin();

  double getXMax();

  double getYMin();

  double getYMax();
}
