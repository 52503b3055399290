package org.opensourcephysics.davidson.chaos.pendulum;

import org.opensourcephysics.display.PlottingPanel;

/**
 * The plot of the bifurcation diagram: omega sampled once per drive period against g.
 */
public class BifurcationPanel extends PlottingPanel {
  public BifurcationPanel(String x, String y, String title) {
    super(x, y, title);
  }
}
