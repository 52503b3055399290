package org.opensourcephysics.datapresentationapps;

import org.opensourcephysics.datapresentation.DataToolbar;
import org.opensourcephysics.davidson.applets.ObjectManager;

/**
 * The base of a presentation: a tool bar ready for the subclass, and its named views.
 */
public abstract class AbstractPresentation {
  protected DataToolbar toolbar = new DataToolbar();
  protected ObjectManager objectManager = new ObjectManager();

  /**
   * Gets the manager of the named views.
   *
   * @return the manager
   */
  public ObjectManager getManager() {
    return objectManager;
  }
}
