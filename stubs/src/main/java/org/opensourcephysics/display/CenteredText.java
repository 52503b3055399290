// Stand-in for the outside library's org.opensourcephysics.display.CenteredText.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A text centred across the panel at a pixel height.
 */
public class CenteredText implements Drawable {
  protected String text;
  protected int y;

  public CenteredText(String text, int y) {
    this.text = text;
    this.y = y;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    if(text==null) return;
    g.setColor(Color.black);
    int w = g.getFontMetrics().stringWidth(text);
    g.drawString(text, (panel.getWidth()-w)/2, y);
  }
}
