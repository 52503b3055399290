/*
 * Steps PendulumBifurcationApp by hand to check the g sweep and the plotted points. It then starts
 * the animation thread and checks that a reset stops the thread and a second reset returns g and
 * the plot to their start.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;

class PendulumBifurcationAppTest {

  @Test
  void sweepRaisesGAndPlotsOmegaThenResetStopsAndClears() throws Exception {
    PendulumBifurcationApp app = new PendulumBifurcationApp();
    app.setControl(new AnimationControl(app));
    for (int i = 0; i < 16; i++) {
      app.stepAnimation();
    }
    // 16 steps raise g from 0.9 to 0.902, so each step adds 0.000125.
    assertEquals(0.902, app.g, 1e-12);
    app.bifurcationPanel.setSize(400, 300);
    assertTrue(bluePixels(app.bifurcationPanel.render()) > 0);
    app.startAnimation();
    Thread.sleep(300);
    // The first reset must stop the running thread; the second restores g to 0.9 and clears the
    // plot, leaving no blue pixels.
    app.resetAnimation();
    assertNull(app.animationThread);
    app.resetAnimation();
    assertEquals(0.9, app.g);
    assertEquals(0, bluePixels(app.bifurcationPanel.render()));
  }

  /**
   * Counts pixels exactly equal to Color.blue, the colour the sweep test expects the plotted
   * points to have.
   */
  private static int bluePixels(BufferedImage image) {
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        if (image.getRGB(x, y) == Color.blue.getRGB()) n++;
      }
    }
    return n;
  }
}
