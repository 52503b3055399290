package org.opensourcephysics.davidson.applets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The views of an Embeddable program by name, for a host to find.
 */
public class ObjectManager {
  private final Map<String, Object> views = new LinkedHashMap<String, Object>();

  /**
   * Adds a view under a name, replacing any view of that name.
   *
   * @param name String
   * @param view Object
   */
  public void addView(String name, Object view) {
    views.put(name, view);
  }

  /**
   * Gets the view of the given name.
   *
   * @param name String
   * @return the view, or null if there is none
   */
  public Object getView(String name) {
    return views.get(name);
  }

  /**
   * Removes every view.
   */
  public void clearAll() {
    views.clear();
  }
}
