/*
 * Plots the Poincare section for the wedge app: the region bounded by the curve x*x + z = 1 above
 * z = 0, with axes, a title and a frame line along the top and right. The boundary is held as two
 * line datasets in the drawable DatasetManager, which are filled once in the constructor. A mouse
 * click inside the region passes its coordinates to WedgeApp.poincareMouseAction, while a click
 * outside it shows an "Invalid Position" message instead.
 */
package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.opensourcephysics.datapresentation.DataPanel;
import org.opensourcephysics.display.CenteredText;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DatasetManager;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.axes.XAxis;
import org.opensourcephysics.display.axes.YAxis;

/**
 * An interactive panel for WedgeApp
 *
 */
public class InteractiveWPoincarePanel extends DataPanel {

  // instance fields
  DatasetManager dataset = new DatasetManager(true, false, false, Dataset.NO_MARKER);
  WedgeApp app;
  CenteredText title;
  XAxis xaxis;
  YAxis yaxis;

  /**
   * Constructs this Datapanel.
   *
   * @param bottomtitle
   * @param lefttitle
   * @param toptitle
   * @param bottomtype
   * @param lefttype
   * @param app
   */
  public InteractiveWPoincarePanel(String bottomtitle, String lefttitle, String toptitle, int bottomtype, int lefttype,
                              WedgeApp app) {
    setMinimumSize(new Dimension(100, 100));
    this.app = app;
    super.addDrawable(dataset);
    dataset.setLineColor(0, Color.black); // positive x branch
    dataset.setLineColor(1, Color.black); // negative x branch
    // boundary curve x*x + Z = 1
    for(int i = 0; i <= 100; i++){
			final double Z = i/100.0; // from Z=0 to Z=1
			dataset.append(0, Math.sqrt(1 - Z), Z);
			dataset.append(1, -Math.sqrt(1 - Z), Z);
    }
    xaxis = new XAxis(bottomtitle);
    yaxis = new YAxis(lefttitle);
    xaxis.setAxisType(bottomtype);
    yaxis.setAxisType(lefttype);
    // The gutters must be set before the title is made, because its font size reads topGutter:
    // with 25, 3*25/4 = 18, so Math.max raises it to 20.
    setGutters(50, 25, 25, 50);
    title = new CenteredText(toptitle, Math.max(20, 3 * this.topGutter / 4));
    xaxis.setLocationType(1);
    yaxis.setLocationType(1);
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public InteractiveWPoincarePanel(String bottomtitle, String lefttitle, String toptitle, WedgeApp app) {
    this(bottomtitle, lefttitle, toptitle, 0, 0, app);
  }

  /**
   * Draws the top and right border lines of the plot area.
   *
   * @param gpanel the DrawingPanel
   * @param g the graphics context
   */
  public void drawAxis(DrawingPanel gpanel, Graphics g) {
    g.setColor(Color.black);
    // These pixel offsets mirror the constructor's gutters: the plot box starts at x 49 and y 25,
    // and its width and height subtract the 75 pixels of gutter on each axis.
    int leg = 49;
    gpanel.yToPix(0);
    int wide = gpanel.getWidth() - 75;
    int high = (gpanel.getHeight() - 75) / 2;
    // draw axes
    g.drawLine(leg, 25, leg+wide, 25);
    g.drawLine(leg+wide, 25, leg+wide, 2*high+25);
  }

  private void jbInit() throws Exception {
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouse_clicked(e);
      }
    });
  }

  void this_mouse_clicked(MouseEvent e) {
    // Accepts only points on or under the boundary curve: a click at x = 0.5, z = 0.8 is refused
    // because 1 - 0.25 = 0.75 is less than 0.8.
    if((getMouseY() >= 0) && (getMouseY() <= 1 - getMouseX()*getMouseX()))
      {
        app.poincareMouseAction(getMouseX(), getMouseY());
        brMessageBox.setVisible(false);
        return;
      }
    brMessageBox.setVisible(true);
    brMessageBox.setText("Invalid Position");
  }

  protected void paintEverything(Graphics g) {
    // Painting is skipped entirely while the panel is not showing.
    if (isShowing()) {
      super.paintEverything(g); // draws drawables
      xaxis.draw(this, g);
      yaxis.draw(this, g);
      title.draw(this, g);
      drawAxis(this, g);
    }
  }
}
