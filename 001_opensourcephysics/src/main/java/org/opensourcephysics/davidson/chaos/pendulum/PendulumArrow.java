package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

/**
 * PendulumArrow allows us to draw vectors in an "external" plot
 * without conflicting with the "internal" plots associated with the
 * Pendulum application.
 **/

public class PendulumArrow implements Drawable {

  /**
   * Parallel arrays indexed by dataset; each slot holds one arrow's base point and components in
   * world units.
   */
  double[] x, y, vx, vy; // x = x entry, y = y entry, vx = x comp, vy - y comp
  int datasetIndex = 0;
  /**
   * Shared by every instance: a unit arrow from (0,0) to (1,0) that draw() scales and rotates per
   * arrow.
   */
  static GeneralPath arrowPath = newVectorPath();
  /**
   * draw() indexes this by dataset, so only indices 0 to 6 can be drawn even though the arrays
   * hold 10.
   */
  static Color colors[] = {
      Color.blue, Color.red, Color.green,
      Color.yellow, Color.cyan, Color.orange, Color.pink
  };

  /**
   * ds must be 0 to 9 for the arrays and 0 to 6 for draw(); unset slots stay zero.
   */
  public PendulumArrow(int ds, double xx, double yy, double xcomp, double ycomp) {
    x = new double[10];
    y = new double[10];
    vx = new double[10];
    vy = new double[10];
    this.datasetIndex = ds;
    x[datasetIndex] = xx;
    y[datasetIndex] = yy;
    vx[datasetIndex] = xcomp;
    vy[datasetIndex] = ycomp;
  }

  /**
   * Draws the arrows of all datasets up to the current dataset index.
   *
   * @param drawingPanel the panel to draw on.
   * @param g A graphics object to draw with.
   */
  public void draw(DrawingPanel drawingPanel, Graphics g) {
    // Every slot up to datasetIndex is drawn, including slots never set, which are zero-length
    // arrows at the origin.
    for(int k = 0; k <= datasetIndex; k++) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setColor(colors[k]);
      double xpix = drawingPanel.getXPixPerUnit();
      double ypix = drawingPanel.getYPixPerUnit();
      // get the transform
      AffineTransform transform = new AffineTransform(xpix*vx[k], -ypix*vy[k],
          xpix*vy[k], ypix*vx[k],
          drawingPanel.xToPix(x[k]),
          drawingPanel.yToPix(y[k]));
      // The matrix maps the unit tip (1,0) to (xpix*vx, -ypix*vy) past the base pixel, so the
      // arrow spans the vector in world units and the head scales with it; the y term is negated
      // because pixel rows grow downward.
      g2.draw(arrowPath.createTransformedShape(transform));
    }
  }

  /**
   * Same arrow shape centred on the origin, spanning -0.5 to 0.5 with a 0.1 head.
   */
  static GeneralPath newCenteredVectorPath() {
    float len = 1.0f, ht = 0.1f;
    GeneralPath path = new GeneralPath();
    path.moveTo(-len/2, 0.0f);        // bottom
    path.lineTo(len/2, 0.0f);         // end of vector marking right limit
    path.lineTo((len/2)-ht, ht);      // upper right arrowhead
    path.lineTo((len/2), 0.0f);         // end of vector marking right limit
    path.lineTo((len/2)-ht, -ht);     // lower right arrowhead
    return path;                 // completes the vector
  }

  static GeneralPath newVectorPath() {
    // The head is 0.15 long and 0.15 wide, in units of the vector length.
    float len = 1.0f, ht = 0.15f; // len = the "length" ht - head
    GeneralPath path = new GeneralPath();
    path.moveTo(0.0f, 0.0f);        // bottom
    path.lineTo(len, 0.0f);         // end of vector marking right limit
    path.lineTo(len - ht, ht/2);      // upper right arrowhead
    path.lineTo(len, 0.0f);         // end of vector marking right limit
    path.lineTo(len - ht, -ht/2);     // lower right arrowhead
    return path;                 // completes the vector
  }

  /**
   * Only slot ds changes; lower slots keep their last values and are still drawn.
   */
  public void setState(int ds, double xx, double yy,  double xcomp, double ycomp) {
    this.datasetIndex = ds;
    x[datasetIndex] = xx;
    y[datasetIndex] = yy;
    vx[datasetIndex] = xcomp;
    vy[datasetIndex] = ycomp;
  }
}
