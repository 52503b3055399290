/*
 * Sets g to 0.9 through an AnimationControl, steps PendulumApp and checks how its datasets fill.
 * In normal mode every step adds a row to the time and phase data, while the Poincaré section gets
 * one point per drive period. After rapidPoincarePlotting, each step jumps a whole period and
 * feeds the section alone.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;

class PendulumAppTest {

  @Test
  void periodicSwingFillsTheViewsAndRapidPlotOnlyThePoincareSection() {
    PendulumApp app = new PendulumApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
    control.setValue("g", 0.9);
    app.initializeAnimation();
    for (int i = 0; i < 32 * 40; i++) {
      app.stepAnimation();
    }
    // The counts tie together: 1280 steps give 40 section points, one per 32 steps, while the time
    // and phase data get one row per step.
    assertEquals(40, app.poincareData.getRowCount());
    assertEquals(32 * 40, app.timeData.getRowCount());
    assertEquals(32 * 40, app.phaseData.getRowCount());
    double[] omega = app.poincareData.getYPoints();
    assertEquals(omega[38], omega[39], 1e-4); // one point per period once settled
    double[] power = app.powerData.getYPoints();
    int peak = 1;
    for (int k = 1; k < power.length; k++) {
      if (power[k] > power[peak]) peak = k;
    }
    // The power spectrum must peak at frequency 1/(3π), the inverse of the 3π span that a
    // rapid-mode step covers.
    assertEquals(1 / (3 * Math.PI), app.powerData.getXPoints()[peak], 1e-9);

    // From here one step must add exactly one section point, no phase row, and 3π of time.
    app.rapidPoincarePlotting();
    double t = app.pendulum.getState()[3];
    app.stepAnimation();
    assertEquals(41, app.poincareData.getRowCount());
    assertEquals(32 * 40, app.phaseData.getRowCount());
    assertEquals(t + 3 * Math.PI, app.pendulum.getState()[3], 1e-9);
  }
}
