package org.opensourcephysics.display3dapps.rigidbodyapps;

import java.awt.Color;

import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.PlottingPanel;
import org.opensourcephysics.display3d.DAxis;
import org.opensourcephysics.display3d.DShape;
import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DSphere;
import org.opensourcephysics.display3d.DVector;
import org.opensourcephysics.display3d.DXAxis;
import org.opensourcephysics.display3d.DYAxis;
import org.opensourcephysics.display3d.DZAxis;
import org.opensourcephysics.display3d.DrawingFrame3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;

public class FFSphereApp implements Animation, ODE, Runnable {
	private Thread animationThread;

	// this class uses quaternions with ode solver
	private RK4 ode_solver;

	private Control myControl; // animation control panel

	// parameters

	private double dt; // step size for numerical setting
										// equations

	DrawingPanel3D panel;

	// quaternion w values and derivatives of quaternion parameters
	private double q1, q2, q3, q4;

	private double q1v, q2v, q3v, q4v;

	private double w1 = 0.0, w2 = 33, w3 = 3.0; // initial values of w's

	// euler angles; these rotate the body frame
	private double euler1, euler2, euler3;

	// components of angular momentum relative to space
	private double l1, l2, l3;
	// moments of inertia and angular accelerations relative to the body
	private double i1, i2, i3, s1, s2, s3, s4;

	private double tickMarkSize;
	private double scale;
	double time; // timer
	double[] state;
	private DShape ball, angMomVector, wVector;
	private DShapeGroup bodyFrame;

	Dataset w1data, w2data, w3data, euler1data, euler2data, euler3data, q1data, q2data, q3data, q4data, qtotaldata;


	PlottingPanel wPanel, eulerPanel, qPanel;
	private double ballDiameter, ballMass, rodLength, handleHeight, handleDiameter,
			weightThickness, weightDiameter, weightMass, weightRadius, magnetOffset;

	/**
	 * Main constructor
	 */
	public FFSphereApp() {
		euler1 = 1.2;
		euler2 = 0.0;
		euler3 = 0.0;

		ballDiameter = 5.4; // 5.4 cm starts out regular sphere
		ballMass = 143.1342; // mass of ball in grams
		rodLength = 9.5; //handle rod length in cm
		handleHeight = 1.2; //handle height in cm
		handleDiameter = 0.95; //handle rod diameter in cm
		weightDiameter = 1.3; //diameter of sphere on either end of handle rod in cm
		weightThickness = 1.0; //thickness of sphere on either end of handle rod in cm
		weightMass = 1.3638; //weight in grams
		weightRadius = 6.4; //radius to the center of the diameter sphere
		magnetOffset = 0.350; //offset for the small, powerful magnet on the north end of the equator

		// moments of inertia about each axis around the center of mass
		i1 = (2.0 / 5.0) * ballMass / 1000 * (ballDiameter / 200) * (ballDiameter / 200);
		i2 = i1;
		i3 = i1;

		// ode loop and timing parameters
		ode_solver = new RK4(this);

		dt = 0.01;
		ode_solver.setStepSize(dt); // time advances by dt per step, so the solver must step dt

		// 3D components

		tickMarkSize = 0.15;
		scale = 1.0;

		// set up viewer panel
		time = 0; // start clock at zero
		panel = new DrawingPanel3D();
		new DrawingFrame3D(panel);

		// create drawable objects

		bodyFrame = new DShapeGroup();
		angMomVector = new DVector(0, 0, 0, new Vector3d(0, 5, 0), 0.11, Color.green);
		wVector = new DVector(0, 0, 0, 6, 0.1, Color.orange);
		wVector.setNormalVector(w1, w2, w3);

		ball = new DSphere(0, 0, 0, 2f, Color.white);
		bodyFrame.addShape(ball);
		bodyFrame.addShape(wVector);
		bodyFrame.addShape(angMomVector);

		// set up axes and general view
		DAxis xAxis = new DXAxis(-3, 3, scale);
		DAxis yAxis = new DYAxis(-3, 3, scale);
		DAxis zAxis = new DZAxis(-3, 3, scale);
		xAxis.setColor(Color.yellow);
		yAxis.setColor(Color.green);
		zAxis.setColor(Color.magenta);
		xAxis.setTickMarkSize(tickMarkSize);
		yAxis.setTickMarkSize(tickMarkSize);
		zAxis.setTickMarkSize(tickMarkSize);
		xAxis.showAllLabels(false);
		yAxis.showAllLabels(false);
		zAxis.showAllLabels(false);
		panel.addDrawable3D(bodyFrame);
		panel.addDrawable3D(xAxis);
		panel.addDrawable3D(yAxis);
		panel.addDrawable3D(zAxis);
		panel.shiftSceneXYZ(0, 0, -10);

		// initialize axes to reflect initial position

		initializeState();

		// w values
		wPanel = new PlottingPanel("Time (s)", "w", "Angular Velocity Precession");
		DrawingFrame wFrame = new DrawingFrame(wPanel);
		w1data = new Dataset(Color.GREEN);
		w2data = new Dataset(Color.MAGENTA);
		w3data = new Dataset(Color.BLACK);
		wPanel.addDrawable(w1data);
		wPanel.addDrawable(w2data);
		wPanel.addDrawable(w3data);
		wPanel.setAutoscaleX(true);
		wPanel.setAutoscaleY(true);
		wFrame.show();

		// Euler angles
		eulerPanel = new PlottingPanel("Time (s)", "Angle (rad)", "Euler Angle Shifts");
		DrawingFrame eulerFrame = new DrawingFrame(eulerPanel);
		euler1data = new Dataset(Color.GREEN);
		euler2data = new Dataset(Color.MAGENTA);
		euler3data = new Dataset(Color.BLACK);
		eulerPanel.addDrawable(euler1data);
		eulerPanel.addDrawable(euler2data);
		eulerPanel.addDrawable(euler3data);
		eulerPanel.setAutoscaleX(true);
		eulerPanel.setAutoscaleY(true);
		eulerFrame.show();
		// quaternion values
		qPanel = new PlottingPanel("Time (s)", "Value", "Q Value Shifts");
		DrawingFrame qFrame = new DrawingFrame(qPanel);
		q1data = new Dataset(Color.GREEN);
		q2data = new Dataset(Color.MAGENTA);
		q3data = new Dataset(Color.BLUE);
		q4data = new Dataset(Color.GRAY);
		qtotaldata = new Dataset(Color.BLACK);
		qPanel.addDrawable(q1data);
		qPanel.addDrawable(q2data);
		qPanel.addDrawable(q3data);
		qPanel.addDrawable(q4data);
		qPanel.addDrawable(qtotaldata);
		qPanel.setAutoscaleX(true);
		qPanel.setAutoscaleY(true);
		qFrame.show();

	}

	public void custom() {

	}

	public void getRate(double[] y, double[] dy) {
		// calculate angular velocities based on quaternion parameters and
		// derivations
		w1 = 2 * (y[6] * y[1] + y[4] * y[3] - y[2] * y[5] - y[0] * y[7]);
		w2 = 2 * (-y[4] * y[1] + y[6] * y[3] + y[0] * y[5] - y[2] * y[7]);
		w3 = 2 * (y[2] * y[1] - y[0] * y[3] + y[6] * y[5] - y[4] * y[7]);

		// calculate angular accelerations from torques
		s1 = (torque() + (i2 - i3) * w2 * w3) / i1;
		s2 = (torque() + (i3 - i1) * w3 * w1) / i2;
		s3 = (torque() + (i1 - i2) * w1 * w2) / i3;

		// set s4 to keep parameters normalized
		s4 = -2 * (y[1] * y[1] + y[3] * y[3] + y[5] * y[5] + y[7] * y[7]);

		// write out derivatives of quaternion parameters
		dy[0] = y[1];
		dy[1] = 0.5 * (y[6] * s1 - y[4] * s2 + y[2] * s3 + y[0] * s4);
		dy[2] = y[3];
		dy[3] = 0.5 * (y[4] * s1 + y[6] * s2 - y[0] * s3 + y[2] * s4);
		dy[4] = y[5];
		dy[5] = 0.5 * (-y[2] * s1 + y[0] * s2 + y[6] * s3 + y[4] * s4);
		dy[6] = y[7];
		dy[7] = 0.5 * (-y[0] * s1 - y[2] * s2 - y[4] * s3 + y[6] * s4);

		// independent variable (time)
		dy[8] = 1.0;

	}

	/**
	 * Gets the state of the system as required by the ODE interface.
	 * 
	 * @return double[ ] the system state
	 */
	public double[] getState() {
		return state;
	}

	public void initializeAnimation() {
		if (animationThread != null)
			return;
		w1 = myControl.getDouble("w'1");
		w2 = myControl.getDouble("w'2");
		w3 = myControl.getDouble("w'3");
		euler1 = myControl.getDouble("euler1");
		euler2 = myControl.getDouble("euler2");
		euler3 = myControl.getDouble("euler3");
		i1 = myControl.getDouble("i1");
		i2 = myControl.getDouble("i2");
		i3 = myControl.getDouble("i3");
		dt = myControl.getDouble("dt");
		ode_solver.setStepSize(dt);
		// initialize basic parameters
		initializeState();
		// the plots start again at time zero
		time = 0;
		for (Dataset d : new Dataset[] {w1data, w2data, w3data, euler1data, euler2data, euler3data, q1data, q2data, q3data, q4data, qtotaldata})
			d.clear();

	}

	/**
	 * Sets the initial quaternion parameters from the Euler angles and their derivatives from the angular velocity.
	 */
	private void initializeState() {
		q1 = Math.sin(euler2 / 2) * Math.cos((euler1 - euler3) / 2);
		q2 = Math.sin(euler2 / 2) * Math.sin((euler1 - euler3) / 2);
		q3 = Math.cos(euler2 / 2) * Math.sin((euler1 + euler3) / 2);
		q4 = Math.cos(euler2 / 2) * Math.cos((euler1 + euler3) / 2);

		// using q1 etc. from above
		Matrix4d qMatrix = new Matrix4d(q4, q3, -q2, -q1, -q3, q4, q1, -q2, q2, -q1, q4, -q3, q1, q2, q3, q4);
		Matrix4d wMatrix = new Matrix4d(w1, 0, 0, 0, w2, 0, 0, 0, w3, 0, 0, 0, 0, 0, 0, 0);
		qMatrix.invert();
		qMatrix.mul(wMatrix);
		qMatrix.mul(0.5);
		q1v = qMatrix.m00;
		q2v = qMatrix.m10;
		q3v = qMatrix.m20;
		q4v = qMatrix.m30;

		state = new double[9];

		state[0] = q1;
		state[1] = q1v;
		state[2] = q2;
		state[3] = q2v;
		state[4] = q3;
		state[5] = q3v;
		state[6] = q4;
		state[7] = q4v;
		state[8] = 0; // initial time set to zero

		setRotation();
		setAngularMomentumVector(w1, w2, w3);
		wVector.setNormalVector(w1, w2, w3);
	}

	/**
	 * Main method for the class.
	 */
	public static void main(String[] args) {
		Animation animation = new FFSphereApp();

		AnimationControl control = new AnimationControl(animation);
		animation.setControl(control);
	}

	public void resetAnimation() {
		myControl.clearMessages();
		myControl.setValue("w'1", w1);
		myControl.setValue("w'2", w2);
		myControl.setValue("w'3", w3);
		myControl.setValue("euler1", euler1);
		myControl.setValue("euler2", euler2);
		myControl.setValue("euler3", euler3);

		myControl.setValue("i1", i1);
		myControl.setValue("i2", i2);
		myControl.setValue("i3", i3);
		myControl.setValue("dt", dt);
	}

	public void run() {
		while (this.animationThread == Thread.currentThread()) {
			for (int i = 0; i < 1; i++)
				this.stepAnimation();

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * sets the vector whose length represents the magnitude of the angular momentum and whose direction represents the direction of the angular
	 * momentum.
	 * 
	 * @param omega1
	 *          double
	 * @param omega2
	 *          double
	 * @param omega3
	 *          double
	 */
	private void setAngularMomentumVector(double omega1, double omega2, double omega3) {
		Matrix3d angMomMatrix = new Matrix3d(i1, 0, 0, 0, i2, 0, 0, 0, i3);
		Matrix3d omegaMatrix = new Matrix3d(omega1, 0, 0, omega2, 0, 0, omega3, 0, 0);
		angMomMatrix.mul(omegaMatrix);
		angMomVector.setNormalVector(angMomMatrix.m00, angMomMatrix.m10, angMomMatrix.m20);
	}

	/**
	 * Sets the control reference.
	 * 
	 * @param control
	 *          The control reference
	 */
	public void setControl(Control control) {
		myControl = control;
		resetAnimation();
	}

	private double torque() {
		return 0;
	}

	private void setRotation() {
		Matrix3d rotation = new Matrix3d(
				state[0] * state[0] + state[6] * state[6] - 0.5, state[0]
						* state[2] + state[4] * state[6], state[0] * state[4]
						- state[2] * state[6], state[0] * state[2]
						- state[4] * state[6], state[2] * state[2] + state[6]
						* state[6] - 0.5, state[2] * state[4] + state[0]
						* state[6], state[0] * state[4] + state[2] * state[6],
				state[2] * state[4] - state[0] * state[6], state[4] * state[4]
						+ state[6] * state[6] - 0.5);
		rotation.mul(2.0);
		rotation.transpose();
		bodyFrame.setRotationMatrix(rotation);

	}

	/**
	 * Starts the animation.
	 */
	public void startAnimation() {
		if (animationThread != null)
			return; // animation already running
		animationThread = new Thread(this);
		animationThread.start();
	}

	/**
	 * Advances animation one step by solving differential equations and each quaternion parameter.
	 */
	public void stepAnimation() {
		ode_solver.step(); // generates new quaternion parameter values, with time
		time = time + dt;

		// calculate angular velocities based on quaternion parameters and
		// derivations
		w1 = 2 * (state[6] * state[1] + state[4] * state[3] - state[2] * state[5] - state[0] * state[7]);
		w2 = 2 * (-state[4] * state[1] + state[6] * state[3] + state[0] * state[5] - state[2] * state[7]);
		w3 = 2 * (state[2] * state[1] - state[0] * state[3] + state[6] * state[5] - state[4] * state[7]);

		// calculate euler angles
		euler2 = Math.atan2(2 * Math.sqrt((state[0] * state[0] + state[2] * state[2]) * (1 - state[0] * state[0] - state[2] * state[2])), 1 - 2
				* (state[0] * state[0] + state[2] * state[2]));
		euler1 = Math.atan2((state[0] * state[4] + state[2] * state[6]) / Math.sin(euler2), (state[0] * state[6] - state[2] * state[4])
				/ Math.sin(euler2));
		euler3 = Math.atan2((state[0] * state[4] - state[2] * state[6]) / Math.sin(euler2), (state[0] * state[6] + state[2] * state[4])
				/ Math.sin(euler2));
		// With no tilt the divisions above give NaN: only euler1 + euler3 is defined, kept in euler1.
		if (euler2 == 0) {
			euler1 = Math.atan2(2 * state[4] * state[6], state[6] * state[6] - state[4] * state[4]);
			euler3 = 0;
		}

		setRotation();
		wVector.setNormalVector(w1, w2, w3);
		setAngularMomentumVector(w1, w2, w3);

		// add angular velocities, euler angles and quaternion parameters into plotting panels
		w1data.append(time, w1);
		w2data.append(time, w2);
		w3data.append(time, w3);
		euler1data.append(time, euler1);
		euler2data.append(time, euler2);
		euler3data.append(time, euler3);
		q1data.append(time, state[0]);
		q2data.append(time, state[2]);
		q3data.append(time, state[4]);
		q4data.append(time, state[6]);
		qtotaldata.append(time, Math.sqrt(state[0] * state[0] + state[2] * state[2] + state[4] * state[4] + state[6] * state[6]));

		wPanel.repaint();
		eulerPanel.repaint();
		qPanel.repaint();
	}

	/**
	 * Stops the animation.
	 */
	public void stopAnimation() {
		Thread t = animationThread;
		animationThread = null;
		if (t != null) {
			try {
				t.join(1000);
			} catch (InterruptedException ie) {
			}
		}
	}

}
