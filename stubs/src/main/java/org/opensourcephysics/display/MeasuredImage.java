// Stand-in for the outside library's org.opensourcephysics.display.MeasuredImage.
package org.opensourcephysics.display;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * An image drawn over a rectangle of world coordinates.
 */
public class MeasuredImage implements Drawable {
  protected BufferedImage image;
  protected double xmin, xmax, ymin, ymax;

  public MeasuredImage(BufferedImage image, double xmin, double xmax, double ymin, double ymax) {
    this.image = image;
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    int x0 = panel.xToPix(xmin), x1 = panel.xToPix(xmax);
    int y0 = panel.yToPix(ymax), y1 = panel.yToPix(ymin);
    g.drawImage(image, x0, y0, x1-x0, y1-y0, null);
  }
}
