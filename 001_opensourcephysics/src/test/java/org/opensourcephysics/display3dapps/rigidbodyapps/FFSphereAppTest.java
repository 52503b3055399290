/*
 * Checks FFSphereApp. The quaternion must stay of unit length while each step adds a row to w1data
 * and qtotaldata. A reset after a step must write back the Euler angles the body started from. A
 * spin about the untilted axis must carry its angle through a reset.
 */
package org.opensourcephysics.display3dapps.rigidbodyapps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;

class FFSphereAppTest {

  @Test
  void quaternionKeepsUnitLengthWhileDatasetsFill() {
    FFSphereApp app = new FFSphereApp();
    app.setControl(new AnimationControl(app));
    for (int i = 1; i <= 200; i++) {
      app.stepAnimation();
      double[] q = app.state;
      // The quaternion components sit at state indices 0, 2, 4 and 6, and their length must stay 1
      // to within 1e-4.
      assertEquals(1, Math.sqrt(q[0] * q[0] + q[2] * q[2] + q[4] * q[4] + q[6] * q[6]), 1e-4);
      assertEquals(i, app.w1data.getRowCount());
      assertEquals(i, app.qtotaldata.getRowCount());
    }
  }

  @Test
  void stepRecoversTheEulerAnglesTheBodyStartedFrom() {
    FFSphereApp app = new FFSphereApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
    // With w'2 and w'3 at zero, one step and a reset must give back the same Euler angles in the
    // control.
    control.setValue("w'2", 0);
    control.setValue("w'3", 0);
    control.setValue("euler1", 0.3);
    control.setValue("euler2", 0.5);
    control.setValue("euler3", 0.2);
    app.initializeAnimation();
    app.stepAnimation();
    app.resetAnimation();
    assertEquals(0.3, control.getDouble("euler1"), 1e-9);
    assertEquals(0.5, control.getDouble("euler2"), 1e-9);
    assertEquals(0.2, control.getDouble("euler3"), 1e-9);
  }

  @Test
  void spinAboutTheUntiltedAxisKeepsItsAngleThroughReset() {
    FFSphereApp app = new FFSphereApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
    control.setValue("w'2", 0); // w'3 = 3 about the axis, euler1 = 1.2, euler2 = 0
    app.initializeAnimation();
    for (int i = 0; i < 5; i++) {
      app.stepAnimation();
    }
    app.resetAnimation();
    // Spinning at 3 for 5 steps of 0.01 adds 0.15, so euler1 + euler3 is expected to be 1.35; only
    // the sum is checked.
    assertEquals(1.2 + 5 * 0.01 * 3, control.getDouble("euler1") + control.getDouble("euler3"), 1e-9);
  }
}
