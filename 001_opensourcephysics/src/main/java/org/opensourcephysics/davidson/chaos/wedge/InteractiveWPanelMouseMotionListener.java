/*
 * Sends every drag to the panel, so the wedge app updates continuously while the button is held.
 */
package org.opensourcephysics.davidson.chaos.wedge;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Forwards mouse drag events to the panel.
class InteractiveWPanelMouseMotionListener extends MouseMotionAdapter {
  private final InteractiveWPanel adaptee;

    InteractiveWPanelMouseMotionListener(InteractiveWPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
}
