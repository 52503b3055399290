// Stand-in for the outside library's org.opensourcephysics.display2d.DataRaster.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Measurable;

/**
 * An image of 200 by 200 pixels over a world rectangle, in which each appended point colours the
 * pixel under it with its dataset's colour.
 */
public class DataRaster implements Measurable {
  protected final double xmin, xmax, ymin, ymax;
  protected final BufferedImage image;
  private final Map<Integer, Color> colors = new HashMap<>();

  public DataRaster(DrawingPanel panel, double xmin, double xmax, double ymin, double ymax) {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
    // coarser than the panel, so that every point covers at least one screen pixel
    image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
  }

  public void setColor(int i, Color color) {
    colors.put(i, color);
  }

  public void append(int i, double x, double y) {
    int px = (int) Math.floor((x-xmin)/(xmax-xmin)*image.getWidth());
    int py = (int) Math.floor((ymax-y)/(ymax-ymin)*image.getHeight());
    if(px>=0&&px<image.getWidth()&&py>=0&&py<image.getHeight()) {
      image.setRGB(px, py, colors.getOrDefault(i, Color.black).getRGB());
    }
  }

  /** Makes every pixel transparent. */
  public void clear() {
    Graphics g = image.getGraphics();
    ((java.awt.Graphics2D) g).setComposite(java.awt.AlphaComposite.Clear);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    g.dispose();
  }

  public void draw(DrawingPanel panel, Graphics g) {
    int x0 = panel.xToPix(xmin), x1 = panel.xToPix(xmax);
    int y0 = panel.yToPix(ymax), y1 = panel.yToPix(ymin);
    g.drawImage(image, x0, y0, x1-x0, y1-y0, null);
  }

  public boolean isMeasured() {
    return true;
  }

  public double getXMin() {
    return xmin;
  }

  public double getXMax() {
    return xmax;
  }

  public double getYMin() {
    return ymin;
  }

  public double getYMax() {
    return ymax;
  }
}
