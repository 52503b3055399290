package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.davidson.applets.Embeddable;
import org.opensourcephysics.davidson.applets.ObjectManager;
import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display2d.DataRaster;

/**
 * Forced Pendulum Application Class
 *
 * Simulates the oscillation of a rigid pendulum in a gravitational
 * field, and can also calculate a Poincare map and bifurcation
 * diagram data.
 *
 **/
public class PendulumBifurcationApp implements Animation, Runnable, Embeddable {

  DrawingFrame bifurcationFrame, poincareFrame;
  BifurcationPanel bifurcationPanel;
  PoincarePanel poincarePanel;

  // The input-output data.
  DataRaster bifurcationData, poincareData;

  Pendulum pendulum;

  // State variables for the pendulum.
  protected double[] state;
  protected double g, q, dt;  // Driving force, coef. of damping, time step
  protected boolean runMode;           // Simulation run option.
  double n;
  int count;

  // Animation threading variables
  Thread animationThread;

  Control myControl;
  // Cached data
  ObjectManager viewManager = new ObjectManager();

  /**
   * Constructor
   */
  public PendulumBifurcationApp() {

    bifurcationPanel = new BifurcationPanel("g", "Omega (rad)",
                                            "Bifurcation Diagram");
    bifurcationFrame = new DrawingFrame(bifurcationPanel);
    // The x range 0.88 to 1.52 brackets the sweep of g from 0.9 to 1.5 with a small margin.
    bifurcationData = new DataRaster(bifurcationPanel, 0.88, 1.52, -1.0, 3.0);

    poincarePanel = new PoincarePanel("Theta (rad/sec)", "Omega (rad)",
                                      "Poincare Section");
    poincareFrame = new DrawingFrame(poincarePanel);
    poincareData = new DataRaster(poincarePanel, -Math.PI, Math.PI, -Math.PI,
                                  Math.PI);

    // resetAnimation() reads runMode to choose between stopping and restoring defaults, so it must
    // start false.
    runMode = false;

    state = new double[4]; // holds the pendulums' dynamic variables
    dt = 3.*Math.PI; // sets the integration step size
    count = 0;
    pendulum = new Pendulum();

    // Add the drawing panels to the frames
    bifurcationPanel.addDrawable(bifurcationData);
    bifurcationFrame.setSize(400, 300);
    bifurcationFrame.setLocation(15, 15);
    bifurcationData.setColor(0, Color.blue);

    poincarePanel.addDrawable(poincareData);
    poincareFrame.setSize(400, 300);
    poincareFrame.setLocation(15, 315);

  }

  public Control getControl() {
    return myControl;
  }

  public ObjectManager getManager() {
    return viewManager;
  }

  /**
   * Gets damping coef., q, from control
   */
  public void getQ() {
    q = myControl.getDouble("q");
  }

  /**
   * Initializes the controls.
   */
  protected void initMyControl() {
  }

  /**
   * Initializes the animation to the state it would be in before stepping.
   */
  public void initializeAnimation() {
    // Set before the early return, so a later resetAnimation() stops the run instead of restoring
    // defaults.
    runMode = true;

    if(animationThread != null)
      return; // not if animating

    // Pass initial state and target angle to pendulum model.
    pendulum.setDt(dt);
    // The control already holds q, because setControl() calls resetAnimation() first and that
    // writes q to the control.
    getQ();
    pendulum.setInitialState(0.0, 0.0, 0.0, 0.0, g, q);
  }

  public static void main(String[] args) {
    PendulumBifurcationApp model = new PendulumBifurcationApp();
    AnimationControl control = new AnimationControl(model);
    control.setLocation(415, 15);
    model.setControl(control);
  }

  /**
   * Resets the animation to an initial state ready to step or run.
   */
  public void resetAnimation() {

    // Two resets are needed from a running state: the first stops the thread, the second restores
    // g and q and clears the plots.
    if(runMode) {
      stopAnimation();
      runMode = false;
    }
    else {

      // Reset the initial conditions.
      g = 0.9;
      q = 2.0;
      count = 0;
      n = 1.;

      // Clear the data used in the graph.
      myControl.setValue("q", q);
      bifurcationData.clear();
      bifurcationPanel.repaint();
      poincareData.clear();
      poincarePanel.repaint();
    }
  }

  /**
   * Runs the animation.
   */
  public void run() {

    Thread thisThread = Thread.currentThread();
    // Exits once stopAnimation() nulls or replaces animationThread.
    while(animationThread == thisThread) {

      pendulum.step();
      state = pendulum.getState();
      // wrap the angle toward the range -Pi to Pi
      state[1] = (state[1] - 3.14) % (6.28) + 3.14;
      state[1] = (state[1] + 3.14) % (6.28) - 3.14;
      // state[2] is wrapped back to 0 past 6.28, so the sample test below fires only when a step
      // lands within 0.001 of zero.
      if(state[2] > 6.28) {
        state[2] = 0;
      }

    /** If the pendulum has completed a period then plot the data. */
    if (state[2] >= -.001 && state[2] <=.001) {
      n += 1.;
      count+=1;

      // The first 14 samples for each g are skipped as transients; samples 15 to 35 are plotted,
      // which gives 21 points per g.
      if(count >= 15) {
        // plot the bifurcation diagram data
        bifurcationData.append(0, g, state[0]);
        bifurcationPanel.repaint();
        poincareData.append(0, state[1], state[0]);
        poincarePanel.repaint();
      }
      if(count == 35) {
        if(g >= 1.5) {
          // g sweeps 0.9 to 1.5 in steps of 0.002 and then starts over; the plots are not cleared.
          g = 0.9; // reset after bifurcation plot complete
        }
        else {
          g += .002; // continue to increase driving force
        }
        pendulum.setParameters(g, q);
        count = 0; // reset to skip transients
        // (int)g is 0 or 1 over this range of g, so the color is (0,10,100) or (1,11,101).
        poincareData.setColor(0, new Color((int)g, 10+(int)g, 100+(int)g));
        poincarePanel.repaint();
      }
    }
    // This pauses the animation to make it viewable.
    try {
      Thread.sleep(10);
    }
    catch(InterruptedException ex) {}

  } // end of while loop
  }

  /**
   * Sets the control.
   *
   * @param control a Control
   */
  public void setControl(Control control) {
    // Stop the animation if it is running.
    if(myControl != null) {
      // Stop the old thread first so it does not keep stepping while the new control is wired.
      stopAnimation();
    }

    myControl = control;
    if(myControl == null)
      return;

    // Reset must come before initialize so that g and q are set before the pendulum receives them.
    resetAnimation();
    initializeAnimation();

    viewManager.addView("bifurcationPanel", bifurcationPanel);
    viewManager.addView("bifurcationFrame", bifurcationFrame);

  }

  /**
   * Starts the animation.
   */
  public void startAnimation() {
    if(animationThread != null) {
      return; // already running
    }

    // Create and start the animation thread.
    animationThread = new Thread(this);
    animationThread.start();
  }

  /**
   * Steps the animation once.
   */
  public void stepAnimation() {

    // If running, have stepAnimation act like stopAnimation.
    if(animationThread != null) {
      stopAnimation();
      return;
    }

    // Unlike run(), this path does not wrap the angle; it samples when state[2] is within 0.001 of
    // 2*pi*n.
    pendulum.step();
    state = pendulum.getState();

    //Plot data if the pendulum has finished another cycle.
    if (state[2] >= 2.*Math.PI*n - .001 && state[2] <=2.*Math.PI*n+.001) {
      n += 1.;
      count+=1;

      // Samples 5 to 16 are plotted for each g, which is 12 points after 4 skipped transients.
      if(count >= 5) {
        // plot the bifurcation diagram data
        bifurcationData.append(0, g, state[0]);
        bifurcationPanel.repaint();
      }
      if(count == 16) {
        if(g >= 1.5) {
          g = 0.9; // reset after bifurcation plot complete
        }
        else {
          g += .002; // continue to increase driving force
        }
        pendulum.setParameters(g, q); // update the pendulum with new ext. force
        count = 0; // reset for 5 steps to skip transients
      }
    }
  }

  /**
   * Stops the animation.
   */
  public void stopAnimation() {

    // Clearing the field ends the loop in run(); join() then waits so no step runs after this
    // returns.
    Thread t = animationThread; // save the thread
    animationThread = null; // signal the thread to stop after the next step

    try {
      if(t != null)
        t.join();
    }
    catch(InterruptedException ie) {}
  }
}
