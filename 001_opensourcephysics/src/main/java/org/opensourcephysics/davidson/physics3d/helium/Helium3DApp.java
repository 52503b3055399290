package org.opensourcephysics.davidson.physics3d.helium;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.controls.OSPControl;
import org.opensourcephysics.display3d.DrawingFrame3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.RK45MultiStep;

/**
 * Animation driver that steps Helium3D with an RK45MultiStep solver on its own thread and keeps
 * x1, vy1, x2, vy2 and dt in the control.
 */
public class Helium3DApp implements Animation, Runnable {
	DrawingFrame3D drawingFrame;
	DrawingPanel3D drawingPanel = new DrawingPanel3D();
	Helium3D system;
	RK45MultiStep ode_method;
	double dt;
	double[] state; // reference to the state in system
	Control myControl;
	Thread animationThread;	
	double x1,y1,z1,vx1, vy1, vz1;
	double x2,y2,z2,vx2, vy2, vz2;

	public Helium3DApp() {
		drawingFrame = new DrawingFrame3D(drawingPanel);
		x1 = 3.0;
		y1 = 0.0;
		z1=0;
		vx1 = 0.0;
		vy1 = 0.4;
		vz1 = 0;
		x2 = 1.0;
		y2 = 0.0;
		z2 = 0;
		vx2 = 0.0;
		vy2 = -1.0;
		vz2 = 0;
		dt = 0.05;
		system = new Helium3D(drawingPanel);
		ode_method= new RK45MultiStep(system);
		// This is the same array the system and solver use, so writing to it changes the
		// simulation directly.
		state = system.getState();
		drawingPanel.shiftSceneXYZ(0, 0, 2);
	}	
	
	/** Method required by Simulation interface. */
	public void clear() {
		system.clearTrails();
	}
		/** Reads the starting values from the control into the state */
	public void initializeAnimation() {
	    if (animationThread!=null) stopAnimation();	
		// Only x1, vy1, x2 and vy2 are read; the other components keep their current values.
		state[0]=myControl.getDouble("x1");								  	
		state[3]=myControl.getDouble("vy1"); 
		state[6]=myControl.getDouble("x2");								  	
		state[9]=myControl.getDouble("vy2"); 
		dt = myControl.getDouble("dt");
		ode_method.setStepSize(dt);
		system.updateDShapes();
	}

	/** Creates the app and sets the initial control values */
	public static void main(String[] args) {
		Animation app = new Helium3DApp();
		OSPControl control = new AnimationControl(app);
		control.addButton("clear", "Clear Trails");
		app.setControl(control);
	}

	/** Method required by Simulation interface. */
	public void resetAnimation() {
		stopAnimation();
		x1=3;
		y1 = 0.0;
		z1=0;
		vx1 = 0.0;
		vy1 = 0.4;
		vz1 = 0;
		x2 = 1.0;
		y2 = 0.0;
		z2 = 0;
		vx2 = 0.0;
		vy2 = -1.0;
		vz2 = 0;
		dt = 0.05;
		myControl.setValue("x1", x1); 
		myControl.setValue("x2", x2); 
		myControl.setValue("vy1", vy1);
		myControl.setValue("vy2", vy2);
		myControl.setValue("dt",dt);
		state[0]= x1;     		state[1]= vx1;
		state[2]= y1;     		state[3]= vy1;
		state[4]= z1;     		state[5]= vz1;
		state[6]= x2;     		state[7]= vx2;
		state[8]= y2;     		state[9]= vy2;
		state[10]= z2;     		state[11]= vz2;
		// Time restarts at zero.
		state [12] = 0;
		system.updateDShapes();
		// clearTrails redraws after clearing, so each trail ends up holding just the starting
		// point.
		system.clearTrails();
		myControl.clearMessages();				
	}
	
	/** Runnable.run implemented; repeatedly advances the ODESolver until the animation is stopped */
	public void run() {
		// For example, dt 0.05 gives .1/0.05 = 2 steps per frame, and any dt above 0.1 still gives
		// 1.
		int steps = Math.max(1,(int)(.1/dt));  // steps covering about 0.1 time units between redraws
		while (animationThread==Thread.currentThread()) {
			// Rendering is paused while the shapes move, so no frame is drawn partway through the
			// steps.
			drawingPanel.c3d.stopRenderer();
			for(int i=0; i<steps;i++) {
				ode_method.step();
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
    	// Only one animation thread runs at a time.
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
	    // Clearing the field first makes the loop condition in run fail, so the thread exits.
	    animationThread = null;
	    try {
	        if (tempThread!=null) {
	            tempThread.interrupt();  // wakes the thread from its sleep in run
	            tempThread.join(); 		 // waits for the thread to finish
	        }
	    } catch (InterruptedException ex) {}
	    // This runs even when no thread was running.
	    storeCurrentValues();
	}
	
	/** Copies the current state values into the control */
	private void storeCurrentValues() {
		myControl.setValue("x1",state[0]);								  	
		myControl.setValue("vy1", state[3]);  
		myControl.setValue("x2",state[6]);								  	
		myControl.setValue("vy2", state[9]);  
		myControl.setValue("dt", dt);		
	}

	/** Method required by Animation interface. */
	public void setControl(Control c) {
	    myControl=c;
	    // resetAnimation uses myControl, so the control must be assigned first.
	    resetAnimation();
	}

}
