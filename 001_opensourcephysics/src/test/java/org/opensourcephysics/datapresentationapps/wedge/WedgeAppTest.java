/*
 * Runs WedgeApp without a control window. Stepping must count collisions between the ball and the
 * wedge, and setting Degrees through the app's OSPProperties changes theta. Calling
 * initializeAnimation again at the same angle must leave the ball's state untouched.
 */
package org.opensourcephysics.datapresentationapps.wedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.datapresentation.OSPProperties;

class WedgeAppTest {

  @Test
  void ballBouncesAndDegreesSetsTheWedge() {
    WedgeApp app = new WedgeApp();
    assertEquals(0, app.collisions);
    for (int i = 0; i < 300; i++) {
      app.stepAnimation();
    }
    assertTrue(app.collisions > 0);
    ((OSPProperties) app.getControl()).setValue("Degrees", 60);
    assertEquals(Math.toRadians(30), app.theta, 1e-12);
  }

  @Test
  void initializingAtTheSameAngleKeepsTheBallWhereItIs() {
    WedgeApp app = new WedgeApp();
    for (int i = 0; i < 50; i++) {
      app.stepAnimation();
    }
    double u = app.ball.getBallState()[0], h = app.ball.getBallState()[2];
    app.initializeAnimation();
    assertEquals(u, app.ball.getBallState()[0]);
    assertEquals(h, app.ball.getBallState()[2]);
    // With no change, theta keeps its 45-degree default.
    assertEquals(Math.toRadians(45), app.theta, 1e-12);
  }
}
