// Stand-in for the outside library's org.opensourcephysics.display3d.DVector; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * An arrow from its position along its direction, as long as its magnitude; drawn as a line.
 */
public class DVector extends DShape {
  public DVector(double x, double y, double z, Vector3d v, double width, Color color) {
    super(x, y, z, width, color);
    setNormalVector(v);
    magnitude = v.length();
  }

  public DVector(double x, double y, double z, double length, double width, Color color) {
    super(x, y, z, width, color);
    magnitude = length;
  }

  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    Vector3d a = toSpace(rot, origin, 0, 0, 0);
    Vector3d b = toSpace(rot, origin, normal.x*magnitude, normal.y*magnitude, normal.z*magnitude);
    g.setColor(paintColor());
    g.setStroke(new java.awt.BasicStroke(2));
    g.drawLine(panel.xToPix(a.x), panel.yToPix(a.y), panel.xToPix(b.x), panel.yToPix(b.y));
    g.fillOval(panel.xToPix(b.x)-3, panel.yToPix(b.y)-3, 6, 6);
  }
}
