package zalnelio;

import javax.media.j3d.GeometryArray;
import javax.vecmath.Point3d;

/**
 * The README's example: a ring of radius 2 filled with exp(i 2 pi m x) at x = k/N; prints the
 * number of vertices of the built geometry and its first vertex. Arguments: m N (default 1 16).
 */
public class RingWavefunctionExample
{
  public static void main(String[] args)
  {
    int m = (args.length > 0) ? Integer.parseInt(args[0]) : 1;
    int n = (args.length > 1) ? Integer.parseInt(args[1]) : 16;
    RingWavefunction ring = new RingWavefunction(0, 0, 0, 2);
    for(int k = 0; k < n; k++)
    {
      double x = (double) k / n;
      ring.append(x, Math.cos(2 * Math.PI * m * x), Math.sin(2 * Math.PI * m * x));
    }
    GeometryArray geometry = (GeometryArray) ring.shape.getGeometry();
    Point3d first = new Point3d();
    geometry.getCoordinate(0, first);
    System.out.println("vertices: " + geometry.getVertexCount());
    System.out.println("first vertex: " + first);
  }
}
