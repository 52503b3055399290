package org.opensourcephysics.davidson.applets;

import org.opensourcephysics.controls.Control;

/**
 * A program that a host can embed: the host reads its control and its named views.
 */
public interface Embeddable {
  /**
   * Gets the control.
   *
   * @return the control
   */
  public Control getControl();

  /**
   * Gets the manager of the named views.
   *
   * @return the manager
   */
  public ObjectManager getManager();
}
