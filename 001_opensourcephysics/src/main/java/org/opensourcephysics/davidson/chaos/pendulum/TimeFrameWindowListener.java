/*
 * Relays close and minimize events from a TimeFrame to its handlers, which switch the time series
 * off.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TimeFrameWindowListener extends WindowAdapter {
  private final TimeFrame adaptee;

    TimeFrameWindowListener(TimeFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }

  public void windowIconified(WindowEvent e) {
    adaptee.this_windowIconified(e);
  }
}
