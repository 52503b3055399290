package org.opensourcephysics.datapresentation;

import java.awt.event.MouseEvent;

/**
 * The mouse event that a DataPanel hands to its mouse action methods.
 */
public class MouseActionInfo {
  private final MouseEvent mouseEvent;

  public MouseActionInfo(MouseEvent e) {
    mouseEvent = e;
  }

  public MouseEvent getMouseEvent() {
    return mouseEvent;
  }
}
