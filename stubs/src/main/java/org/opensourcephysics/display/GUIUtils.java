// Stand-in for the outside library's org.opensourcephysics.display.GUIUtils.
package org.opensourcephysics.display;

import java.awt.Color;

public class GUIUtils {
  private GUIUtils() {}

  /** A random colour dark enough to show on white. */
  public static Color randomColor() {
    return Color.getHSBColor((float) Math.random(), 0.8f, 0.5f+0.4f*(float) Math.random());
  }
}
