// Stand-in for the outside library's org.opensourcephysics.numerics.RK4.
package org.opensourcephysics.numerics;

/**
 * The classic fourth-order Runge-Kutta method. The state is read from the ODE at each step, so a
 * system may replace its state array between steps.
 */
public class RK4 {
  protected final ODE ode;
  protected double stepSize = 0.1;

  public RK4(ODE ode) {
    this.ode = ode;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  /**
   * Advances the state by one step of the set size.
   *
   * @return the step size
   */
  public double step() {
    double[] y = ode.getState();
    int n = y.length;
    double h = stepSize;
    double[] k1 = new double[n], k2 = new double[n], k3 = new double[n], k4 = new double[n];
    double[] tmp = new double[n];
    ode.getRate(y, k1);
    for(int i = 0; i<n; i++) tmp[i] = y[i]+h*k1[i]/2;
    ode.getRate(tmp, k2);
    for(int i = 0; i<n; i++) tmp[i] = y[i]+h*k2[i]/2;
    ode.getRate(tmp, k3);
    for(int i = 0; i<n; i++) tmp[i] = y[i]+h*k3[i];
    ode.getRate(tmp, k4);
    for(int i = 0; i<n; i++) y[i] += h*(k1[i]+2*k2[i]+2*k3[i]+k4[i])/6;
    return h;
  }
}
