// Stand-in for the outside library's org.opensourcephysics.display.Dataset.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A list of (x, y) points drawn as markers, as a connected line, or both.
 */
public class Dataset implements Measurable {
  public static final int NO_MARKER = 0, CIRCLE = 1, SQUARE = 2;
  protected double[] xpoints, ypoints;
  protected int index;
  protected Color markerColor, lineColor;
  protected boolean connected, sorted;
  protected int markerShape = SQUARE, markerSize = 2;
  protected String xColumnName = "x", yColumnName = "y";

  public Dataset(Color color) {
    this(color, color, true);
    markerShape = NO_MARKER;
  }

  public Dataset(Color markerColor, Color lineColor, boolean connected) {
    this.markerColor = markerColor;
    this.lineColor = lineColor;
    this.connected = connected;
    clear();
  }

  /** Removes every point, leaving room for 10. */
  public synchronized void clear() {
    xpoints = new double[10];
    ypoints = new double[10];
    index = 0;
  }

  /** Adds a point; a sorted dataset keeps its points in increasing x. */
  public synchronized void append(double x, double y) {
    if(index>=xpoints.length) {
      xpoints = java.util.Arrays.copyOf(xpoints, 2*xpoints.length);
      ypoints = java.util.Arrays.copyOf(ypoints, 2*ypoints.length);
    }
    int i = index;
    if(sorted) {
      while(i>0&&xpoints[i-1]>x) {
        xpoints[i] = xpoints[i-1];
        ypoints[i] = ypoints[i-1];
        i--;
      }
    }
    xpoints[i] = x;
    ypoints[i] = y;
    index++;
  }

  public synchronized void draw(DrawingPanel panel, Graphics g) {
    int px = 0, py = 0;
    for(int i = 0; i<index; i++) {
      int x = panel.xToPix(xpoints[i]), y = panel.yToPix(ypoints[i]);
      if(connected&&i>0) {
        g.setColor(lineColor);
        g.drawLine(px, py, x, y);
      }
      if(markerShape!=NO_MARKER) {
        g.setColor(markerColor);
        int s = markerSize;
        if(markerShape==CIRCLE) g.fillOval(x-s, y-s, 2*s+1, 2*s+1);
        else g.fillRect(x-s, y-s, 2*s+1, 2*s+1);
      }
      px = x;
      py = y;
    }
  }

  public boolean isMeasured() {
    return index>0;
  }

  public double getXMin() {
    return extreme(true, -1);
  }

  public double getXMax() {
    return extreme(true, 1);
  }

  public double getYMin() {
    return extreme(false, -1);
  }

  public double getYMax() {
    return extreme(false, 1);
  }

  /** Reads the array under the lock, so an append that grows it cannot leave it shorter than index. */
  private synchronized double extreme(boolean x, int sign) {
    double[] points = x ? xpoints : ypoints;
    double e = -sign*Double.MAX_VALUE;
    for(int i = 0; i<index; i++) {
      if(sign*points[i]>sign*e) e = points[i];
    }
    return e;
  }

  public synchronized double[] getXPoints() {
    return java.util.Arrays.copyOf(xpoints, index);
  }

  public synchronized double[] getYPoints() {
    return java.util.Arrays.copyOf(ypoints, index);
  }

  public int getRowCount() {
    return index;
  }

  public String getColumnName(int column) {
    return column==0 ? xColumnName : yColumnName;
  }

  public Object getValueAt(int row, int column) {
    return column==0 ? xpoints[row] : ypoints[row];
  }

  public void setXYColumnNames(String xName, String yName) {
    xColumnName = xName;
    yColumnName = yName;
  }

  public boolean isConnected() {
    return connected;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public boolean isSorted() {
    return sorted;
  }

  public void setSorted(boolean sorted) {
    this.sorted = sorted;
  }

  public void setLineColor(Color color) {
    lineColor = color;
  }

  public void setMarkerColor(Color color) {
    markerColor = color;
  }

  public void setMarkerShape(int shape) {
    markerShape = shape;
  }

  public void setMarkerSize(int size) {
    markerSize = size;
  }
}
