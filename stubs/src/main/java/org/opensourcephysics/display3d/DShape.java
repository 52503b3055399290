// Stand-in for the outside library's org.opensourcephysics.display3d.DShape. The library draws
// shapes with Java 3D; this stand-in keeps each shape's values and draws it flat, seen from the
// front, as a dot of its size in its colour with a radius along its own x axis.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * A shape with a position, colour, transparency, orientation and, for arrows and axes, a
 * direction and a length.
 */
public class DShape {
  protected double x, y, z;
  /** The radius of the dot that shows the shape, in world units. */
  protected double size;
  protected Color color = Color.lightGray;
  protected float transparency;
  protected final Matrix3d orientation = new Matrix3d(1, 0, 0, 0, 1, 0, 0, 0, 1);
  protected final Vector3d normal = new Vector3d(0, 1, 0);
  protected double magnitude = 1;

  protected DShape(double x, double y, double z, double size, Color color) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.size = size;
    if(color!=null) this.color = color;
  }

  public void setXYZ(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  /** 0 is opaque, 1 invisible. */
  public void setTransparency(float transparency) {
    this.transparency = transparency;
  }

  /** Sets the orientation from z-x-z Euler angles. */
  public void setJEuler(double alpha, double beta, double gamma) {
    Matrix3d m = new Matrix3d();
    m.rotZ(alpha);
    Matrix3d r = new Matrix3d();
    r.rotX(beta);
    m.mul(r);
    r.rotZ(gamma);
    m.mul(r);
    orientation.set(m);
  }

  /** Turns the shape by the given angles about the space x, y and z axes. */
  public void rotate(double ax, double ay, double az) {
    Matrix3d m = new Matrix3d();
    m.rotX(ax);
    Matrix3d r = new Matrix3d();
    r.rotY(ay);
    m.mul(r);
    r.rotZ(az);
    m.mul(r);
    m.mul(orientation);
    orientation.set(m);
  }

  public void setRotationMatrix(Matrix3d m) {
    orientation.set(m);
  }

  public Matrix3d getRotationMatrix() {
    return new Matrix3d(orientation);
  }

  /** Sets the direction of an arrow or axis; its length is set by setMagnitude. */
  public void setNormalVector(double nx, double ny, double nz) {
    normal.set(nx, ny, nz);
    if(normal.length()>0) normal.normalize();
  }

  public void setNormalVector(Vector3d v) {
    setNormalVector(v.x, v.y, v.z);
  }

  public void setMagnitude(double magnitude) {
    this.magnitude = magnitude;
  }

  /** Where a point given in this shape's frame lies in space, under a parent's rotation and origin. */
  protected Vector3d toSpace(Matrix3d rot, Vector3d origin, double px, double py, double pz) {
    Vector3d v = new Vector3d(px, py, pz);
    orientation.transform(v);
    v.add(new Vector3d(x, y, z));
    rot.transform(v);
    v.add(origin);
    return v;
  }

  protected Color paintColor() {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.round(255*(1-transparency)));
  }

  /** Draws the shape on the panel's front view under a parent's rotation and origin. */
  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    Vector3d c = toSpace(rot, origin, 0, 0, 0);
    int r = Math.max(3, (int) Math.round(size*panel.pixPerUnit()));
    g.setColor(paintColor());
    g.fillOval(panel.xToPix(c.x)-r, panel.yToPix(c.y)-r, 2*r, 2*r);
    // a radius along the shape's own x axis shows how it is turned
    Vector3d e = toSpace(rot, origin, size, 0, 0);
    g.setColor(color.darker().darker());
    g.drawLine(panel.xToPix(c.x), panel.yToPix(c.y), panel.xToPix(e.x), panel.yToPix(e.y));
  }
}
