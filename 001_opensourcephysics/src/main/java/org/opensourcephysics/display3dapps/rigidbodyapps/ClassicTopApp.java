package org.opensourcephysics.display3dapps.rigidbodyapps;

import java.awt.Color;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.display3d.DCone;
import org.opensourcephysics.display3d.DCylinder;
import org.opensourcephysics.display3d.DShape;
import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DSphere;

/**
 * Classic top application
 */
public class ClassicTopApp extends RigidBodyModel 
{
  
	/** Weight radius */
  double weightRadius; 
  
	/** Weight mass */
  double weightMass;   
  
	/** Torque scalar */
  double torqueScalar; 

  /**
   * Constructor ClassicTopApp
   */
  public ClassicTopApp() {
  	// torqueScalar only scales the drawn torque arrow. It does not enter the dynamics.
  	weightRadius = 1.5; weightMass =10.0; torqueScalar = 0.0147;
  	//create top visual
  	DShapeGroup top = new DShapeGroup();
  	// Drawn as a separate group, with transparent parts, passed as the second argument to
  	// initSystem.
  	DShapeGroup top2 = new DShapeGroup();
  	
  	//stem
  	DShape stem = new DCylinder(0, 1.025, 0, 0.07, 1.95, Color.orange);
  	top.addShape(stem);

  	DShape point = new DCone(0, .05, 0, 0.067, .05, Color.orange);
  	point.setJEuler(Math.PI, 0,0);
  	top.addShape(point);
  	
  	//weight
  	DShape weight = new DCylinder(0, weightRadius, 0, 0.8, 0.1, Color.pink);
  	top.addShape(weight);
  	//bolt
  	DShape bolt = new DSphere(0.5, weightRadius + 0.05, 0, 0.04F, Color.red);
  	top.addShape(bolt);
  	
  	//rod
  	DShape rod = new DCylinder(0, -1.05, 0, 0.1, 2.1, Color.gray);
  	DShape rod2 = new DCylinder(0, -2.15, 0, 0.8, 0.1, Color.gray);
  	rod.setTransparency(0.3F);
  	rod2.setTransparency(0.3F);
  	top2.addShape(rod);
  	top2.addShape(rod2);

  	
  	initSystem(top, top2);
  	
  	//position and scale the force and torque vectors
  	forceVector.setXYZ(0, weightRadius, 0);
  	forceVector.setMagnitude(1);
  	torqueVector.setMagnitude(1);
  	showW(true);
  	showL(true);
  	drawingFrame.show();
  }


	/**
	 * Gets the gravitational force on the weight.
	 * 
	 * @return Vector3d
	 */
	Vector3d getExternalForceVector() {
		// Mass is divided by 1000, so weightMass = 10 gives a force of -9.8*10/1000 = -0.098 along
		// y.
		Vector3d force = new Vector3d(0, -9.8 *weightMass/1000, 0);
	  return force;
	}
	

  /**
   * Get torque vector
   *
   * @param s the s
   * @return the torque vector
   */
  Vector3d getTorqueVector(double[] s){
    // form rotation matrix from quaternion
  	Matrix3d m = new Matrix3d(s[0]*s[0]+s[6]*s[6]-0.5, s[0]*s[2]+s[4]*s[6], 
  														s[0]*s[4]-s[2]*s[6], s[0]*s[2]-s[4]*s[6], 
  														s[2]*s[2]+s[6]*s[6]-0.5, s[2]*s[4]+s[0]*s[6], 
  														s[0]*s[4]+s[2]*s[6], s[2]*s[4]-s[0]*s[6], 
  														s[4]*s[4]+s[6]*s[6] - 0.5);
  	// The quaternion is read from state indices 0, 2, 4 and 6. Doubling turns the q*q - 0.5 terms
  	// into the usual 2q*q - 1 rotation entries.
  	m.mul(2);
  	// INVERSE rotation required since we want to transform torque from world to body frame
  	m = new Matrix3d(m.m11, m.m21, m.m01, m.m12, m.m22, m.m02, m.m10, m.m20, m.m00);
  	
  	// Transform the lever arm (0, weightRadius/10, 0) to the space frame
  	Vector3d r = bodyFrame.getSpaceVector(m, new Vector3d(0, weightRadius/10, 0));
  	Vector3d force = getExternalForceVector();
  	
  	//cross product of r X F
  	Vector3d torque = new Vector3d();
  	torque.cross(r, force);
  	
  	// Transform torque into BODY coordinate system
		return bodyFrame.getBodyVector(m, torque);
  }


  /**
   * Takes program arguments.
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    Animation animation = new ClassicTopApp();
    animation.setControl(new AnimationControl(animation));
  }


 /**
 	 * Set force vector.
 	 */
 	protected void setForceVector(){
   Vector3d temp = getExternalForceVector();
   // express the force in body coordinates
   forceVector.setNormalVector(bodyFrame.getBodyVector(rotation, temp));
 	}


  /**
   * Set torque vector.
   */
  protected void setTorqueVector(){
  	Vector3d newVect = getTorqueVector(state);
  	torqueVector.setNormalVector(newVect);
  	// The arrow length is 2*|torque|/0.0147, which keeps a small torque visible.
  	torqueVector.setMagnitude(2*newVect.length()/ torqueScalar);
  }

}
