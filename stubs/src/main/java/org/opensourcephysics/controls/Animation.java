// Stand-in for the outside library's org.opensourcephysics.controls.Animation.
package org.opensourcephysics.controls;

/**
 * A model that an AnimationControl drives.
 */
public interface Animation {
  void initializeAnimation();

  void resetAnimation();

  void startAnimation();

  void stopAnimation();

  void stepAnimation();

  void setControl(Control control);
}
