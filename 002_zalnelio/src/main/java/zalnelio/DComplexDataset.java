package zalnelio;

import java.awt.Color;
import java.util.Arrays;

import javax.media.j3d.Appearance;
import javax.media.j3d.Shape3D;

import org.opensourcephysics.display3d.DShape;

/**
 * A 3D shape at (x, y, z) built from complex samples (x, re, im). The sample arrays always have
 * room beyond the last sample. A subclass builds the Java 3D shape from the samples in
 * buildShape, which runs after each append.
 */
public abstract class DComplexDataset extends DShape
{
  protected double[] xpoints, re_points, im_points;
  protected int index;
  protected Shape3D shape = new Shape3D();
  protected Appearance appearance = new Appearance();

  public DComplexDataset(double x, double y, double z)
  {
    super(x, y, z, 0, null);
    clear();
  }

  /** Removes every sample. */
  public void clear()
  {
    xpoints = new double[10];
    re_points = new double[10];
    im_points = new double[10];
    index = 0;
  }

  /** Adds one sample and builds the shape again. */
  public void append(double x, double re, double im)
  {
    if(index + 1 >= xpoints.length)
    {
      xpoints = Arrays.copyOf(xpoints, 2 * xpoints.length);
      re_points = Arrays.copyOf(re_points, 2 * re_points.length);
      im_points = Arrays.copyOf(im_points, 2 * im_points.length);
    }
    xpoints[index] = x;
    re_points[index] = re;
    im_points[index] = im;
    index++;
    buildShape();
  }

  /** The colour of the sample's phase: hue = phase / 2 pi, full saturation and brightness. */
  public Color mapColor(double re, double im)
  {
    return Color.getHSBColor((float) (Math.atan2(im, re) / (2 * Math.PI)), 1, 1);
  }

  public abstract void buildShape();
}
