/*
 * Builds a ring of radius 2 from eight samples whose phase is 2 pi x and whose amplitude grows,
 * then reads back every vertex and colour of the built geometry. It asserts that all vertices lie
 * on the circle in the x-z plane, that each quad spans plus and minus the amplitudes of two
 * neighbouring samples, that the last quad wraps to sample 0, and that the colour hue follows the
 * phase.
 */
package zalnelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import javax.media.j3d.GeometryArray;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

import org.junit.jupiter.api.Test;

class RingWavefunctionTest {

  @Test
  void ringVerticesLieOnTheCircleAtPlusMinusPsiClosedAndColouredByPhase() {
    int n = 8;
    double r = 2;
    RingWavefunction ring = new RingWavefunction(0, 0, 0, r);
    double[] amplitude = new double[n];
    for (int k = 0; k < n; k++) {
      double x = (double) k / n;
      // The amplitudes run 1.0, 1.1, …, 1.7 and are all distinct, so each y value shows which
      // sample a vertex came from.
      amplitude[k] = 1 + k / 10.0;
      ring.append(x, amplitude[k] * Math.cos(2 * Math.PI * x), amplitude[k] * Math.sin(2 * Math.PI * x));
    }
    GeometryArray geometry = (GeometryArray) ring.shape.getGeometry();
    // There are four vertices per quad and one quad per sample, the closing one included: 4 * 8 =
    // 32.
    assertEquals(4 * n, geometry.getVertexCount());
    Point3d[] v = new Point3d[4 * n];
    Color3f[] c = new Color3f[4 * n];
    for (int i = 0; i < 4 * n; i++) {
      v[i] = new Point3d();
      geometry.getCoordinate(i, v[i]);
      c[i] = new Color3f();
      geometry.getColor(i, c[i]);
      assertEquals(r * r, v[i].x * v[i].x + v[i].z * v[i].z, 1e-6);
    }
    // The loop stops before the last quad because its second sample is sample 0, which the checks
    // after the loop cover.
    for (int q = 0; q < n - 1; q++) {
      assertEquals(amplitude[q], v[4 * q].y, 1e-6);
      assertEquals(amplitude[q + 1], v[4 * q + 1].y, 1e-6);
      assertEquals(-amplitude[q + 1], v[4 * q + 2].y, 1e-6);
      assertEquals(-amplitude[q], v[4 * q + 3].y, 1e-6);
    }
    // The last quad starts at vertex 28, so its vertices 29 (+amplitude) and 30 (-amplitude) must
    // equal vertices 0 and 3, which belong to sample 0.
    assertEquals(v[0], v[4 * n - 3]); // the last quad closes onto the first
    assertEquals(v[3], v[4 * n - 2]);
    assertEquals(new Color3f(1, 0, 0), c[0]); // phase 0
    // Vertex 8 is the first corner of quad 2, so it belongs to sample 2 at x = 2/8.
    assertEquals(new Color3f(Color.getHSBColor(0.25f, 1, 1)), c[8]); // phase pi/2 at x = 1/4
    // Vertex 16 opens quad 4, which is sample 4 at x = 4/8.
    assertEquals(new Color3f(Color.getHSBColor(0.5f, 1, 1)), c[16]); // phase pi at x = 1/2
  }
}
