// Stand-in for the outside library's org.opensourcephysics.display3d.DrawingPanel3D. The library
// renders the scene with Java 3D; this stand-in draws a flat front view instead: the x-y plane,
// 8 world units each way from the centre, with z left out.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.Timer;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * Shapes and labels drawn from the front, repainted several times a second while the renderer
 * runs.
 */
public class DrawingPanel3D extends JPanel {
  /** Pauses and resumes the repainting of the view. */
  public class Renderer {
    private final Timer timer = new Timer(100, e -> repaint());

    public void stopRenderer() {
      timer.stop();
    }

    public void startRenderer() {
      repaint();
      timer.start();
    }
  }

  public final Renderer c3d = new Renderer();
  private final List<DShape> shapes = new CopyOnWriteArrayList<>();
  private final Vector3d shift = new Vector3d();

  public DrawingPanel3D() {
    setBackground(Color.black);
    setPreferredSize(new java.awt.Dimension(400, 400));
    c3d.startRenderer();
  }

  public void addDrawable3D(DShape shape) {
    shapes.add(shape);
  }

  /** Moves the whole scene; the flat view leaves the z shift out. */
  public void shiftSceneXYZ(double dx, double dy, double dz) {
    shift.set(dx, dy, dz);
  }

  public void addLabel(double x, double y, double z, String text, Color color, int size) {
    DText3D label = new DText3D(x, y, z, 0.5*size, text, false);
    label.setColor(color);
    addDrawable3D(label);
  }

  double pixPerUnit() {
    return Math.min(getWidth(), getHeight())/16.0;
  }

  int xToPix(double x) {
    return (int) Math.round(getWidth()/2.0+(x+shift.x)*pixPerUnit());
  }

  int yToPix(double y) {
    return (int) Math.round(getHeight()/2.0-(y+shift.y)*pixPerUnit());
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Matrix3d identity = new Matrix3d(1, 0, 0, 0, 1, 0, 0, 0, 1);
    for(DShape s : shapes) s.paint(this, g2, identity, new Vector3d());
  }
}
