// Stand-in for the outside library's org.opensourcephysics.display3d.DAxis; see DShape.
package org.opensourcephysics.display3d;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * An axis from min to max along its direction with a tick every scale units; drawn as a line,
 * with the axis name at its end and, when turned on, the tick numbers.
 */
public class DAxis extends DShape {
  protected final String name;
  protected final double min, max, scale;
  protected double tickMarkSize = 0.1;
  protected boolean showLabels;

  protected DAxis(String name, double min, double max, double scale, double nx, double ny, double nz) {
    super(0, 0, 0, 0, Color.white);
    this.name = name;
    this.min = min;
    this.max = max;
    this.scale = scale;
    normal.set(nx, ny, nz);
  }

  public void setTickMarkSize(double size) {
    tickMarkSize = size;
  }

  public void showAllLabels(boolean show) {
    showLabels = show;
  }

  protected void paint(DrawingPanel3D panel, Graphics2D g, Matrix3d rot, Vector3d origin) {
    Vector3d a = toSpace(rot, origin, normal.x*min, normal.y*min, normal.z*min);
    Vector3d b = toSpace(rot, origin, normal.x*max, normal.y*max, normal.z*max);
    g.setColor(paintColor());
    g.drawLine(panel.xToPix(a.x), panel.yToPix(a.y), panel.xToPix(b.x), panel.yToPix(b.y));
    g.drawString(name, panel.xToPix(b.x)+3, panel.yToPix(b.y)-3);
    int r = Math.max(1, (int) Math.round(tickMarkSize*panel.pixPerUnit()/2));
    for(double t = Math.ceil(min/scale)*scale; scale>0&&t<=max; t += scale) {
      Vector3d p = toSpace(rot, origin, normal.x*t, normal.y*t, normal.z*t);
      g.fillOval(panel.xToPix(p.x)-r, panel.yToPix(p.y)-r, 2*r, 2*r);
      if(showLabels) g.drawString(String.valueOf(Math.round(t*100)/100.0), panel.xToPix(p.x)+r, panel.yToPix(p.y)+12);
    }
  }
}
