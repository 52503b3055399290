/*
 * Draws a complex-valued dataset as a band wrapped around a vertical circle. Each sample's xpoints
 * value sets its angle on the ring, its modulus sets the band's half-height, and mapColor turns
 * its real and imaginary parts into a color. buildShape joins consecutive samples into quads and
 * puts them on the inherited shape.
 */
package zalnelio;

import com.sun.j3d.utils.geometry.GeometryInfo;

import javax.media.j3d.GeometryArray;
import javax.media.j3d.QuadArray;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public class RingWavefunction extends DComplexDataset
{
  /**
   * Distance of every vertex from the vertical axis.
   */
  double radius;

  
  public RingWavefunction(double x, double y, double z, double r)
  {
    super(x, y, z);
    this.radius = r;
  }

  public void buildShape()
  {
    // Each quad reads samples count and count+1, so the sample arrays need index+1 entries. A
    // nonpositive index still yields one quad.
    int numSquares = index;
    if(numSquares <= 0) { numSquares = 1; }
    QuadArray qa = new QuadArray(4 * numSquares, 
                                 GeometryArray.COORDINATES |
                                 GeometryArray.COLOR_3);
    Color3f[] colorArray = new Color3f[4 * numSquares];
    Point3d[] temp = new Point3d[4 * numSquares];
    int tempCount = 0;
    int colorCount = 0;
    for(int count = 0; count < numSquares; count++)
    {
      /* Rectangle =  Ax, +Ay; Bx, +By; Bx, -By; Ax, -Ay */
      int sx = count;
      int sx_plus = count+1;
      // xpoints is a fraction of a full turn: 0.25 gives angle π/2, placing the point at x=radius,
      // z=0. Height is the modulus, so re 3 and im 4 give 5.
      temp[tempCount*4] = new Point3d(radius * Math.sin(2 * Math.PI * xpoints[sx]), 
                Math.sqrt( re_points[sx] * re_points[sx] + im_points[sx] * im_points[sx] ),
                radius * Math.cos(2 * Math.PI * xpoints[sx]));
      colorArray[colorCount*4] = new Color3f(mapColor(re_points[sx], im_points[sx]));
      temp[tempCount*4+1] = new Point3d(radius * Math.sin(2 * Math.PI * xpoints[sx_plus]), 
                 Math.sqrt( re_points[sx_plus] * re_points[sx_plus] + im_points[sx_plus] * im_points[sx_plus] ),
                 radius * Math.cos(2 * Math.PI * xpoints[sx_plus]));
      colorArray[colorCount*4+1] = new Color3f(mapColor(re_points[sx_plus], im_points[sx_plus]));
      // The lower edge mirrors the upper one at negative height, so each quad spans +|value| to
      // -|value|.
      temp[tempCount*4+2] = new Point3d(radius * Math.sin(2 * Math.PI * xpoints[sx_plus]), 
                -Math.sqrt( re_points[sx_plus] * re_points[sx_plus] + im_points[sx_plus] * im_points[sx_plus] ),
                radius * Math.cos(2 * Math.PI * xpoints[sx_plus]));
      colorArray[colorCount*4+2] = new Color3f(mapColor(re_points[sx_plus], im_points[sx_plus]));
      temp[tempCount*4+3] = new Point3d(radius * Math.sin(2 * Math.PI * xpoints[sx]), 
                -Math.sqrt( re_points[sx] * re_points[sx] + im_points[sx] * im_points[sx] ),
                radius * Math.cos(2 * Math.PI * xpoints[sx]));
      colorArray[colorCount*4+3] = new Color3f(mapColor(re_points[sx], im_points[sx]));
      tempCount++;
      colorCount++;
    }
    // Close the ring: the last quad's far edge becomes the first quad's near edge
    temp[temp.length-3] = temp[0];
    temp[temp.length-2] = temp[3];
    colorArray[colorArray.length-3] = colorArray[0];
    colorArray[colorArray.length-2] = colorArray[3];

    GeometryInfo ginfo = new GeometryInfo(GeometryInfo.QUAD_ARRAY);
    ginfo.setCoordinates(temp);
    ginfo.setColors(colorArray);
    // Replaces the shape's current geometry, so calling buildShape again rebuilds the ring.
    shape.setGeometry(ginfo.getGeometryArray());
    shape.setAppearance(appearance);
  }

}
