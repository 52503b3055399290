/*
 * Shows a free rigid body as an ellipsoid sized from the moments i1, i3 and i2. The ellipsoid is
 * rebuilt each time the animation is initialized, so it follows the current moments. The vectors
 * drawn by the parent model are recoloured to stand out against the white body.
 */
package org.opensourcephysics.display3dapps.rigidbodyapps;

import java.awt.Color;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.display3d.DEllipsoid;
import org.opensourcephysics.display3d.DShape;
import org.opensourcephysics.display3d.DShapeGroup;

/**
 * FFEllipse application
 */
public class FFEllipseApp extends RigidBodyModel 
{
	
	/** Dshape group for body visual shapes */
	DShapeGroup bodyVisuals = new DShapeGroup();
	
	/** Ellipse */
	DShape ellipse = new DEllipsoid(0, 0, 0, i1, i3, i2, Color.magenta);

  /**
   * Constructor
   */
  public FFEllipseApp(){
  	// Replaces the field's first ellipsoid with a scaled one before initSystem gets the group.
  	initEllipse();
  	
  	initSystem(bodyVisuals, null);
  	wVector.setColor(Color.white);
  	LVector.setColor(Color.gray);
  	torqueVector.setColor(Color.yellow);
  	forceVector.setColor(Color.orange);
  }
 
  
  /**
   * Initialize ellipse.
   */
  public void initEllipse(){
    // Scales so the first axis is always 2: moments 4, 1, 2 give a scale of 0.5 and axes 2, 0.5,
    // 1.
    double scale = 2/i1;
    
  	// Any exception from the removal is ignored, because the old ellipsoid may not be in the group
  	// yet.
  	try{
  		bodyVisuals.removeShape(ellipse);
  	}
  	catch(Exception e){}

  	ellipse = new DEllipsoid(0, 0, 0, scale*i1, scale*i3, scale*i2, Color.white);

  	bodyVisuals.addShape(ellipse);
  }

 
  /**
   * Initialize animation.
   */
  public void initializeAnimation(){
    // Rebuilds the ellipsoid after the parent's initialization, so it uses the moments set by
    // then.
    super.initializeAnimation();
    initEllipse();
  }


  /**
   * Takes program arguments.
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    Animation animation = new FFEllipseApp();
    animation.setControl(new AnimationControl(animation));
  }

}
