package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.GUIUtils;
import org.opensourcephysics.display.Measurable;

/**
 * Contains a collection of 3D Dataset objects.
 */

public class PendulumData extends AbstractTableModel implements Measurable {

  // instance fields
  ArrayList datasets = new ArrayList();
  /**
   * Applied to each dataset only when checkDatasetIndex() creates it; changing these later has no
   * effect on existing datasets.
   */
  boolean connected;
  boolean sorted;
  int markerShape;
  // static fields
  static Color[] lineColors = { Color.blue, Color.red, Color.green, Color.yellow };
  static Color[] markerColors = { Color.blue, Color.red, Color.green, Color.yellow };

  /**
   * Constructor Data.
   *
   * @param connected true to connect markers.
   * @param sorted true to sort markers.
   * @param shape MarkerShape for marker.
   */
  public PendulumData(boolean connected, boolean sorted, int shape) {
    this.connected = connected;
    this.sorted = sorted;
    this.markerShape = shape;
  }

  /**
   * Constructor to create a Data with square markers.
   *
   * @param connected true to connect markers.
   * @param sorted true to sort markers.
   */
  public PendulumData(boolean connected, boolean sorted) {
    this(connected, sorted, Dataset.SQUARE);
  }

  /**
   * Default constructor.
   */
  public PendulumData() {
    this(false, false, Dataset.SQUARE);
  }

  /**
   * Appends x, y, and z values to a dataset.
   *
   * @param index of the dataset.
   * @param x values.
   * @param y values.
   * @param z values.
   */
  public void append(int index, double[] x, double[] y, double[] z) {
    // Creates any missing datasets up to index, so appending to index 3 on an empty model makes
    // four datasets.
    checkDatasetIndex(index);
    PendulumDataset dataset = (PendulumDataset) datasets.get(index);
    dataset.append(x, y, z);
  }

  /**
   * Appends x, y, and z values to a dataset.
   *
   * @param index of the dataset.
   * @param x
   * @param y
   * @param z
   */
  public void append(int index, double x, double y, double z) {
    checkDatasetIndex(index);
    PendulumDataset dataset = (PendulumDataset) datasets.get(index);
    dataset.append(x, y, z);
  }

  /**
   * Checks the index of a dataset to ensure a dataset exists at that index.
   *
   * @param index the index of the Dataset.
   */
  protected void checkDatasetIndex(int index) {
    // Fills every gap, not just the requested slot, so the list stays indexable from 0 to index.
    while(index >= datasets.size()) {
      PendulumDataset dataset = null;
      // Only indices 0 to 2 take the fixed colors; index 3 and above get random marker and line
      // colors.
      if(datasets.size() < lineColors.length-1) {
        dataset = new PendulumDataset(markerColors[datasets.size()], lineColors[datasets.size()], connected);
      }
      else {
        dataset = new PendulumDataset(GUIUtils.randomColor(), GUIUtils.randomColor(), connected);
      }
      dataset.setSorted(sorted);
      // This overrides the marker shape 0 that the PendulumDataset constructor sets.
      dataset.setMarkerShape(markerShape);
      datasets.add(dataset);
    }
  }

  /**
   * Clears all the data in all datasets.
   */
  public void clear() {
    // Drops the datasets themselves, so later access recreates them with fresh colors and
    // properties.
    datasets.clear();
  }

  /**
   * Draws all datasets.
   *
   * @param panel the panel to draw on.
   * @param g A graphics object to draw with.
   */
  public void draw(DrawingPanel panel, Graphics g) {
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      dataset.draw(panel, g);
    }
  }

  /**
   * Gets the class of the specified column.
   *
   * @param column the column index.
   * @return Class
   */
  public Class getColumnClass(int column) {
    // Every column reports Double.
    return Double.class;
  }

  /**
   * Gets the number of columns.
   *
   * @return int
   */
  public int getColumnCount() {
    // Two table columns per dataset (x and y); z values do not appear in the table.
    return 2*datasets.size();
  }

  /**
   * Gets the name of the specified column.
   *
   * @param column the column index.
   * @return String
   */
  public String getColumnName(int column) {
    // Column 5 maps to dataset 2 and column 1 of that dataset.
    PendulumDataset dataset = (PendulumDataset) datasets.get(column/2);
    return dataset.getColumnName(column%2);
  }

  /**
   * Gets a dataset.
   *
   * @param index the dataset index.
   * @return PendulumDataset
   */
  public PendulumDataset getDataset(int index) {
    // Getters here also create missing datasets as a side effect of the index check.
    checkDatasetIndex(index);
    PendulumDataset dataset = (PendulumDataset) datasets.get(index);
    return dataset;
  }

  /**
   * Returns the maximum number of rows.
   *
   * @return int
   */
  public int getRowCount() {
    // Shorter datasets leave blank rows below their last value.
    int max = 0;
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      max = Math.max(max, dataset.getRowCount());
    }
    return max;
  }

  /**
   * Gets the value at a specified cell.
   *
   * @param row the row index.
   * @param column the column index.
   * @return Object
   */
  public Object getValueAt(int row, int column) {
    PendulumDataset dataset = (PendulumDataset) datasets.get(column/2);
    return dataset.getValueAt(row, column%2);
  }

  /**
   * Returns the maximum x value for all Datasets.
   *
   * @return double
   */
  public double getXMax() {
    // With no datasets this returns -Double.MAX_VALUE; getXMin() likewise returns
    // Double.MAX_VALUE.
    double max = -Double.MAX_VALUE;
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      max = Math.max(max, dataset.getXMax());
    }
    return max;
  }

  /**
   * Returns the miniumum x value for all Datasets.
   *
   * @return double
   */
  public double getXMin() {
    double min = Double.MAX_VALUE;
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      min = Math.min(min, dataset.getXMin());
    }
    return min;
  }

  /**
   * Gets the last x-value from this dataset.
   *
   * @param datasetIndex the dataset index.
   * @return double
   */
  public double getXPoint(int datasetIndex) {
    // Throws if the dataset is empty, since the last point is read at index-1.
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getXPoint();
  }

  /**
   * Gets all the x-values for the dataset at the specified index.
   *
   * @param datasetIndex the dataset index.
   * @return double[]
   */
  public double[] getXPoints(int datasetIndex) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getXPoints();
  }

  /**
   * Returns the maximum y value for all Datasets.
   *
   * @return double
   */
  public double getYMax() {
    double max = -Double.MAX_VALUE;
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      max = Math.max(max, dataset.getYMax());
    }
    return max;
  }

  /**
   * Returns the miniumum y value for all Datasets.
   *
   * @return double
   */
  public double getYMin() {
    double min = Double.MAX_VALUE;
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      min = Math.min(min, dataset.getYMin());
    }
    return min;
  }

  /**
   * Gets the last y-value from this dataset.
   *
   * @param datasetIndex the dataset index.
   * @return double
   */
  public double getYPoint(int datasetIndex) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getYPoint();
  }

  /**
   * Gets all the y-values for the dataset at the specified index.
   *
   * @param datasetIndex the dataset index.
   * @return double[]
   */
  public double[] getYPoints(int datasetIndex) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getYPoints();
  }

  /**
   * Gets the last z-value from this dataset.
   *
   * @param datasetIndex the dataset index.
   * @return double
   */
  public double getZPoint(int datasetIndex)  {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getZPoint();
  }

  /**
   * Gets all the z-values for the dataset at the specified index.
   *
   * @param datasetIndex the dataset index.
   * @return double[]
   */
  public double[] getZPoints(int datasetIndex)  {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.getZPoints();
  }

  /**
   * Gets the value of the connected property for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @return true if the markers are connected for the dataset.
   */
  public boolean isConnected(int datasetIndex) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.isConnected();
  }

  /**
   * Determines whether any of the datasets are measured.
   *
   * @return true if any of the datasets are measured.
   */
  public boolean isMeasured() {
    for(int i = 0; i < datasets.size(); i++) {
      PendulumDataset dataset = (PendulumDataset) datasets.get(i);
      if(dataset.isMeasured()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Gets the value of the sorted property for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @return true if the markers are sorted for the dataset.
   */
  public boolean isSorted(int datasetIndex) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    return dataset.isSorted();
  }

  /**
   * Returns an iterator to the underlying collection of datasets.
   *
   * @return an iterator.
   */
  public Iterator iterator() {
    return datasets.iterator();
  }

  /**
   * Sets the connected property for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param connected true to connect the markers with line segments.
   */
  public void setConnected(int datasetIndex, boolean connected) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setConnected(connected);
  }

  /**
   * Sets the line color for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param color the line color.
   */
  public void setLineColor(int datasetIndex, Color color) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setLineColor(color);
  }

  /**
   * Sets the marker color for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param color the marker color.
   */
  public void setMarkerColor(int datasetIndex, Color color) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setMarkerColor(color);
  }

  /**
   * Sets the marker shape for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param shape the marker shape.
   */
  public void setMarkerShape(int datasetIndex, int shape) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setMarkerShape(shape);
  }

  /**
   * Sets the marker size for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param size the marker size.
   */
  public void setMarkerSize(int datasetIndex, int size) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setMarkerSize(size);
  }

  /**
   * Sets the sorted property for a particular dataset.
   *
   * @param datasetIndex the dataset index.
   * @param sorted true to sort the markers.
   */
  public void setSorted(int datasetIndex, boolean sorted) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setSorted(sorted);
  }

  /**
   * Sets the column names for a data set.
   *
   * @param datasetIndex the dataset index.
   * @param xColumnName the x column name.
   * @param yColumnName the y column name.
   * @param zColumnName the z column name.
   */
  public void setXYZColumnNames(int datasetIndex, String xColumnName, String yColumnName, String zColumnName) {
    checkDatasetIndex(datasetIndex);
    PendulumDataset dataset = (PendulumDataset) datasets.get(datasetIndex);
    dataset.setXYZColumnNames(xColumnName, yColumnName, zColumnName);
  }

  /**
   * Returns a string containing the data of all datasets, in order.
   *
   * @return String
   */
  public String toString() {
    // Empty only when no dataset exists; datasets that exist but hold no points still go through
    // the loop.
    if(datasets.size() == 0) return "No data in datasets."; //$NON-NLS-1$
    StringBuffer buf = new StringBuffer();
    for(int i = 0; i < datasets.size(); i++) {
      buf.append(datasets.get(i).toString());
    }
    return buf.toString();
  }

}
