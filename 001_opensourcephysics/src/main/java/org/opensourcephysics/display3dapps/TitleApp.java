/*
 * Animates a ball dropped onto a floor in a 3D panel, with RK4 integrating a seven-slot state laid
 * out as x, vx, y, vy, z, vz, time. The constructor builds the scene, shows the frame, loads the
 * state and starts a background thread at once. run() takes five solver steps per frame, bounces
 * the ball by flipping its vertical velocity, and moves the sphere to the new position. Only the
 * thread stored in animationThread keeps looping, so stopAnimation ends the loop by clearing that
 * field. setControl stops the panel's renderer when an old control is replaced and restarts it for
 * a new one.
 */
package org.opensourcephysics.display3dapps;

import java.awt.Color;

import javax.swing.JFrame;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.davidson.applets.Embeddable;
import org.opensourcephysics.davidson.applets.ObjectManager;
import org.opensourcephysics.display3d.DPlane;
import org.opensourcephysics.display3d.DSphere;
import org.opensourcephysics.display3d.DrawingFrame3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;

/**
 * Title application
 */
public class TitleApp implements Animation, ODE, Embeddable, Runnable 
{
  private Thread animationThread;
  DSphere ball;
  private double dt = 0.01;
  DPlane floor;
  private double g;
  private Control myControl;
  private RK4 ode_solver;
  DrawingPanel3D panel;
  double[] state = {0,0,0,0,0,0,0};
  private double time = 0.0;
  ObjectManager viewManager;
  private double vxi, vyi, vzi;
  private double x = 0.0;
  private double y = 10.0;
  private double z = 0.0;

  /**
   * Constructor
   */
  public TitleApp() {
    vxi = vyi = vzi = 0.0;
    g = -9.8;
    ode_solver = new RK4(this);
    viewManager = new ObjectManager();
    panel = new DrawingPanel3D();
    DrawingFrame3D frame = new DrawingFrame3D(panel);
    ball = new DSphere(0.0, 10.0, 0.0, 1.0f);
    floor = new DPlane(0.0f, 0.0f, 0.0f, 5.0f, 5.0f);
    panel.addLabel(0.0, 1.0, -6.0, "OSP 3D", Color.yellow, 1);
    panel.addDrawable3D(ball);
    panel.addDrawable3D(floor);
    // Moves the scene down and away so the floor and the ball's start at height 10 are in view.
    panel.shiftSceneXYZ(0.0, -5.0, -10.0);
    frame.show();
    // Closing this window ends the whole program.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // initializeAnimation must run before startAnimation: once a thread exists it returns without
    // loading the state.
    initializeAnimation();
    startAnimation();
  }

  /**
   * Initialize custom objects.
   */
  public void custom() {}

  /**
   * Gets the control.
   *
   * @return the control
   */
  public Control getControl() {
    return myControl;
  }

  /**
   * Gets the view manager.
   *
   * @return the manager
   */
  public ObjectManager getManager() {
    return viewManager;
  }

  /**
   * Gets the rate.
   *
   * @param in double[]
   * @param out double[]
   */
  public void getRate(double[] in, double[] out) {
    // Only y feels a force (g = -9.8), x and z keep their speeds, and slot 6 advances at rate 1 to
    // track time.
    out[0] = in[1];
    out[1] = 0.0;
    out[2] = in[3];
    out[3] = g;
    out[4] = in[5];
    out[5] = 0.0;
    out[6] = 1.0;
  }

  /**
   * Gets the state.
   *
   * @return double[]
   */
  public double[] getState() {
    return state;
  }

  /**
   * Initializes animation.
   */
  public void initializeAnimation() {
    // Keeps a running thread's state from being replaced mid-run.
    if (animationThread!=null) return;
    ode_solver.setStepSize(dt);
    state = new double[] {x, vxi, y, vyi, z,vzi,0.0};
    ball.setXYZ((float) x, (float) y, (float) z);
  }
  
  /**
   * Takes program arguments.
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    Animation animation = new TitleApp();
    animation.setControl(new AnimationControl(animation));
  }

  /**
   * Resets the animation.
   */
  public void resetAnimation() {
    time = 0.0;
  }

  /**
   * Runs the animation.
   */
  public void run() {
    // Ends as soon as stopAnimation nulls the field, or when another thread replaces it.
    while(animationThread==Thread.currentThread()) {
      for(int i=0;i<5; i++) {
        ode_solver.step();
        // Bounce without losing energy: vy = -14 at y = 0.99 becomes +14. Checking vy <= 0 stops a
        // second flip while the ball is still below 1 on its way back up.
        if(state[2] < 1.0) {
          if(state[3] <= 0.0) {
            state[3] = -state[3];
          }	
        }
      }
      ball.setXYZ((float)state[0], (float)state[2], (float)state[4]);
      // Five steps of 0.01 advance 0.05 per frame, matching the 50 ms sleep, so the motion runs
      // near real time.
      time += 5*dt;
      try {
        Thread.sleep(50);
      } catch(InterruptedException ex) {}
    }
  }

  /**
   * Sets the control.
   *
   * @param _control the control
   */
  public void setControl(Control _control) {
    // Passing null leaves the renderer stopped, because the return below skips startRenderer.
    if(myControl!=null) {
      panel.c3d.stopRenderer();
    }
    myControl = _control;
    if(myControl==null) {
      return;
    }
    resetAnimation();
    viewManager.addView("drawingPanel", panel);
    panel.c3d.startRenderer();
  }
  
  /**
   * Starts the animation.
   */
  public void startAnimation() {
    if(animationThread!=null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  /**
   * Steps the animation.
   */
  public void stepAnimation() {
    ode_solver.step();
    if(state[2] < 1.0) {
      if(state[3] <= 0.0) {
        state[3] = -state[3];
      }	
    }
    ball.setXYZ((float) state[0], (float) state[2], (float) state[4]);
    // A single step advances time by only 0.01, against 0.05 per frame in run().
    time += dt;
    myControl.clearMessages();
    myControl.println("time="+time);
  }
  
  /**
   * Stops the animation.
   */
  public void stopAnimation() {
    // Reads the field into a local before clearing it, so the join waits on the thread that was
    // running, for at most one second.
    Thread t = animationThread;
    animationThread = null;
    if(t!=null) {
      try {
        t.join(1000);
      } catch(InterruptedException ex) {}
      myControl.clearMessages();
      myControl.println("time="+time);
    }
  }

}
