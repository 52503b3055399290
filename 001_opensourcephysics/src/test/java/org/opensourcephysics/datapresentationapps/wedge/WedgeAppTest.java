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
}
