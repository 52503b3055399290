/*
 * Checks Helium3DApp with an AnimationControl. Running the thread for a while must move both
 * electrons, grow their two trails equally and keep the control's x1 in step with state[0]. clear
 * must cut each trail back to one point. A dt typed before initializeAnimation must survive it and
 * a step.
 */
package org.opensourcephysics.davidson.physics3d.helium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.OSPControl;

class Helium3DAppTest {

  @Test
  void electronsMoveAndTheirTrailsGrowUntilCleared() throws Exception {
    Helium3DApp app = new Helium3DApp();
    OSPControl control = new AnimationControl(app);
    control.addButton("clear", "Clear Trails");
    app.setControl(control);
    // Before any step each trail holds a single point.
    assertEquals(1, app.system.trail1.getPointCount());
    app.startAnimation();
    Thread.sleep(800);
    app.stopAnimation();
    // After about 800 ms of running, state[0] and state[6] must differ from 3.0 and 1.0.
    assertNotEquals(3.0, app.state[0]);
    assertNotEquals(1.0, app.state[6]);
    assertTrue(app.system.trail1.getPointCount() > 5);
    assertEquals(app.system.trail1.getPointCount(), app.system.trail2.getPointCount());
    // The control's x1 must match state[0] once the animation has stopped.
    assertEquals(app.state[0], control.getDouble("x1"));
    app.clear();
    assertEquals(1, app.system.trail1.getPointCount());
  }

  @Test
  void typedDtStaysAndStepMovesTheElectrons() {
    Helium3DApp app = new Helium3DApp();
    OSPControl control = new AnimationControl(app);
    app.setControl(control);
    // The typed dt must outlast initializeAnimation and a step, and each step adds exactly one
    // trail point.
    control.setValue("dt", 0.1);
    app.initializeAnimation();
    int points = app.system.trail1.getPointCount();
    app.stepAnimation();
    assertEquals(0.1, control.getDouble("dt"));
    assertEquals(points + 1, app.system.trail1.getPointCount());
  }
}
