// Stand-in for the outside library's org.opensourcephysics.display.DatasetManager.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Datasets by index, made on first use with the manager's settings.
 */
public class DatasetManager implements Drawable {
  protected final List<Dataset> datasets = new CopyOnWriteArrayList<>();
  protected boolean connected, sorted;
  protected int markerShape = Dataset.SQUARE;

  public DatasetManager(boolean connected, boolean sorted) {
    this.connected = connected;
    this.sorted = sorted;
  }

  /**
   * @param linked kept for the library's signature; the stand-in links no x values
   */
  public DatasetManager(boolean connected, boolean sorted, boolean linked, int markerShape) {
    this(connected, sorted);
    this.markerShape = markerShape;
  }

  protected Dataset getDataset(int i) {
    while(datasets.size()<=i) {
      Dataset d = new Dataset(Color.black, Color.black, connected);
      d.setSorted(sorted);
      d.setMarkerShape(markerShape);
      datasets.add(d);
    }
    return datasets.get(i);
  }

  public void append(int i, double x, double y) {
    getDataset(i).append(x, y);
  }

  /** Removes the points of every dataset. */
  public void clear() {
    for(Dataset d : datasets) d.clear();
  }

  public void setLineColor(int i, Color color) {
    getDataset(i).setLineColor(color);
    getDataset(i).setMarkerColor(color);
  }

  public void setMarkerShape(int i, int shape) {
    getDataset(i).setMarkerShape(shape);
  }

  public void draw(DrawingPanel panel, Graphics g) {
    for(Dataset d : datasets) d.draw(panel, g);
  }
}
