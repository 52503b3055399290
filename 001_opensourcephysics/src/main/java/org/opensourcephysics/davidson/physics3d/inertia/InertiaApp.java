package org.opensourcephysics.davidson.physics3d.inertia;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.controls.OSPControl;
import org.opensourcephysics.display3d.DrawingFrame3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.RK45MultiStep;

/**
 * Animation driver for the rotating box in Inertia; it runs the solver on its own thread and keeps
 * dt in the control.
 */
public class InertiaApp implements Animation, Runnable {
  DrawingFrame3D drawingFrame;
  DrawingPanel3D drawingPanel = new DrawingPanel3D();
  Inertia system; // the rotating box
  RK45MultiStep ode_method;
  double dt;
  double[] state; // reference to the state in system
  Control myControl;
  Thread animationThread;



  public InertiaApp() {
    drawingFrame = new DrawingFrame3D(drawingPanel);
    dt = 0.1;
    system = new Inertia (drawingPanel);
    ode_method = new RK45MultiStep(system);
    state = system.getState();
    drawingPanel.shiftSceneXYZ(0, 0, 10);
  }

  /** Method required by Simulation interface. */
  public void clear() {
    // This resets the box orientation and position, which is what the "clear" button triggers.
    system.initialize();
  }
  /** Sets the initial control values and resets the animation */
  protected void initMyControl() {
    myControl.setValue("dt",dt);
    // initializeAnimation reads dt from the control, so the value must be written first.
    initializeAnimation();
    resetAnimation();
  }
  /** Reads the step size from the control */
  public void initializeAnimation() {
    if (animationThread!=null) stopAnimation();
    dt = myControl.getDouble("dt");
    ode_method.setStepSize(dt);
    // Each updateDShapes call turns the box another increment, so this also rotates it.
    system.updateDShapes();
  }

  /** Creates the app and sets the initial control values */
  public static void main(String[] args) {
    InertiaApp app = new InertiaApp();
    OSPControl control = new AnimationControl(app);
    control.addButton("clear","Clear Trails");
    app.setControl(control);
  }

  /** Method required by Simulation interface. */
  public void resetAnimation() {
    stopAnimation();
    dt = 0.1;
    myControl.setValue("dt", dt);
    // Puts the box back at its starting orientation, as Clear Trails does.
    system.initialize();
    myControl.clearMessages();
  }

  /** Runnable.run implemented; repeatedly advances the ODESolver until the animation is stopped */
  public void run() {
    // With dt 0.1 this is 1 step per frame.
    int steps = Math.max(1,(int)(.1/dt));  // steps covering about 0.1 time units between redraws
    while (animationThread==Thread.currentThread()) {
      drawingPanel.c3d.stopRenderer();
      for(int i=0; i<steps;i++) {
        ode_method.step();
        // The rotation comes from updateDShapes, not from the solver, so each pass turns the box
        // by a fixed angle regardless of dt.
        system.updateDShapes();
      }
      drawingPanel.c3d.startRenderer();
      try {
        Thread.sleep(100);
      } catch (InterruptedException ex) { }
    }
  }

  /** Starts the animation thread */
  public void startAnimation() {
    if (animationThread!=null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  /** Steps the animation thread once if not running */
  public void stepAnimation() {
    // While the animation is running, a step request only stops it.
    if (animationThread!=null) {
      stopAnimation();
      return;
    }
    ode_method.step();
    system.updateDShapes();
    storeCurrentValues();
  }

  /** Stops the animation thread */
  public void stopAnimation() {
    Thread tempThread = animationThread; // use a temporary variable to avoid NullPointerException
    // Clearing the field ends the loop in run at its next check.
    animationThread = null;
    try {
      if (tempThread!=null) {
        tempThread.interrupt();  // wakes the thread from its sleep in run
        tempThread.join(); 		 // waits for the thread to finish
      }
    } catch (InterruptedException ex) {}
    storeCurrentValues();
  }

  /** Copies the current step size into the control */
  private void storeCurrentValues() {		
    myControl.setValue("dt", dt);
  }

  /** Method required by Animation interface. */
  public void setControl(Control c) {
    myControl=c;
    // myControl must be set before initMyControl uses it.
    initMyControl();
  }

}
