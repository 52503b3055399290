package org.opensourcephysics.davidson.chaos.pendulum;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;

/**
 * A damped pendulum driven by a periodic torque. The state is {omega, theta, drive phase, t}:
 * d omega/dt = -omega/q - sin theta + g cos phase, d theta/dt = omega, d phase/dt = 2/3.
 */
public class Pendulum implements ODE {
  /** The longest solver substep. */
  static final double MAX_SUBSTEP = 0.05;
  double[] state = new double[4];
  double g, q = 2, dt = 0.1;
  RK4 solver = new RK4(this);

  public void setInitialState(double omega, double theta, double phase, double t, double g, double q) {
    state[0] = omega;
    state[1] = theta;
    state[2] = phase;
    state[3] = t;
    setParameters(g, q);
  }

  public void setParameters(double g, double q) {
    this.g = g;
    this.q = q;
  }

  public void setDt(double dt) {
    this.dt = dt;
  }

  /**
   * Advances the state by dt in equal RK4 substeps no longer than MAX_SUBSTEP.
   */
  public void step() {
    int n = (int) Math.ceil(dt/MAX_SUBSTEP);
    solver.setStepSize(dt/n);
    for(int i = 0; i<n; i++) {
      solver.step();
    }
  }

  /**
   * Gets the live state array.
   *
   * @return {omega, theta, drive phase, t}
   */
  public double[] getState() {
    return state;
  }

  public void getRate(double[] s, double[] rate) {
    rate[0] = -s[0]/q-Math.sin(s[1])+g*Math.cos(s[2]);
    rate[1] = s[0];
    rate[2] = 2.0/3.0;
    rate[3] = 1;
  }
}
