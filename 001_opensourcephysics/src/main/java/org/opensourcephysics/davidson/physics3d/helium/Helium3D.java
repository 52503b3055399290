/*
 * Models two electrons around a nucleus fixed at the origin as an ODE whose 13-entry state
 * interleaves each position with its velocity, followed by time. getRate supplies the
 * accelerations that the solver integrates. updateDShapes copies the positions into two spheres
 * and appends them to two trails. The four nucleus spheres stay where the constructor places them.
 */
package org.opensourcephysics.davidson.physics3d.helium;

import java.awt.Color;

import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DSphere;
import org.opensourcephysics.display3d.Dataset3D;
import org.opensourcephysics.display3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;

public class Helium3D implements ODE {
	double[] state = new double[13]; // x1,vx1, y1, vy1, z1, vz1, x2, vx2, y2, vy2, z2,
									// vz2, t
	DSphere e1, e2;
	Dataset3D trail1,trail2;
	public Helium3D(DrawingPanel3D panel) {
		float d = .05f;
		DShapeGroup atom = new DShapeGroup();
		atom.addShape(new DSphere(d,0,0,.1f, Color.yellow));
		atom.addShape(new DSphere(-d,0,0,.1f, Color.yellow));
		atom.addShape(new DSphere(0,d,0,.1f, Color.blue));
		atom.addShape(new DSphere(0,-d,0,.1f, Color.blue));

		panel.addDrawable3D(atom);	
		e1 = new DSphere(0, 2, 0, .1f);
		panel.addDrawable3D(e1);	
		e2 = new DSphere(0, -2, 0, .1f);
		panel.addDrawable3D(e2);
		trail1 = new Dataset3D(Color.orange);
		panel.addDrawable3D(trail1);
		trail2 = new Dataset3D(Color.orange);
		panel.addDrawable3D(trail2);
		
	}
	
	public void clearTrails() {
		trail1.clear();
		trail2.clear();
		// Redrawing right after clearing leaves each trail holding one point at the current
		// position.
		updateDShapes();
	}

	@Override
	public void getRate(double[] state, double[] rate) {
		// set the velocity components
		double x21 = state[6]-state[0];
		double y21 = state[8]-state[2];
		double z21 = state[10]-state[4];
		double r21_2 = x21*x21+y21*y21+z21*z21;
		// r21_3 is the cube of the separation, so x21/r21_3 is an inverse-square component:
		// electrons 2 apart along x give 4, then 8, then 2/8 = 0.25 = 1/2².
		double r21_3=Math.sqrt(r21_2)*r21_2;
		rate[0]=state[1]; //dx1/dt = vx1
		rate[2]=state[3]; //dy1/dt = vy1
		rate[4]=state[5]; //dz1/dt = vz1
		double r1_2 = state[0]*state[0]+state[2]*state[2]+state[4]*state[4];
		double r1_3 = r1_2*Math.sqrt(r1_2);
		// Electron 1 is pulled toward the origin with strength 2 and pushed away from electron 2.
		// An electron at the origin, or two coinciding electrons, makes these quotients infinite
		// or NaN.
		rate[1]=-2*state[0]/r1_3 - x21/r21_3;
		rate[3]=-2*state[2]/r1_3 - y21/r21_3;
		rate[5]=-2*state[4]/r1_3 - z21/r21_3;
		rate[6]=state[7]; //dx2/dt = vx2
		rate[8]=state[9]; //dy2/dt = vy2
		rate[10]=state[11]; //dz2/dt = vz2
		double r2_2 = state[6]*state[6]+state[8]*state[8]+state[10]*state[10];
		double r2_3 = r2_2*Math.sqrt(r2_2);
		// The repulsion sign flips here because x21 points from electron 1 toward electron 2.
		rate[7]=-2*state[6]/r2_3 + x21/r21_3;
		rate[9]=-2*state[8]/r2_3 + y21/r21_3;
		rate[11]=-2*state[10]/r2_3 + z21/r21_3;
		// A rate of 1 makes state[12] track elapsed time.
		rate[12]=1;
	}

	@Override
	public double[] getState() {
		return state;
	}

	@Override
	public void updateDShapes() {
		e1.setXYZ((float)state[0], (float)state[2], (float)state[4]);
		e2.setXYZ((float)state[6], (float)state[8], (float)state[10]);
		trail1.append(state[0], state[2], state[4]);
		trail2.append(state[6], state[8], state[10]);
	}



}
