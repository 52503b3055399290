/*
 * Draws the Mandelbrot set into a 300 by 300 image that a background thread fills one row per pass
 * and that is shown as a measured image over the current bounds. The constructor and
 * setMandelbrotScale each start that thread. Its loop runs until every row is drawn or the thread
 * field no longer names it, which is how stop ends it. Zoom clicks and scale-dialog edits both end
 * in setMandelbrotScale, which stops the thread, resets the row counter, makes a new image and
 * starts over.
 */
package org.opensourcephysics.datapresentationapps.mandelbrot;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.opensourcephysics.datapresentation.DataPanel;
import org.opensourcephysics.datapresentation.MouseActionInfo;
import org.opensourcephysics.datapresentation.OSPProperties;
import org.opensourcephysics.datapresentation.OSPPropertiesDialog;
import org.opensourcephysics.datapresentation.OSPPropertyListener;
import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.MeasuredImage;

/**
 * The main data panel is a Mandelbrot set drawn with an image and a measured image plugin.
 */
public class MandelbrotPanel extends DataPanel implements Runnable,OSPPropertyListener {

  final static int SIZE = 300;
  final static int MAXCOUNT=255;
  BufferedImage image;
  WritableRaster raster;
  int rasterRow;
  Thread thread;
  /**
   * The table is indexed by the iteration count, which iteration keeps in 0..254, so every count
   * has a row of red, green, blue and alpha.
   */
  int[][] color = new int[MAXCOUNT][4];
  double reMin=-2, reMax=1, imMin=-1.5, imMax=1.5;
  DrawingFrame drawingFrame;
  OSPProperties mandelbrotProperties = new OSPProperties();
  OSPPropertiesDialog mandelbrotDialog = new OSPPropertiesDialog(mandelbrotProperties);

  MandelbrotPanel(double re_min, double re_max, double im_min, double im_max) {
    rasterRow=0;

    this.reMin=re_min;
    this.reMax=re_max;
    this.imMin=im_min;
    this.imMax=im_max;

    mandelbrotProperties.setValue("re min", reMin);
    mandelbrotProperties.setValue("re max", reMax);
    mandelbrotProperties.setValue("im min", imMin);
    mandelbrotProperties.setValue("im max", imMax);
    mandelbrotDialog.setTitle("Scale "+MandelbrotApp.counter);
    mandelbrotProperties.addGlobalPropertyListener(this);
    setCustomInspector(mandelbrotDialog);
    setSquareAspect(true);
    setPreferredMinMax(reMin,reMax,imMin,imMax);

    initColors();
    image =  new BufferedImage(SIZE,SIZE,BufferedImage.TYPE_INT_ARGB);
    addDrawable(new MeasuredImage(image,reMin,reMax,imMin,imMax));

    // raster allows direct access to data in image
    raster=image.getRaster();
    thread=new Thread(this);  // main drawing thread
    thread.start();
  }

  void initColors() {
    // Each channel is 255*((j+offset)%6/3): integer division gives 0 for remainders 0-2 and 1 for
    // 3-5. The offsets are 0, 2 and 4, so the colours repeat every six counts: j=0 gives blue and
    // j=1 gives cyan.
    for(int j=0; j<MAXCOUNT-1; j++) {
      color[j][0]=255*(j%6/3);
      color[j][1]=255*((j+2)%6/3);
      color[j][2]=255*((j+4)%6/3);
      color[j][3]=255;
    }
    color[MAXCOUNT-1][0]=0;
    color[MAXCOUNT-1][1]=0;
    color[MAXCOUNT-1][2]=0;
    color[MAXCOUNT-1][3]=255;
  }

  // number of Mandelbrot iterations before the point (r, s) escapes
  int iteration(double r, double s) {
    double x,y,temp;
    x=y=0;
    // Starting at -1 makes a point that escapes on the first pass return 0; for example r=2, s=0
    // gives z=2 with |z|² equal to 4, which is not below 4. The loop also stops at 254, the black
    // colour row.
    int k=-1;
    do {
      temp=x*x-y*y+r;
      y=2*x*y+s;
      x=temp;
      k++;
    } while((x*x+y*y<4)&&(k<MAXCOUNT-1));
    return k;
  }

  public void mouseDragged(MouseActionInfo action) {
    if (activeTool.equals("Zoom In")) {
      zoomBox.drag(action.getMouseEvent().getX(),action.getMouseEvent().getY());
    }
  }

  public void mousePressed(MouseActionInfo action) {
    if (activeTool.equals("Zoom In")) {
      zoomBox.startZoom(action.getMouseEvent().getX(),action.getMouseEvent().getY());
    }
  }

  public void mouseReleased(MouseActionInfo action) {
    if (activeTool.equals("Zoom In")) {
      zoomBox.endZoom(action.getMouseEvent().getX(),action.getMouseEvent().getY());
      setMandelbrotScale(this.getScale());
    } else if (activeTool.equals("Zoom Out")) {
      zoom(4);
      setMandelbrotScale(this.getScale());
    }
    // fire property changes
    mandelbrotProperties.setValue("re min", reMin);
    mandelbrotProperties.setValue("re max", reMax);
    mandelbrotProperties.setValue("im min", imMin);
    mandelbrotProperties.setValue("im max", imMax);
  }

  // draws next line in Mandelbrot
  void nextRow() {
    double re,im;
    int k;
    // Row 0 is imMax, so the imaginary part falls as the rows go down; with bounds -1.5..1.5, row
    // 150 gives 0.
    im=imMax-(imMax-imMin)*rasterRow/SIZE;
    for(int j=0; j<SIZE; j++) {
      // Column 0 is reMin and column 299 reaches only 299/300 of the width, so reMax itself is
      // never sampled.
      re=reMin+(reMax-reMin)*j/SIZE;
      k=iteration(re,im);
      raster.setPixel(j,rasterRow,color[k]);
    }
    rasterRow++;
  }

  /**
   * A bound edited in the dialog sets the view to the new bounds and draws the image again; the
   * values that mouseReleased sets back equal the bounds already drawn, so they start nothing.
   */
  public void propertyChanged(String property, Object value) {
    Rectangle2D old = new Rectangle2D.Double(reMin, imMin, reMax-reMin, imMax-imMin);
    if (property.equals("re min"))
      reMin = mandelbrotProperties.getDouble("re min");
    else if (property.equals("re max"))
      reMax = mandelbrotProperties.getDouble("re max");
    else if (property.equals("im min"))
      imMin = mandelbrotProperties.getDouble("im min");
    else if (property.equals("im max"))
      imMax = mandelbrotProperties.getDouble("im max");
    Rectangle2D rect = new Rectangle2D.Double(reMin, imMin, reMax-reMin, imMax-imMin);
    if (!rect.equals(old)) {
      setPreferredMinMax(reMin,reMax,imMin,imMax);
      setMandelbrotScale(rect);
    }
  }

  // main drawing loop 
  public void run() {
    // Comparing with the thread field lets stop, or a newly started thread, end this loop after
    // the current row.
    while(rasterRow<SIZE && thread==Thread.currentThread()) {
      try {
        nextRow();
        Thread.yield();
      } catch(Exception e) {}

    }
    repaint();
  }

  void setMandelbrotScale(Rectangle2D rect) {
    // Stopping first keeps the old thread from writing rows into a raster and rasterRow that are
    // about to be replaced.
    stop();
    reMin=rect.getX();
    reMax=reMin+rect.getWidth();
    imMin=rect.getY();
    imMax=imMin+rect.getHeight();
    this.clear();
    rasterRow=0;
    image =  new BufferedImage(SIZE,SIZE,BufferedImage.TYPE_INT_ARGB);
    addDrawable(new MeasuredImage(image,reMin,reMax,imMin,imMax));
    raster=image.getRaster();
    thread=new Thread(this);
    thread.start();
  }

  void stop() {
    Thread t=thread;
    // The field is cleared before join so the run loop sees the change at its next check; join
    // then waits for the row in progress to finish.
    thread=null;
    if(t!=null) {
      try {
        t.interrupt();
        t.join();
      } catch(InterruptedException e) {}
    }
  }

}
