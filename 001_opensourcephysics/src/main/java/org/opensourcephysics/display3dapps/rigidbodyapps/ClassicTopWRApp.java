package org.opensourcephysics.display3dapps.rigidbodyapps;

import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.davidson.applets.Embeddable;
import org.opensourcephysics.davidson.applets.ObjectManager;

/**
 * Classic top with ability to specify aspects of the model externally.
 */
public class ClassicTopWRApp extends ClassicTopApp implements Embeddable 
{
  
	/** The view manager. */
  ObjectManager viewManager;

  /**
   * Constructor ClassicTopWRApp
   */
  public ClassicTopWRApp() {
  	super();
  	// Assigned after super(), so views from the superclass constructor are registered here. The
  	// panel and frame are then reachable by name.
  	viewManager = new ObjectManager(); //allows view access
  	viewManager.addView("drawingPanel", drawingPanel);
    viewManager.addView("drawingFrame", drawingFrame);
  }

  /**
   * Gets the control.
   *
   * @return the control
   */
  public Control getControl() {
  	return control;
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
   * Takes program arguments.
   *
   * @param args String[]
   */
  public static void main(String[] args) {
  	ClassicTopWRApp app = new ClassicTopWRApp();
  	app.setControl(new AnimationControl(app));
  }
  
  /**
   * Sets the control.
   *
   * @param _control the control
   */
  public void setControl(Control _control) {
    // The panel is registered again after the superclass attaches a new control. A null control
    // skips this step.
    super.setControl(_control);
    if(_control==null) return;
  	viewManager.addView("drawingPanel", drawingPanel);
  }
  
}
