/*
 * Opens a window with a Mandelbrot drawing panel, replaces the toolbar's Zoom and Select buttons
 * with Zoom In, Zoom Out and New Drawing, and shows the frame. New Drawing adds a tab holding a
 * fresh panel at the default bounds.
 */
package org.opensourcephysics.datapresentationapps.mandelbrot;

import org.opensourcephysics.controls.Control;
import org.opensourcephysics.datapresentation.DataFrame;
import org.opensourcephysics.datapresentationapps.AbstractPresentation;

public class MandelbrotApp extends AbstractPresentation {

  static int counter=1;
  MandelbrotPanel dataPanel = new MandelbrotPanel(-2, 1, -1.5, 1.5);
  DataFrame dataFrame;

  public MandelbrotApp() {

    dataFrame = new DataFrame(dataPanel,null,this.toolbar,null);
    dataPanel.setName("Mandelbrot "+counter);

    // replace the standard "Zoom" and "Select" buttons with zoom in/out and new drawing image buttons
    toolbar.removeButton("Zoom");
    toolbar.removeButton("Select");
    toolbar.addImageButton("Zoom In",
    "viewbarButtonGraphics/ZoomIn24.gif");
    toolbar.addImageButton("Zoom Out",
    "viewbarButtonGraphics/ZoomOut24.gif");
    toolbar.addImageButton("New Drawing",
    "customButtonGraphics/general/New24.gif",this,"newDrawing");

    dataFrame.show();

  }
  
  public static void main(String[] args) {
    new MandelbrotApp();
  }

  public void newDrawing () {
    // The counter goes up before the panel is built because the panel's constructor reads it for
    // its dialog title, which keeps "Scale 2" in step with the tab "Mandelbrot 2".
    counter++;
    MandelbrotPanel drawingPanel = new MandelbrotPanel(-2, 1, -1.5, 1.5);
    dataFrame.addTabbedPanel("Mandelbrot "+counter,drawingPanel);
    toolbar.addToolListener(drawingPanel);
  }

  public void setControl(Control control) {
    if(control==null) {
      // Clearing the field fails the run loop's thread check, so the first panel stops drawing
      // after its current row.
      dataPanel.thread=null;
      return;
    }

    objectManager.clearAll();
    objectManager.addView("presentationFrame",dataFrame);

  }
  

}
