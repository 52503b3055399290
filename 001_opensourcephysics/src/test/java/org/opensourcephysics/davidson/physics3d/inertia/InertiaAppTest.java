/*
 * Checks that InertiaApp turns its box. The box must turn while the animation thread runs and on
 * each direct updateDShapes call, and clear must restore the rotation it sets. A dt typed before
 * initializeAnimation must survive a step that turns the box.
 */
package org.opensourcephysics.davidson.physics3d.inertia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.vecmath.Matrix3d;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;

class InertiaAppTest {

  @Test
  void boxTurnsOnEachUpdateAndClearPutsItBack() throws Exception {
    InertiaApp app = new InertiaApp();
    app.setControl(new AnimationControl(app));
    // clear runs first, so the start matrix is the one that clear restores at the end.
    app.clear();
    Matrix3d start = app.system.boxGroup.getRotationMatrix();
    app.startAnimation();
    Thread.sleep(400);
    app.stopAnimation();
    Matrix3d turned = app.system.boxGroup.getRotationMatrix();
    assertNotEquals(start, turned);
    // updateDShapes alone must turn the box further, without the animation thread.
    app.system.updateDShapes();
    assertNotEquals(turned, app.system.boxGroup.getRotationMatrix());
    app.clear();
    assertEquals(start, app.system.boxGroup.getRotationMatrix());
  }

  @Test
  void typedDtStaysAndStepTurnsTheBox() {
    InertiaApp app = new InertiaApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
    // The typed dt must still be in the control after initializeAnimation and one step.
    control.setValue("dt", 0.05);
    app.initializeAnimation();
    Matrix3d before = app.system.boxGroup.getRotationMatrix();
    app.stepAnimation();
    assertEquals(0.05, control.getDouble("dt"));
    assertNotEquals(before, app.system.boxGroup.getRotationMatrix());
  }
}
