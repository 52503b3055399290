/*
 * A data panel, with coordinates and inspector turned off, that lets the user grab a wedge wall
 * with the mouse. Moving near a wall sets a hand cursor and the inside_wall flag. Pressing there
 * enters drag mode and reports the point to the app's wedgeMouseAction, dragging keeps reporting
 * it, and releasing resets the cursor and both flags.
 */
package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import org.opensourcephysics.datapresentation.DataPanel;

/**
 * A data panel that displays the wedge and lets the user drag its wall with the mouse.
 */
public class InteractiveWPanel extends DataPanel {

  WedgeApp app;
  boolean inside_wall=false, dragmode=false;

  public InteractiveWPanel(WedgeApp app) {
    super();
    this.app = app;
    this.setShowCoordinates(false);
    this.enableInspector(false);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    this.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        this_mousePressed(e);
      }

      public void mouseReleased(MouseEvent e) {
        this_mouseReleased(e);
      }
    });
    this.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        this_mouseDragged(e);
      }

      public void mouseMoved(MouseEvent e) {
        this_mouseMoved(e);
      }
    });

  }

  void this_mouseDragged(MouseEvent e) {

    if(dragmode)
      app.wedgeMouseAction(this.getMouseX(), this.getMouseY());

  }

  void this_mouseMoved(MouseEvent e) {

    double mx = this.getMouseX();
    double my = this.getMouseY();
    // tan(pi/2 - theta) is the wall slope: with theta = pi/4 it is 1, so the walls are y = |x|,
    // and a pointer at (2, 2.5) lies within 1 unit vertically and counts as on the wall.
    double tan = Math.tan(Math.PI/2-app.theta);
    if(Math.abs(my-Math.abs(mx)*tan)<1) {
      this.setMouseCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      inside_wall = true;
    } else {
      this.setMouseCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      inside_wall = false;
    }

  }

  void this_mousePressed(MouseEvent e) {

    if(inside_wall) {
      dragmode = true;
      app.wedgeMouseAction(this.getMouseX(), this.getMouseY());
    }

  }

  void this_mouseReleased(MouseEvent e) {
    this.setMouseCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    inside_wall = false;
    dragmode = false;

  }

}
