// Stand-in for the outside library's org.opensourcephysics.display3d.DShapeGroup; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * Shapes that move and turn together with the group.
 */
public class DShapeGroup extends DShape {
  protected final List<DShape> shapes = new CopyOnWriteArrayList<>();

  public DShapeGroup() {
    super(0, 0, 0, 0, null);
  }

  public void addShape(DShape shape) {
    shapes.add(shape);
  }

  /** Removes the shape; one that is not in the group is refused. */
  public void removeShape(DShape shape) {
    if(!shapes.remove(shape)) throw new IllegalArgumentException("not in the group: "+shape);
  }

  /** The space vector of a body vector v under the rotation m: m v. */
  public Vector3d getSpaceVector(Matrix3d m, Vector3d v) {
    Vector3d out = new Vector3d(v);
    m.transform(out);
    return out;
  }

  /** The body vector of a space vector v under the rotation m: the transpose of m times v. */
  public Vector3d getBodyVector(Matrix3d m, Vector3d v) {
    Matrix3d t = new Matrix3d(m);
    t.transpose();
    Vector3d out = new Vector3d(v);
    t.transform(out);
    return out;
  }

  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    Matrix3d r = new Matrix3d(rot);
    r.mul(orientation);
    Vector3d o = new Vector3d(x, y, z);
    rot.transform(o);
    o.add(origin);
    for(DShape s : shapes) s.paint(panel, g, r, o);
  }
}
