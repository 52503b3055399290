// Stand-in for the outside library's org.opensourcephysics.controls.Control.
package org.opensourcephysics.controls;

/**
 * Named values that a model reads and writes, and a message area.
 */
public interface Control {
  double getDouble(String name);

  void setValue(String name, double value);

  void println(String message);

  void clearMessages();
}
