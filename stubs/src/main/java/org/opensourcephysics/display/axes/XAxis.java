// Stand-in for the outside library's org.opensourcephysics.display.axes.XAxis.
package org.opensourcephysics.display.axes;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import org.opensourcephysics.display.DrawingPanel;

/**
 * A horizontal axis with ticks, tick numbers and a title, along the bottom of the view (location type 1, the
 * default) or, for location type 0, along y = 0 when that is in view. Only the linear axis type is
 * drawn.
 */
public class XAxis {
  protected String title;
  protected int axisType, locationType = 1;

  public XAxis(String title) {
    this.title = title;
  }

  public void setAxisType(int type) {
    axisType = type;
  }

  public void setLocationType(int type) {
    locationType = type;
  }

  /** A tick spacing of 1, 2 or 5 times a power of ten giving about five ticks. */
  static double tickStep(double range) {
    double step = Math.pow(10, Math.floor(Math.log10(range/5)));
    if(range/step>25) return 5*step;
    if(range/step>10) return 2*step;
    return step;
  }

  /** The tick number without trailing zeros. */
  static String label(double t) {
    String s = String.format("%.4g", t);
    return s.contains(".")&&!s.contains("e") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    double min = panel.getXMin(), max = panel.getXMax();
    double y = (locationType==0&&panel.getYMin()<=0&&panel.getYMax()>=0) ? 0 : panel.getYMin();
    int py = panel.yToPix(y);
    g.setColor(Color.black);
    g.drawLine(panel.xToPix(min), py, panel.xToPix(max), py);
    FontMetrics fm = g.getFontMetrics();
    if(max>min) {
      double step = tickStep(max-min);
      for(double t = Math.ceil(min/step)*step; t<=max; t += step) {
        int px = panel.xToPix(t);
        g.drawLine(px, py, px, py+4);
        String s = label(Math.abs(t)<step/1e6 ? 0 : t);
        g.drawString(s, px-fm.stringWidth(s)/2, py+4+fm.getAscent());
      }
    }
    if(title!=null) {
      int cx = (panel.xToPix(min)+panel.xToPix(max))/2;
      g.drawString(title, cx-fm.stringWidth(title)/2, py+6+2*fm.getHeight());
    }
  }
}
