/*
 * Models a dumbbell as a rigid body: two spheres at ±radius on the y axis joined by a rod. The
 * principal moments are set first, and then the shape group goes to initSystem, which has no
 * second group.
 */
package org.opensourcephysics.display3dapps.rigidbodyapps;

import java.awt.Color;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.display3d.DCylinder;
import org.opensourcephysics.display3d.DShape;
import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DSphere;

/**
 * Dumbbell application
 */
public class DumbbellApp extends RigidBodyModel 
{
  
	/** The radius */
  double radius = 2;
  
	/** The mass */
  double mass = 3.0;

  /**
   * Constructor
   */
  public DumbbellApp() 
  {
  	// Two point masses at distance r give 2·m·r² = 2·3·2² = 24 about each axis across the rod.
  	i1 = 2*mass*radius*radius;
  	i2 = 2*mass*radius*radius;
  	// Kept small but not zero, since spin about the rod is almost free.
  	i3 = 0.001;  //assume no width around rod
  	
  	//create dumbbell visual
  	DShapeGroup dumbbell = new DShapeGroup();
  	
  	//weights
  	DShape b1 = new DSphere(0, radius, 0, 0.3f, Color.red);
  	dumbbell.addShape(b1);
  	DShape b2 = new DSphere(0, -radius, 0, 0.3f, Color.red);
  	dumbbell.addShape(b2);
  	//rod
  	DShape rod = new DCylinder(0, 0, 0, 0.03, radius*2, Color.yellow);
  	dumbbell.addShape(rod);

  	initSystem(dumbbell, null);
  }


  /**
   * Takes program arguments.
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    Animation animation = new DumbbellApp();
    animation.setControl(new AnimationControl(animation));
  }

}
