// Stand-in for the outside library's org.opensourcephysics.display3d.DText3D; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * A text at a point, its letters the given height in world units.
 */
public class DText3D extends DShape {
  protected final String text;

  /**
   * @param billboard kept for the library's signature; a flat view always faces the viewer
   */
  public DText3D(double x, double y, double z, double height, String text, boolean billboard) {
    super(x, y, z, height, Color.white);
    this.text = text;
  }

  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    Vector3d c = toSpace(rot, origin, 0, 0, 0);
    g.setColor(paintColor());
    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, (int) Math.round(size*panel.pixPerUnit()))));
    g.drawString(text, panel.xToPix(c.x), panel.yToPix(c.y));
  }
}
