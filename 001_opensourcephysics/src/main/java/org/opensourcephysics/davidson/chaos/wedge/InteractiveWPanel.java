/*
 * An InteractivePanel whose presses and drags send the panel's current mouse coordinates to the
 * WedgeApp's wedgeMouseAction. It shows a hand cursor after a press and a crosshair after release.
 */
package org.opensourcephysics.davidson.chaos.wedge;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import org.opensourcephysics.datapresentationapps.wedge.WedgeApp;
import org.opensourcephysics.display.InteractivePanel;

public class InteractiveWPanel extends InteractivePanel {
    WedgeApp app;

    public InteractiveWPanel(WedgeApp newApp) {
        // Assigned before jbInit adds the listeners, since every press or drag calls into app.
        app=newApp;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

      private void jbInit() throws Exception {
          this.addMouseListener(new InteractiveWPanelMouseListener(this));
        this.addMouseMotionListener(new InteractiveWPanelMouseMotionListener(this));
      }

    void this_mouseDragged(MouseEvent e) {
        // Uses the panel's getMouseX and getMouseY rather than the event's own pixel position.
        app.wedgeMouseAction(getMouseX(),getMouseY());
    }

    void this_mousePressed(MouseEvent e) {
        app.wedgeMouseAction(getMouseX(),getMouseY());
        setMouseCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void this_mouseReleased(MouseEvent e) {
        setMouseCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
}
