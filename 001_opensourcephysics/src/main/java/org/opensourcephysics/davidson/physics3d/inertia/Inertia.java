/*
 * Shows a green box sized by ixx, iyy and izz together with its own axes as one shape group, above
 * a yellow ground plane, red fixed axes and a text label. It acts as an ODE, but getRate leaves
 * the rates alone and updateDShapes ignores the state. The box therefore moves only because
 * updateDShapes rotates the group by a fixed increment on each call. initialize sets the first six
 * state entries, resets the group's orientation and position, then applies one increment.
 */
package org.opensourcephysics.davidson.physics3d.inertia;

import java.awt.Color;

import org.opensourcephysics.display3d.DBox;
import org.opensourcephysics.display3d.DPlane;
import org.opensourcephysics.display3d.DShape;
import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DText3D;
import org.opensourcephysics.display3d.DXAxis;
import org.opensourcephysics.display3d.DYAxis;
import org.opensourcephysics.display3d.DZAxis;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;

public class Inertia implements ODE {
	double ixx = 1;
	double iyy = 2;
	double izz = 2;
	double wx = 1;
	double wy = 1;
	double wz = 1;
	DShapeGroup boxGroup;
	double[] state = new double[7]; // Tx, Ty, Tz; Lx, Ly, Lz, phi 	
	public Inertia(DrawingPanel3D panel) {
		boxGroup = new DShapeGroup();
		DShape box = new DBox(0f, 0f, 0f, (float)ixx, (float)iyy, (float)izz, Color.green);
		boxGroup.addShape(box);
		boxGroup.addShape(new DXAxis(-3, 3, 1));
		boxGroup.addShape(new DYAxis(-3, 3, 1));
		boxGroup.addShape(new DZAxis(-3, 3, 1));
		panel.addDrawable3D(boxGroup);	
		DShape ground = new DPlane(0, 0, 0, 3f, 3f, Color.yellow);
		ground.setTransparency(.1f);
		panel.addDrawable3D(ground);	
		DShape x = new DXAxis(-3, 3, 1f);
		x.setColor(Color.red);
		panel.addDrawable3D(x);
		DShape y = new DYAxis(-3, 3, 1f);
		y.setColor(Color.red);
		panel.addDrawable3D(y);
		DShape z = new DZAxis(-3, 3, 1f);
		z.setColor(Color.red);
		panel.addDrawable3D(z);
		DText3D text = new DText3D(0,1,0, 0.2, "Inertia", false);
		
		panel.addDrawable3D(text);
		initialize();
		
	}


	public void getRate(double[] state, double[] rate) {
		// no rates; the box is rotated directly in updateDShapes
	}

	@Override
	public double[] getState() {
		return state;
	}
	
	public void initialize() {
		// Tx, Ty, Tz; Lx, Ly, Lz, phi 
		state[0] = 0;
		state[1] = 0;
		state[2] = 0;
		state[3] = 0;
		state[4] = 0;
		state[5] = 1;
		state[5] = 0;
		boxGroup.setJEuler(0, 0, 0);
		boxGroup.setXYZ(0, 0, 0);
		
		// Because this rotates once, a freshly initialized box is already turned away from the
		// zero orientation.
		updateDShapes();
	}

	@Override
	public void updateDShapes() {
		double dt = .1;
		// The increment is wx*0.1, wy*0.1 and wz*0.1, here 0.1 per axis, whatever step size the
		// solver uses.
		boxGroup.rotate(wx*dt, wy*dt, wz*dt);
		
	}



}
