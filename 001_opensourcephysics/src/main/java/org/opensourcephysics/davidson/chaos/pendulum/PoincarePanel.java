/*
 * A PlottingPanel that, after its normal painting, draws a black line along the top and right
 * edges of the plot area, placed by fixed pixel margins.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;
import java.awt.Graphics;

import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.PlottingPanel;

public class PoincarePanel extends PlottingPanel {
  public PoincarePanel(String x, String y, String title) {
      super(x,y,title);
  }


  public void drawAxis(DrawingPanel panel, Graphics g) {
      g.setColor(Color.black);
      int xLeft = 49;
      // The returned pixel value is not used.
      panel.yToPix(0);
      int yTop = 25;
      int xRight=xLeft+panel.getWidth()-75;
      // Rounds the plot height down to an even number: a panel height of 180 gives (105/2)*2 =
      // 104, so yBottom is 129.
      int yBottom=2*((panel.getHeight()-75)/2)+yTop;

      g.drawLine(xLeft,yTop,xRight,yTop);
      g.drawLine(xRight,yTop,xRight,yBottom);
 }

  protected void paintEverything(Graphics g) {
      super.paintEverything(g);
          drawAxis(this, g);
  }


}
