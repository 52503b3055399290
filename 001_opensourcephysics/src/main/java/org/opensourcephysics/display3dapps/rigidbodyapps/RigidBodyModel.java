package org.opensourcephysics.display3dapps.rigidbodyapps;

import java.awt.Color;

import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DVector;
import org.opensourcephysics.display3d.DrawingFrame3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;

/**
 * A rigid body turned by quaternions, as in FFSphereApp, under the body-frame torque of
 * getTorqueVector. Its omega, L, force and torque arrows turn with it. The display axes
 * (x, y, z) are the axes (2, 3, 1) of the equations, that is of i1..i3, w1..w3 and the Euler
 * angles, so euler2 tilts the body's display y axis from the vertical.
 */
public class RigidBodyModel implements Animation, ODE, Runnable {
  static final double W1 = 1, W2 = 1, W3 = 10, EULER1 = 0, EULER2 = 0.5, EULER3 = 0, DT = 0.01;

  /** Moments of inertia about the body axes; a subclass may set its own in its constructor. */
  double i1 = 0.001, i2 = 0.001, i3 = 0.002;
  /** The angular velocity about the body axes 1, 2, 3. */
  double w1 = W1, w2 = W2, w3 = W3;
  double euler1 = EULER1, euler2 = EULER2, euler3 = EULER3, dt = DT;
  /** q1, q1', q2, q2', q3, q3', q4, q4', t */
  double[] state = new double[9];
  /** Turns body vectors into space vectors, both in display coordinates. */
  Matrix3d rotation = new Matrix3d(1, 0, 0, 0, 1, 0, 0, 0, 1);
  Control control;
  DrawingPanel3D drawingPanel = new DrawingPanel3D();
  DrawingFrame3D drawingFrame = new DrawingFrame3D(drawingPanel);
  DShapeGroup bodyFrame = new DShapeGroup();
  DVector wVector = new DVector(0, 0, 0, 6, 0.05, Color.green);
  DVector LVector = new DVector(0, 0, 0, 5, 0.05, Color.cyan);
  DVector forceVector = new DVector(0, 0, 0, new Vector3d(), 0.05, Color.red);
  DVector torqueVector = new DVector(0, 0, 0, new Vector3d(), 0.05, Color.yellow);
  RK4 odeSolver = new RK4(this);
  Thread animationThread;
  private double[] inertiaDefaults;

  /**
   * Puts the body into the turning body frame with the arrows, adds the fixed group when there is
   * one, and sets the start state.
   */
  protected void initSystem(DShapeGroup body, DShapeGroup fixed) {
    bodyFrame.addShape(body);
    bodyFrame.addShape(wVector);
    bodyFrame.addShape(LVector);
    bodyFrame.addShape(forceVector);
    bodyFrame.addShape(torqueVector);
    drawingPanel.addDrawable3D(bodyFrame);
    if(fixed!=null) drawingPanel.addDrawable3D(fixed);
    drawingFrame.show();
    initializeState();
  }

  /** Sets the quaternion and its rate from the Euler angles and omega, as FFSphereApp does. */
  void initializeState() {
    double q1 = Math.sin(euler2/2)*Math.cos((euler1-euler3)/2);
    double q2 = Math.sin(euler2/2)*Math.sin((euler1-euler3)/2);
    double q3 = Math.cos(euler2/2)*Math.sin((euler1+euler3)/2);
    double q4 = Math.cos(euler2/2)*Math.cos((euler1+euler3)/2);
    Matrix4d qMatrix = new Matrix4d(q4, q3, -q2, -q1, -q3, q4, q1, -q2, q2, -q1, q4, -q3, q1, q2, q3, q4);
    Matrix4d wMatrix = new Matrix4d(w1, 0, 0, 0, w2, 0, 0, 0, w3, 0, 0, 0, 0, 0, 0, 0);
    qMatrix.invert();
    qMatrix.mul(wMatrix);
    qMatrix.mul(0.5);
    state = new double[] {q1, qMatrix.m00, q2, qMatrix.m10, q3, qMatrix.m20, q4, qMatrix.m30, 0};
    odeSolver.setStepSize(dt);
    updateBody();
  }

  public double[] getState() {
    return state;
  }

  /** The torque on the body in display body coordinates; none unless a subclass gives one. */
  Vector3d getTorqueVector(double[] s) {
    return new Vector3d();
  }

  public void getRate(double[] y, double[] dy) {
    double w1 = 2*(y[6]*y[1]+y[4]*y[3]-y[2]*y[5]-y[0]*y[7]);
    double w2 = 2*(-y[4]*y[1]+y[6]*y[3]+y[0]*y[5]-y[2]*y[7]);
    double w3 = 2*(y[2]*y[1]-y[0]*y[3]+y[6]*y[5]-y[4]*y[7]);
    Vector3d torque = getTorqueVector(y);
    double s1 = (torque.z+(i2-i3)*w2*w3)/i1;
    double s2 = (torque.x+(i3-i1)*w3*w1)/i2;
    double s3 = (torque.y+(i1-i2)*w1*w2)/i3;
    // keeps the quaternion normalized
    double s4 = -2*(y[1]*y[1]+y[3]*y[3]+y[5]*y[5]+y[7]*y[7]);
    dy[0] = y[1];
    dy[1] = 0.5*(y[6]*s1-y[4]*s2+y[2]*s3+y[0]*s4);
    dy[2] = y[3];
    dy[3] = 0.5*(y[4]*s1+y[6]*s2-y[0]*s3+y[2]*s4);
    dy[4] = y[5];
    dy[5] = 0.5*(-y[2]*s1+y[0]*s2+y[6]*s3+y[4]*s4);
    dy[6] = y[7];
    dy[7] = 0.5*(-y[0]*s1-y[2]*s2-y[4]*s3+y[6]*s4);
    dy[8] = 1;
  }

  /** Turns the body frame to the state and points the arrows. */
  void updateBody() {
    double[] s = state;
    w1 = 2*(s[6]*s[1]+s[4]*s[3]-s[2]*s[5]-s[0]*s[7]);
    w2 = 2*(-s[4]*s[1]+s[6]*s[3]+s[0]*s[5]-s[2]*s[7]);
    w3 = 2*(s[2]*s[1]-s[0]*s[3]+s[6]*s[5]-s[4]*s[7]);
    // space-to-body in the equations' axes, relabelled below into the display's body-to-space
    Matrix3d r = new Matrix3d(s[0]*s[0]+s[6]*s[6]-0.5, s[0]*s[2]+s[4]*s[6], s[0]*s[4]-s[2]*s[6],
      s[0]*s[2]-s[4]*s[6], s[2]*s[2]+s[6]*s[6]-0.5, s[2]*s[4]+s[0]*s[6],
      s[0]*s[4]+s[2]*s[6], s[2]*s[4]-s[0]*s[6], s[4]*s[4]+s[6]*s[6]-0.5);
    r.mul(2);
    rotation = new Matrix3d(r.m11, r.m21, r.m01, r.m12, r.m22, r.m02, r.m10, r.m20, r.m00);
    bodyFrame.setRotationMatrix(rotation);
    wVector.setNormalVector(w2, w3, w1);
    LVector.setNormalVector(i2*w2, i3*w3, i1*w1);
    setForceVector();
    setTorqueVector();
  }

  /** Points the force arrow; called after each step. */
  protected void setForceVector() {}

  /** Points the torque arrow; called after each step. */
  protected void setTorqueVector() {}

  public void showW(boolean show) {
    wVector.setTransparency(show ? 0 : 1);
  }

  public void showL(boolean show) {
    LVector.setTransparency(show ? 0 : 1);
  }

  public void setControl(Control c) {
    stopAnimation();
    control = c;
    if(control!=null) resetAnimation();
  }

  /** Writes the default moments of inertia, omega, Euler angles and dt into the control. */
  public void resetAnimation() {
    stopAnimation();
    if(inertiaDefaults==null) inertiaDefaults = new double[] {i1, i2, i3};
    control.clearMessages();
    control.setValue("i1", inertiaDefaults[0]);
    control.setValue("i2", inertiaDefaults[1]);
    control.setValue("i3", inertiaDefaults[2]);
    control.setValue("w1", W1);
    control.setValue("w2", W2);
    control.setValue("w3", W3);
    control.setValue("euler1", EULER1);
    control.setValue("euler2", EULER2);
    control.setValue("euler3", EULER3);
    control.setValue("dt", DT);
  }

  /** Reads the control's values and sets the start state from them. */
  public void initializeAnimation() {
    if(animationThread!=null) return;
    i1 = control.getDouble("i1");
    i2 = control.getDouble("i2");
    i3 = control.getDouble("i3");
    w1 = control.getDouble("w1");
    w2 = control.getDouble("w2");
    w3 = control.getDouble("w3");
    euler1 = control.getDouble("euler1");
    euler2 = control.getDouble("euler2");
    euler3 = control.getDouble("euler3");
    dt = control.getDouble("dt");
    initializeState();
  }

  public void startAnimation() {
    if(animationThread!=null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  public void stopAnimation() {
    Thread t = animationThread;
    animationThread = null;
    if(t!=null) {
      try {
        t.join(1000);
      } catch(InterruptedException ie) {}
    }
  }

  /** Advances the body by one step of dt. */
  public void stepAnimation() {
    odeSolver.step();
    updateBody();
  }

  public void run() {
    while(animationThread==Thread.currentThread()) {
      stepAnimation();
      try {
        Thread.sleep(50);
      } catch(InterruptedException e) {}
    }
  }
}
