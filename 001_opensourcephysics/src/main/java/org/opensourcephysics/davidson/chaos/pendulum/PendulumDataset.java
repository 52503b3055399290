package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;

import org.opensourcephysics.display.Dataset;

/**
 *
 * PendulumDataset is a subclass of Dataset that includes an array
 * of z values
 *
 */

public class PendulumDataset extends Dataset {

  protected double[] zpoints; // z values of the data points

  /**
   * Constructors
   *
   * @param markerColor the marker color.
   * @param lineColor the line color.
   * @param connected flag that says whether to connect points with a line.
   */
  public PendulumDataset(Color markerColor, Color lineColor, boolean connected) {
    super(markerColor, lineColor, connected);
    // PendulumData replaces this shape right after construction.
    super.setMarkerShape(NO_MARKER); // No marker is drawn.
  }

  /**
   * Adds arrays of x, y and z values.
   *
   * @param xpts double[]
   * @param ypts double[]
   * @param zpts double[]
   */
  public void append(double[] xpts, double[] ypts, double[] zpts) {
    for(int i = 0; i < xpts.length; i++) {
      // Check to see if this is an invalid value.
      if(Double.isNaN(xpts[i]) || Double.isInfinite(xpts[i])
         || (Double.isNaN(ypts[i]) || Double.isInfinite(ypts[i]))
         || (Double.isNaN(zpts[i]) || Double.isInfinite(zpts[i]))) continue;
    }
    // save in the arrays
    int n = xpts.length; // how many more points?
    // When space runs short or would be filled, capacity grows by exactly n, so a point is always
    // left for a single append. Example: length 10 with index 8 and n 5 grows to 15 and fills to 13.
    if(n >= xpoints.length-index) {
      increaseCapacity(xpoints.length+n);
    }
    // ypts and zpts must be at least as long as xpts; all three point arrays share one index.
    System.arraycopy(xpts, 0, xpoints, index, n);
    System.arraycopy(ypts, 0, ypoints, index, n);
    System.arraycopy(zpts, 0, zpoints, index, n);
    index += n;
  }

  /**
   * Adds x, y and z values to the dataset.
   *
   * @param xpt double
   * @param ypt double
   * @param zpt double
   */
  public void append(double xpt, double ypt, double zpt) {
    // Check to see if this is an invalid value.
    if(Double.isNaN(xpt) || Double.isInfinite(xpt)) return;
    if(Double.isNaN(ypt) || Double.isInfinite(ypt)) return;
    if(Double.isNaN(zpt) || Double.isInfinite(zpt)) return;
    // point is valid: save in the arrays
    xpoints[index] = xpt;
    ypoints[index] = ypt;
    zpoints[index] = zpt;
    index++;
    // if at capacity, increase capacity of arrays
    if(index >= xpoints.length) {
      increaseCapacity(2*xpoints.length); // doubles capacity
    }
  }

  /**
   * Clears all the data in the dataset and restores to default properties.
   */
  public void clear() {
    super.clear();
    // Restarts z storage at 10 entries alongside the cleared x and y arrays.
    zpoints = new double[10];
  }

  /**
   * Gets the last x value from this dataset.
   *
   * @return double
   */
  public double getXPoint() {
    // Requires at least one point; an empty dataset throws on index -1.
    return xpoints[index-1];
  }

  /**
   * Gets the last y value from this dataset.
   *
   * @return double
   */
  public double getYPoint() {
    return ypoints[index-1];
  }

  /**
   * Gets the last z value from this dataset.
   *
   * @return double
   */
  public double getZPoint() {
    return zpoints[index-1];
  }

  /**
   * Gets a copy of all the z values in the dataset.
   *
   * @return double[]
   */
  public double[] getZPoints() {
    // Returns a copy of the first index values, so callers cannot alter the stored data.
    double[] result = new double[index];
    System.arraycopy(zpoints, 0, result, 0, index);
    return result;
  }

  /**
   * Increases the capacity of the xpoints, ypoints and zpoints arrays.
   *
   * @param newCapacity int
   */
  private void increaseCapacity(int newCapacity) {
    // Copies each old array in full, which relies on all three having the same length and
    // newCapacity being at least that length.
    double[] temp = xpoints;
    xpoints = new double[newCapacity];
    System.arraycopy(temp, 0, xpoints, 0, temp.length);
    temp = ypoints;
    ypoints = new double[newCapacity];
    System.arraycopy(temp, 0, ypoints, 0, temp.length);
    temp = zpoints;
    zpoints = new double[newCapacity];
    System.arraycopy(temp, 0, zpoints, 0, temp.length);
  }

  /**
   * Sets the x and y column names; the z column name is not used.
   *
   * @param xColumnName String
   * @param yColumnName String
   * @param zColumnName String
   */
  public void setXYZColumnNames(String xColumnName, String yColumnName, String zColumnName) {
    // Only x and y names are kept, matching the two table columns per dataset.
    super.setXYColumnNames(xColumnName, yColumnName);
  }
}
