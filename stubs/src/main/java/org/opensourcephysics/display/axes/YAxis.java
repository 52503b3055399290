// Stand-in for the outside library's org.opensourcephysics.display.axes.YAxis.
package org.opensourcephysics.display.axes;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.opensourcephysics.display.DrawingPanel;

/**
 * A vertical axis with ticks, tick numbers and a title, along the left of the view (location type 1, the
 * default) or, for location type 0, along x = 0 when that is in view. Only the linear axis type is
 * drawn.
 */
public class YAxis {
  protected String title;
  protected int axisType, locationType = 1;

  public YAxis(String title) {
    this.title = title;
  }

  public void setAxisType(int type) {
    axisType = type;
  }

  public void setLocationType(int type) {
    locationType = type;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    double min = panel.getYMin(), max = panel.getYMax();
    double x = (locationType==0&&panel.getXMin()<=0&&panel.getXMax()>=0) ? 0 : panel.getXMin();
    int px = panel.xToPix(x);
    g.setColor(Color.black);
    g.drawLine(px, panel.yToPix(min), px, panel.yToPix(max));
    FontMetrics fm = g.getFontMetrics();
    int widest = 0;
    if(max>min) {
      double step = XAxis.tickStep(max-min);
      for(double t = Math.ceil(min/step)*step; t<=max; t += step) {
        int py = panel.yToPix(t);
        g.drawLine(px-4, py, px, py);
        String s = XAxis.label(Math.abs(t)<step/1e6 ? 0 : t);
        widest = Math.max(widest, fm.stringWidth(s));
        g.drawString(s, px-6-fm.stringWidth(s), py+fm.getAscent()/2);
      }
    }
    if(title!=null) {
      Graphics2D g2 = (Graphics2D) g.create();
      int cy = (panel.yToPix(min)+panel.yToPix(max))/2;
      g2.translate(px-10-widest-fm.getDescent(), cy+fm.stringWidth(title)/2);
      g2.rotate(-Math.PI/2);
      g2.drawString(title, 0, 0);
      g2.dispose();
    }
  }
}
