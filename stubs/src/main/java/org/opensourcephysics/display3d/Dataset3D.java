// Stand-in for the outside library's org.opensourcephysics.display3d.Dataset3D; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * A list of points, drawn as a line through them.
 */
public class Dataset3D extends DShape {
  private final List<double[]> points = new ArrayList<>();

  public Dataset3D(Color color) {
    super(0, 0, 0, 0, color);
  }

  public synchronized void append(double px, double py, double pz) {
    points.add(new double[] {px, py, pz});
  }

  public synchronized void clear() {
    points.clear();
  }

  public synchronized int getPointCount() {
    return points.size();
  }

  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    double[][] pts;
    synchronized(this) {
      pts = points.toArray(new double[0][]);
    }
    g.setColor(paintColor());
    for(int i = 1; i<pts.length; i++) {
      Vector3d a = toSpace(rot, origin, pts[i-1][0], pts[i-1][1], pts[i-1][2]);
      Vector3d b = toSpace(rot, origin, pts[i][0], pts[i][1], pts[i][2]);
      g.drawLine(panel.xToPix(a.x), panel.yToPix(a.y), panel.xToPix(b.x), panel.yToPix(b.y));
    }
  }
}
