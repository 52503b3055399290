package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Color;
import java.text.DecimalFormat;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.datapresentation.DataMenubar;
import org.opensourcephysics.datapresentation.OSPProperties;
import org.opensourcephysics.datapresentation.OSPPropertiesTable;
import org.opensourcephysics.datapresentation.OSPPropertyListener;
import org.opensourcephysics.davidson.applets.Embeddable;
import org.opensourcephysics.davidson.applets.ObjectManager;
import org.opensourcephysics.display.TextBox;
import org.opensourcephysics.display2d.DataRaster;

/**
 * WedgeApp Animation simulates a ball bouncing in a wedge (triangular cross
 * section)
 *
 */
public class WedgeApp implements Animation, Runnable, Embeddable, OSPPropertyListener {

  static Color[] dataColors = {Color.blue, Color.red, Color.green,
                                       new Color(64, 0, 128), new Color(128, 64, 0),
                                       new Color(0, 64, 64), new Color(64, 32, 32),
                                       new Color(64, 128, 64), new Color(64, 64, 128),
                                       Color.black };
  // instance fields
  protected double theta;
  protected double[][] collisionState, ballState;
  protected boolean animation, graph, runMode;
  int collisions, color, sleeptime, speedup;
  Ball ball;
  Thread animationThread;
  protected DecimalFormat decimalFormat = new DecimalFormat("0.00");
  WedgeFrame drawingFrame;
  InteractiveWPanel drawingPanel;
  InteractiveWPoincarePanel poincarePanel;
  /** A DataRaster that holds data on the poincare panel */
  DataRaster poincareData;
  /** A TextBox to display the collision count. */
  TextBox timeBox;
  /** The ObjectManager assigned to this Animation. */
  ObjectManager viewManager = new ObjectManager();
  /** The properties that this control listens to. */
  private OSPProperties properties = new OSPProperties();
  /** The OSPPropertiesTable for this control. */
  private OSPPropertiesTable table;

  /**
   * Constructor WedgeApp
   *
   */
  public WedgeApp() {
    drawingPanel = new InteractiveWPanel(this);
    drawingFrame = new WedgeFrame(this, drawingPanel, new DataMenubar(),
                                  null, null);
    poincarePanel = new InteractiveWPoincarePanel("x", "z", "Poincare Section", this);
		poincareData = new DataRaster(poincarePanel, -1, 1, 0, 1);
    animation = true;
    graph = false;
    runMode = false;
    ballState = new double[5][5];
    collisionState = new double[5][5];
    sleeptime = 100;
    speedup = 5;
    collisions = 0;
    color = 0;
    ball = new Ball(0, 2 * 0.4); // animation ball
    drawingPanel.setName("Wedge");
    drawingPanel.setSquareAspect(true);
    drawingPanel.setPreferredMinMax(-15, 15, 0, 15);
    drawingFrame.setSize(350, 400);
    drawingFrame.setLocation(415, 25);
    drawingPanel.addDrawable(ball); // draw ball in drawingPanel
    drawingPanel.setBuffered(true);
    timeBox = new TextBox("Collisions=" + collisions);
    timeBox.placement_mode = 4;
    drawingPanel.addDrawable(timeBox); // show collision count in drawingPanel
    poincarePanel.addDrawable(poincareData);
		poincarePanel.setPreferredMinMax(-1,1,0,1);
    drawingFrame.addTabbedPanel("Poincare", poincarePanel);
    poincareData.clear();
    table = new OSPPropertiesTable(properties);
    drawingFrame.addTabbedPanel("Properties", table);
    drawingFrame.setVisibleComponent(drawingPanel);
    initProperties();
    properties.addNamedPropertyListener(this, "Degrees");
    setControl(properties);
    drawingFrame.show();
  }

  /**
   * Adds non-animated (Poincare) data to the Poincare data set.
   *
   * @param x double
   * @param y double
   * @param index int
   */
  public void addData(double x, double y, int index) {
    poincareData.setColor(0, dataColors[color]);
    poincareData.append(index, x, y);
    poincarePanel.repaint();
  }

  /**
   * Clears the drawing panels.
   */
  public void clear() {
    clearBallLine();
    clearPoincareSpace();
  }

  /**
   * Clears the animation drawing panel.
   */
  public void clearBallLine() {
    ball.clear();
    drawingPanel.invalidateImage();
    drawingPanel.repaint();
  }

  /**
   * Clears the Poincare drawing panel.
   */
  public void clearPoincareSpace() {
    poincareData.clear();
    poincarePanel.repaint();
  }

  public void getBallState(int ballIndex) {
    this.ballState[ballIndex] = ball.getBallState();
  }

  public void getCollisionState(int audit) {
    this.collisionState[audit][0] = ball.getxCollision();
    this.collisionState[audit][1] = ball.getyCollision();
    this.collisionState[audit][2] = ball.getXCollision();
    this.collisionState[audit][3] = ball.getYCollision();
    this.collisionState[audit][4] = ball.getCollisionCondition();
  }

  /**
   * Gets the Control for this app.
   *
   * @return the properties
   */
  public Control getControl() {
    return properties;
  }

  /**
   * Gets the angle for this wedge.
   *
   * @return double - the angle
   */
  public double getControlTheta() {
    return Math.toRadians(properties.getDouble("Degrees") / 2.0);
  }

  /**
   * Returns the ObjectManager for this simulation.
   *
   * @return The manager value
   */
  public ObjectManager getManager() {
    return viewManager;
  }

  /**
   * Sets the default property values for the wedge angle and speed up.
   */
  protected void initProperties() {
    properties.setValue("Degrees", 90);
    properties.setValue("Speed up", 5);
  }

  public void initializeAnimation() {
    // called from propertyChanged() & setControl()
    drawingPanel.setMessage("theta=" + decimalFormat.format(properties.getDouble("Degrees")));
    speedup = properties.getInt("Speed up");
    runMode = true;
    if (animationThread != null) return;
    ball.clear();
    if (theta != getControlTheta()) {
      theta = getControlTheta();
      if (theta >= Math.PI/4) {
        ball.setInitialState(0, theta, 0.5, 0.5 / Math.tan(theta));
      } else {
        ball.setInitialState(0, theta, 0.5 * Math.tan(theta), 0.5);
      }
      clear();
    } else {
      ball.setInitialState(0, theta, ballState[0][0], ballState[0][2]);
    }
    getCollisionState(0);
    addData(collisionState[0][0], collisionState[0][1] *
            collisionState[0][1], 0);
    if (animation) {
      timeBox.setText("Collisions=" + collisions);
    }
    drawingPanel.invalidateImage();
    drawingPanel.repaint();
    poincarePanel.repaint();
  }

  /**
   * Main method for WedgeApp.
   *
   * @param args
   */
  public static void main(String[] args) {
    new WedgeApp();
  }

  /**
   * Puts a single ball in the wedge in a position corresponding to the x and y
   * position of the Poincare panel value when the mouse is pressed.
   *
   * @param x
   * @param y
   */
  public synchronized void poincareMouseAction(double x, double y) {
    color++;
    color %= 7;
    ball.setXZPosition(0, x, y);
    getBallState(0);
    getCollisionState(0);
    collisions = 1;
    drawingPanel.invalidateImage();
    drawingPanel.repaint();
    poincareData.setColor(0, dataColors[color]);
    poincareData.append(0, x, y);
    poincarePanel.repaint();
  }

  public void poincarePlotActivation(boolean graph) {
    this.graph = graph;
  }

  /**
   * Implements the OSPPropertyListener interface to detect changes to the theta
   * angle.
   *
   * @param name The name of the property just added.
   * @param value The value of the property just added.
   */
  public void propertyAdded(String name, Object value) {
  }

  public void propertyChanged(String name, Object value) {
    if (name.equals("Degrees")) {
      boolean running = (animationThread != null);
      stopAnimation();
      initializeAnimation();
      if (running) {
        startAnimation();
      }
    }
  }

  public void resetAnimation() {
    if (runMode) {
      stopAnimation();
      runMode = false;
    } else {
      clear();
      color = 0;
      collisions = 0;
      theta = Math.toRadians(45.);
      drawingPanel.setMessage("theta=" + decimalFormat.format(2 * theta));
      ball.setInitialState(0, theta, 0.5 * Math.tan(theta), 0.5);
      getBallState(0);
      properties.setValue("Degrees", 90);
      if (animation) {
        timeBox.setText("Collisions=" + collisions);
      }
      drawingPanel.invalidateImage();
      drawingPanel.repaint();
    }
  }

  public void run() {
    long dt = sleeptime;
    while (animationThread == Thread.currentThread()) {
      if (animation) {
        synchronized (this) { // the mouse actions reset the ball on the event thread
          for (int j = 0; j < speedup; j++) {
            ball.stepSystem(0, 0.10);
            getBallState(0);
            getCollisionState(0);
            if (ball.isCollision()) {
              addData(collisionState[0][0], collisionState[0][1] *
                      collisionState[0][1], 0);
              ball.setCollisionFalse(); // turn Collision boolean false
              collisions++;
            }
          }
        }
        if (drawingPanel.isShowing()) {
          if (animation) {
            timeBox.setText("Collisions=" + collisions);
          }
          drawingPanel.render();
          dt = sleeptime;
        } else {
          dt = 10;
        }
      } else { // animation == false -- no drawingPanel animation -- draw only last state to Poincare panel
        synchronized (this) {
          ball.calculateCollision();
          getCollisionState(0);
          addData(collisionState[0][0], collisionState[0][1] *
                  collisionState[0][1], 0);
          collisions++;
        }
        dt = 10;
      }
      try {
        Thread.sleep(dt);
      } catch (InterruptedException ex) {}
    } // end while loop
  }

  public void setControl(Control control) {
    if (control == null) {
      stopAnimation();
      return;
    }
    resetAnimation();
    initializeAnimation();
    viewManager.clearAll();
    viewManager.addView("presentationFrame", drawingFrame);
  }

  public void startAnimation() {
    if (animationThread != null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  public void stepAnimation() {
    if (animationThread != null) {
      stopAnimation();
      return;
    }
    ball.stepSystem(0, 0.10);
    getBallState(0);
    getCollisionState(0);
    if (ball.isCollision()) {
      addData(collisionState[0][0], collisionState[0][1] *
              collisionState[0][1], 0);
      ball.setCollisionFalse(); // turn Collision boolean false
      collisions++;
    }
    if (animation) {
      timeBox.setText("Collisions=" + collisions);
    }
    drawingPanel.invalidateImage();
    drawingPanel.repaint();
  }

  public void stopAnimation() {
    // get a reference to the thread, then set it to null
    // this stops the animation on the next go around
    Thread runner = animationThread;
    animationThread = null;
    // if the thread exists, wait for it to quit
    // Thus, control is not returned until the animation reaches this point
    try {
      if (runner != null) {
        runner.join();
      }
    } catch (InterruptedException ex) {}
  }

  /**
   * Turns the drawing panel animation on and off. The choice is passed to the
   * app by the wedge frame.
   *
   * @param animation boolean
   */
  public void wedgeAnimation(boolean animation) {
    this.animation = animation;
    if (!animation) {
      sleeptime = 10;
      timeBox.setText(null);
    } else {
      sleeptime = 100;
      timeBox.setText("Collisions=" + collisions);
      ball.setXZPosition(0, collisionState[0][0], collisionState[0][1] *
                         collisionState[0][1]);
      drawingPanel.invalidateImage();
      drawingPanel.repaint();
    }
  }

  public synchronized void wedgeMouseAction(double x, double y) {
    ball.clear();
    theta = Math.atan(Math.abs(x) / y);
    drawingPanel.setMessage("theta=" + decimalFormat.format(2 * theta));
    if (theta >= Math.PI/4) {
        ball.setInitialState(0, theta, 0.5, 0.5 / Math.tan(theta));
    } else {
      ball.setInitialState(0, theta, 0.5 * Math.tan(theta), 0.5);
    }
    getBallState(0);
    properties.putValue("Degrees", Math.toDegrees(2 * theta));
    collisions = 0;
    if (animation) {
      timeBox.setText("Collisions=" + collisions);
    }
    drawingPanel.invalidateImage();
    drawingPanel.repaint();
    clearPoincareSpace();
  }
}
