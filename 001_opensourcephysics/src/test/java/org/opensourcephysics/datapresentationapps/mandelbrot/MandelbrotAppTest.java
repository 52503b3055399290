/*
 * Drives MandelbrotApp's panel. The first drawing must colour a point inside the set differently
 * from one outside it. A Zoom Out click must widen the real range fourfold and write the new
 * bounds into the properties. Editing re min in the properties must redraw with that bound. Each
 * test waits up to 20 seconds for the drawing thread before reading the image, and stops the panel
 * at the end.
 */
package org.opensourcephysics.datapresentationapps.mandelbrot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.datapresentation.MouseActionInfo;

class MandelbrotAppTest {

  @Test
  void drawsTheSetThenZoomOutDrawsFourTimesWider() throws Exception {
    MandelbrotApp app = new MandelbrotApp();
    MandelbrotPanel panel = app.dataPanel;
    panel.thread.join(20000);
    int inside = panel.image.getRGB(150, 150); // c = -0.5
    int outside = panel.image.getRGB(0, 0); // c = -2 + 1.5i
    assertEquals(0xff000000, inside);
    assertNotEquals(0xff000000, outside);
    double width = panel.getScale().getWidth();
    // Choosing the tool and then releasing the mouse at (100, 100) zooms out, so the real width
    // must become four times the scale's earlier width.
    panel.processTool("Zoom Out", null);
    MouseEvent click = new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 100, 100, 1, false);
    panel.mouseReleased(new MouseActionInfo(click));
    assertEquals(4 * width, panel.reMax - panel.reMin, 1e-9);
    assertEquals(panel.reMin, panel.mandelbrotProperties.getDouble("re min"));
    panel.stop();
  }

  @Test
  void scaleEditedInTheDialogDrawsTheNewBounds() throws Exception {
    MandelbrotApp app = new MandelbrotApp();
    MandelbrotPanel panel = app.dataPanel;
    panel.thread.join(20000);
    // After the property edit the test joins the drawing thread again before reading the image;
    // column 0 must now map to c = -1.
    panel.mandelbrotProperties.setValue("re min", -1);
    panel.thread.join(20000);
    assertEquals(-1, panel.getScale().getX());
    assertEquals(0xff000000, panel.image.getRGB(0, 150)); // c = -1, not -2
    panel.stop();
  }
}
