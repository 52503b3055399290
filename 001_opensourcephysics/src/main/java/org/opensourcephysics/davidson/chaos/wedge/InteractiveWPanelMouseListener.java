/*
 * Wires an InteractiveWPanel to AWT mouse events: a press moves the wedge setup and sets the hand
 * cursor, a release restores the crosshair.
 */
package org.opensourcephysics.davidson.chaos.wedge;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Forwards mouse press and release events to the panel.
class InteractiveWPanelMouseListener extends MouseAdapter {
  private final InteractiveWPanel adaptee;

    InteractiveWPanelMouseListener(InteractiveWPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
