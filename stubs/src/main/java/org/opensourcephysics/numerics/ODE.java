// Stand-in for the outside library's org.opensourcephysics.numerics.ODE.
package org.opensourcephysics.numerics;

/**
 * A system of first-order differential equations: its state and the rate of each state entry.
 */
public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);

  /** Moves the shapes that show the state; does nothing unless a system draws itself. */
  default void updateDShapes() {}
}
