// Stand-in for the outside library's org.opensourcephysics.controls.AnimationControl.
package org.opensourcephysics.controls;

import javax.swing.JButton;
import javax.swing.WindowConstants;

/**
 * An OSPControl with the buttons Initialize, Start/Stop, Step and Reset, each calling the
 * Animation method of that name; Reset stops the animation first. Closing it ends the program.
 */
public class AnimationControl extends OSPControl {
  private final JButton startButton;
  private boolean running;

  public AnimationControl(Animation animation) {
    super(animation);
    setTitle("Animation Control");
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    addButton("Initialize", e -> animation.initializeAnimation());
    startButton = addButton("Start", e -> {
      running = !running;
      if(running) {
        animation.startAnimation();
      } else {
        animation.stopAnimation();
      }
      showRunning();
    });
    addButton("Step", e -> animation.stepAnimation());
    addButton("Reset", e -> {
      animation.stopAnimation();
      animation.resetAnimation();
      running = false;
      showRunning();
    });
  }

  private void showRunning() {
    startButton.setText(running ? "Stop" : "Start");
  }
}
