package org.opensourcephysics.datapresentation;

/**
 * Told by OSPProperties when a value is set.
 */
public interface OSPPropertyListener {
  /**
   * propertyChanged
   *
   * @param name the name of the value
   * @param value the new value
   */
  public void propertyChanged(String name, Object value);
}
