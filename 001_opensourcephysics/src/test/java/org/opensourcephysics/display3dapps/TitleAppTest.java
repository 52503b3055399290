/*
 * Checks TitleApp's falling ball and how a host reaches it. setControl alone must start the fall
 * from height 10. initializeAnimation puts the ball back at 10, and 300 steps must bring it below
 * 1 but above 0.5 before it rises again. A host gets the same control and a DrawingPanel3D by view
 * name.
 */
package org.opensourcephysics.display3dapps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.display3d.DrawingPanel3D;

class TitleAppTest {

  @Test
  void ballFallsFromTenAndBouncesOffTheFloor() throws Exception {
    TitleApp app = new TitleApp();
    app.setControl(new AnimationControl(app));
    // No start call is made, yet after 300 ms the height state[2] must be below 10, so setControl
    // starts the animation.
    Thread.sleep(300);
    assertTrue(app.state[2] < 10, "the ball falls from the start");
    app.stopAnimation();
    // With the thread stopped, initializeAnimation must put the ball back at height 10.
    app.initializeAnimation();
    assertEquals(10, app.state[2]);
    double lowest = 10;
    boolean rose = false;
    for (int i = 0; i < 300; i++) {
      double before = app.state[2];
      app.stepAnimation();
      lowest = Math.min(lowest, app.state[2]);
      // rose turns true only when the height grows after having been below 1, which a bounce gives
      // and the fall does not.
      rose |= lowest < 1 && app.state[2] > before;
    }
    assertTrue(lowest < 1 && lowest > 0.5, "touches the floor: " + lowest);
    assertTrue(rose, "comes back up");
  }

  /** The README's embedding example: a host takes the control and the view by name. */
  @Test
  void hostGetsControlAndDrawingPanel() {
    TitleApp app = new TitleApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
    Control hostControl = app.getControl();
    Object view = app.getManager().getView("drawingPanel");
    // Stops the animation that setControl started before the assertions run.
    app.stopAnimation();
    assertSame(control, hostControl);
    assertTrue(view instanceof DrawingPanel3D);
  }
}
