// Stand-in for the outside library's org.opensourcephysics.display.TextBox.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A boxed text in a corner of the panel that placement_mode picks: 1 bottom left, 2 bottom
 * right, 3 top right, 4 top left.
 */
public class TextBox implements Drawable {
  public int placement_mode = 4;
  protected volatile String text;

  public TextBox(String text) {
    this.text = text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    String s = text;
    if(s==null||s.isEmpty()) return;
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(s)+8, h = fm.getHeight()+4;
    boolean right = placement_mode==2||placement_mode==3;
    boolean top = placement_mode==3||placement_mode==4;
    int x = right ? panel.getWidth()-w-5 : 5;
    int y = top ? 5 : panel.getHeight()-h-5;
    g.setColor(Color.yellow);
    g.fillRect(x, y, w, h);
    g.setColor(Color.black);
    g.drawRect(x, y, w, h);
    g.drawString(s, x+4, y+h-fm.getDescent()-2);
  }
}
