// Stand-in for the outside library's org.opensourcephysics.numerics.RK45MultiStep.
package org.opensourcephysics.numerics;

/**
 * An embedded Runge-Kutta 4(5) pair (Cash-Karp coefficients) with an adaptive internal step. Each
 * call to step() advances the state by the set step size in as many internal steps as the error
 * tolerance needs.
 */
public class RK45MultiStep {
  private static final double[][] A = {{}, {1.0/5}, {3.0/40, 9.0/40}, {3.0/10, -9.0/10, 6.0/5},
    {-11.0/54, 5.0/2, -70.0/27, 35.0/27},
    {1631.0/55296, 175.0/512, 575.0/13824, 44275.0/110592, 253.0/4096}};
  private static final double[] B5 = {37.0/378, 0, 250.0/621, 125.0/594, 0, 512.0/1771};
  private static final double[] B4 = {2825.0/27648, 0, 18575.0/48384, 13525.0/55296, 277.0/14336, 1.0/4};
  private final ODE ode;
  private double stepSize = 0.1;
  private double internalStep = 0.1;
  private double tolerance = 1.0e-6;

  public RK45MultiStep(ODE ode) {
    this.ode = ode;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
    internalStep = stepSize;
  }

  /**
   * Advances the state by the set step size.
   *
   * @return the step size
   */
  public double step() {
    double[] y = ode.getState();
    int n = y.length;
    double[][] k = new double[6][n];
    double[] tmp = new double[n];
    double done = 0;
    int tries = 0;
    while(Math.abs(done)<Math.abs(stepSize) && tries++<100000) {
      double h = internalStep;
      boolean truncated = Math.abs(done+h)>Math.abs(stepSize);
      if(truncated) h = stepSize-done;
      for(int s = 0; s<6; s++) {
        for(int i = 0; i<n; i++) {
          double sum = 0;
          for(int j = 0; j<s; j++) sum += A[s][j]*k[j][i];
          tmp[i] = y[i]+h*sum;
        }
        ode.getRate(tmp, k[s]);
      }
      double err = 0;
      for(int i = 0; i<n; i++) {
        double d = 0;
        for(int s = 0; s<6; s++) d += (B5[s]-B4[s])*k[s][i];
        err = Math.max(err, Math.abs(h*d));
      }
      boolean accepted = err<=tolerance||Math.abs(h)<1.0e-12||Double.isNaN(err);
      if(accepted) {
        for(int i = 0; i<n; i++) {
          double sum = 0;
          for(int s = 0; s<6; s++) sum += B5[s]*k[s][i];
          y[i] += h*sum;
        }
        done += h;
      }
      // grow or shrink the internal step toward the tolerance
      double factor = (err==0) ? 2 : 0.9*Math.pow(tolerance/err, 0.2);
      if(Double.isNaN(factor)) factor = 0.1;
      double next = h*Math.max(0.1, Math.min(2, factor));
      // an accepted step cut short to end on the set step size does not shrink the next call's step
      internalStep = (accepted&&truncated) ? Math.max(internalStep, next) : next;
    }
    return stepSize;
  }
}
