// Stand-in for the outside library's org.opensourcephysics.display.DrawingPanel.
package org.opensourcephysics.display;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that draws Drawables in world coordinates. The view is the preferred range, or the
 * extent of the measured drawables where autoscaling is on, optionally widened to a square aspect,
 * inside gutters of blank pixels.
 */
public class DrawingPanel extends JPanel {
  protected final List<Drawable> drawables = new CopyOnWriteArrayList<>();
  protected int leftGutter, topGutter, rightGutter, bottomGutter;
  protected double xminPreferred = -10, xmaxPreferred = 10, yminPreferred = -10, ymaxPreferred = 10;
  protected double xmin = -10, xmax = 10, ymin = -10, ymax = 10;
  protected double xPixPerUnit = 1, yPixPerUnit = 1;
  protected boolean squareAspect, autoscaleX, autoscaleY, buffered;
  /** Message boxes at the bottom left (mouse coordinates) and bottom right (setMessage). */
  protected final JLabel blMessageBox = new JLabel(), brMessageBox = new JLabel();
  private volatile BufferedImage image;
  private volatile boolean imageValid;
  private boolean showCoordinates;
  private double mouseX, mouseY;

  public DrawingPanel() {
    super(new BorderLayout());
    setBackground(Color.white);
    setPreferredSize(new java.awt.Dimension(400, 400));
    JPanel bottom = new JPanel(new BorderLayout());
    bottom.setOpaque(false);
    for(JLabel box : new JLabel[] {blMessageBox, brMessageBox}) {
      box.setOpaque(true);
      box.setBackground(Color.yellow);
      box.setVisible(false);
    }
    bottom.add(blMessageBox, BorderLayout.WEST);
    bottom.add(brMessageBox, BorderLayout.EAST);
    add(bottom, BorderLayout.SOUTH);
    enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK|java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void addDrawable(Drawable drawable) {
    if(drawable!=null&&!drawables.contains(drawable)) drawables.add(drawable);
  }

  /** Removes every drawable. */
  public void clear() {
    drawables.clear();
  }

  public void setPreferredMinMax(double xmin, double xmax, double ymin, double ymax) {
    xminPreferred = xmin;
    xmaxPreferred = xmax;
    yminPreferred = ymin;
    ymaxPreferred = ymax;
    autoscaleX = autoscaleY = false;
    scale();
  }

  public void setSquareAspect(boolean square) {
    squareAspect = square;
  }

  public void setAutoscaleX(boolean autoscale) {
    autoscaleX = autoscale;
  }

  public void setAutoscaleY(boolean autoscale) {
    autoscaleY = autoscale;
  }

  public void setGutters(int left, int top, int right, int bottom) {
    leftGutter = left;
    topGutter = top;
    rightGutter = right;
    bottomGutter = bottom;
  }

  public void setBuffered(boolean buffered) {
    this.buffered = buffered;
  }

  public void setShowCoordinates(boolean show) {
    showCoordinates = show;
  }

  public void setMouseCursor(Cursor cursor) {
    setCursor(cursor);
  }

  /** Shows the message in the bottom right box, or hides the box for null or an empty text. */
  public void setMessage(String message) {
    brMessageBox.setText(message);
    brMessageBox.setVisible(message!=null&&!message.isEmpty());
  }

  public double getXMin() {
    return xmin;
  }

  public double getXMax() {
    return xmax;
  }

  public double getYMin() {
    return ymin;
  }

  public double getYMax() {
    return ymax;
  }

  /** The world x of the last mouse event. */
  public double getMouseX() {
    return mouseX;
  }

  /** The world y of the last mouse event. */
  public double getMouseY() {
    return mouseY;
  }

  public double getXPixPerUnit() {
    return xPixPerUnit;
  }

  public double getYPixPerUnit() {
    return yPixPerUnit;
  }

  public int xToPix(double x) {
    return (int) Math.round(leftGutter+(x-xmin)*xPixPerUnit);
  }

  public int yToPix(double y) {
    return (int) Math.round(getHeight()-bottomGutter-(y-ymin)*yPixPerUnit);
  }

  public double pixToX(int pix) {
    return xmin+(pix-leftGutter)/xPixPerUnit;
  }

  public double pixToY(int pix) {
    return ymin+(getHeight()-bottomGutter-pix)/yPixPerUnit;
  }

  /** Sets the world range of the view from the preferred range or the measured drawables. */
  protected void scale() {
    double x0 = xminPreferred, x1 = xmaxPreferred, y0 = yminPreferred, y1 = ymaxPreferred;
    if(autoscaleX||autoscaleY) {
      double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
      for(Drawable d : drawables) {
        if(d instanceof Measurable&&((Measurable) d).isMeasured()) {
          Measurable m = (Measurable) d;
          r[0] = Math.min(r[0], m.getXMin());
          r[1] = Math.max(r[1], m.getXMax());
          r[2] = Math.min(r[2], m.getYMin());
          r[3] = Math.max(r[3], m.getYMax());
        }
      }
      if(autoscaleX&&r[0]<=r[1]) {
        x0 = r[0];
        x1 = (r[1]>r[0]) ? r[1] : r[0]+1;
      }
      if(autoscaleY&&r[2]<=r[3]) {
        y0 = r[2];
        y1 = (r[3]>r[2]) ? r[3] : r[2]+1;
      }
    }
    int w = Math.max(1, getWidth()-leftGutter-rightGutter);
    int h = Math.max(1, getHeight()-topGutter-bottomGutter);
    double xppu = w/(x1-x0), yppu = h/(y1-y0);
    if(squareAspect) {
      double ppu = Math.min(xppu, yppu);
      double dx = (w/ppu-(x1-x0))/2, dy = (h/ppu-(y1-y0))/2;
      x0 -= dx;
      x1 += dx;
      y0 -= dy;
      y1 += dy;
      xppu = yppu = ppu;
    }
    xmin = x0;
    xmax = x1;
    ymin = y0;
    ymax = y1;
    xPixPerUnit = xppu;
    yPixPerUnit = yppu;
  }

  /** Marks the buffered image out of date; the next paint renders it again. */
  public void invalidateImage() {
    imageValid = false;
  }

  /**
   * Paints the panel into its buffered image and puts that on the screen.
   *
   * @return the image
   */
  public BufferedImage render() {
    BufferedImage img = renderImage();
    repaint();
    return img;
  }

  /** Paints the panel into its buffered image. */
  private BufferedImage renderImage() {
    int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
    BufferedImage img = image;
    if(img==null||img.getWidth()!=w||img.getHeight()!=h) img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    paintEverything(g);
    g.dispose();
    image = img;
    imageValid = true;
    return img;
  }

  protected void paintComponent(Graphics g) {
    if(!buffered) {
      paintEverything(g);
      return;
    }
    BufferedImage img = image;
    if(!imageValid||img==null||img.getWidth()!=getWidth()||img.getHeight()!=getHeight()) img = renderImage();
    g.drawImage(img, 0, 0, null);
  }

  /** Fills the background and draws every drawable. */
  protected void paintEverything(Graphics g) {
    scale();
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    for(Drawable d : drawables) {
      d.draw(this, g);
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    recordMouse(e);
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    recordMouse(e);
    super.processMouseMotionEvent(e);
  }

  private void recordMouse(MouseEvent e) {
    scale();
    mouseX = pixToX(e.getX());
    mouseY = pixToY(e.getY());
    if(showCoordinates) {
      boolean held = e.getID()==MouseEvent.MOUSE_PRESSED||e.getID()==MouseEvent.MOUSE_DRAGGED;
      blMessageBox.setText(String.format("x=%.3g y=%.3g", mouseX, mouseY));
      blMessageBox.setVisible(held);
    }
  }
}
