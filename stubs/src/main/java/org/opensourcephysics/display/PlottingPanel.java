// Stand-in for the outside library's org.opensourcephysics.display.PlottingPanel.
package org.opensourcephysics.display;

import java.awt.Graphics;

import org.opensourcephysics.display.axes.XAxis;
import org.opensourcephysics.display.axes.YAxis;

/**
 * A DrawingPanel with axes, tick numbers, axis titles and a title, scaled to its measured drawables
 * until a preferred range is set.
 */
public class PlottingPanel extends DrawingPanel {
  protected final XAxis xAxis;
  protected final YAxis yAxis;
  protected final CenteredText title;

  public PlottingPanel(String xLabel, String yLabel, String plotTitle) {
    xAxis = new XAxis(xLabel);
    yAxis = new YAxis(yLabel);
    title = new CenteredText(plotTitle, 18);
    setGutters(60, 30, 20, 50);
    autoscaleX = autoscaleY = true;
  }

  protected void paintEverything(Graphics g) {
    super.paintEverything(g);
    xAxis.draw(this, g);
    yAxis.draw(this, g);
    title.draw(this, g);
  }
}
