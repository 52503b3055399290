/*
 * Checks RigidBodyModel subclasses against conservation laws, using the model's rotation to carry
 * body vectors into space. The top must keep its total energy while its axis precesses. The
 * dumbbell must keep a unit quaternion and angular momentum perpendicular to its display y axis,
 * and hand its control and views to a host. The free ellipsoid must take new moments and keep its
 * angular momentum fixed in space.
 */
package org.opensourcephysics.display3dapps.rigidbodyapps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.display3d.DShape;

class RigidBodyAppsTest {

  /**
   * rotation turns display body coordinates into display space coordinates, so this gives the
   * space form of a body vector.
   */
  static Vector3d space(RigidBodyModel body, double x, double y, double z) {
    Vector3d v = new Vector3d(x, y, z);
    body.rotation.transform(v);
    return v;
  }

  static Vector3d angularMomentum(RigidBodyModel body) {
    // Display x, y and z carry equation axes 2, 3 and 1, so the components are i2·w2, i3·w3 and
    // i1·w1, the same order updateBody uses for the L arrow.
    return space(body, body.i2 * body.w2, body.i3 * body.w3, body.i1 * body.w1);
  }

  static double energy(ClassicTopApp top) {
    double kinetic = (top.i1 * top.w1 * top.w1 + top.i2 * top.w2 * top.w2 + top.i3 * top.w3 * top.w3) / 2;
    double height = space(top, 0, top.weightRadius / 10, 0).y;
    // Kinetic energy is half the sum of I·w² over the body axes. The potential term uses the space
    // height of the point at weightRadius / 10 on the body's display y axis, times 9.8 and
    // weightMass / 1000.
    return kinetic + 9.8 * top.weightMass / 1000 * height;
  }

  static double quaternionLength(double[] s) {
    // The odd state indices hold the rates, so only the even ones form the quaternion.
    return Math.sqrt(s[0] * s[0] + s[2] * s[2] + s[4] * s[4] + s[6] * s[6]);
  }

  @Test
  void topKeepsItsEnergyWhileItsAxisPrecesses() {
    ClassicTopApp top = new ClassicTopApp();
    top.setControl(new AnimationControl(top));
    top.initializeAnimation();
    double start = energy(top);
    // After 300 steps this body axis must have turned by more than 0.01 radian, while the energy
    // stays within 0.1 percent.
    Vector3d axis = space(top, 0, 1, 0);
    for (int i = 0; i < 300; i++) {
      top.stepAnimation();
    }
    assertEquals(start, energy(top), 1e-3 * start);
    assertTrue(space(top, 0, 1, 0).angle(axis) > 0.01);
  }

  @Test
  void hostGetsTheDumbbellsControlAndViewsAndItKeepsUnitQuaternion() {
    DumbbellWRApp dumbbell = new DumbbellWRApp();
    AnimationControl control = new AnimationControl(dumbbell);
    dumbbell.setControl(control);
    assertSame(control, dumbbell.getControl());
    assertSame(dumbbell.drawingPanel, dumbbell.getManager().getView("drawingPanel"));
    assertSame(dumbbell.drawingFrame, dumbbell.getManager().getView("drawingFrame"));
    // setControl writes the dumbbell's own default i1 of 24 into the control.
    assertEquals(24, control.getDouble("i1"));
    dumbbell.initializeAnimation();
    for (int i = 0; i < 300; i++) {
      dumbbell.stepAnimation();
    }
    assertEquals(1, quaternionLength(dumbbell.state), 1e-6);
    Vector3d momentum = angularMomentum(dumbbell);
    // The angular momentum must stay perpendicular to the body's display y axis, to within 0.1
    // percent of its length.
    assertEquals(0, momentum.dot(space(dumbbell, 0, 1, 0)), 1e-3 * momentum.length());
  }

  @Test
  void freeEllipsoidTakesNewMomentsAndKeepsItsAngularMomentumInSpace() {
    FFEllipseApp ellipsoid = new FFEllipseApp();
    AnimationControl control = new AnimationControl(ellipsoid);
    ellipsoid.setControl(control);
    control.setValue("i1", 1);
    control.setValue("i2", 2);
    control.setValue("i3", 3);
    DShape before = ellipsoid.ellipse;
    ellipsoid.initializeAnimation();
    // New moments typed into the control make initializeAnimation build a new ellipse shape.
    assertNotSame(before, ellipsoid.ellipse);
    Vector3d start = angularMomentum(ellipsoid);
    for (int i = 0; i < 500; i++) {
      ellipsoid.stepAnimation();
    }
    Vector3d end = angularMomentum(ellipsoid);
    end.sub(start);
    // Over 500 steps the ellipsoid's angular momentum in space must not drift by more than 1e-4 of
    // its size.
    assertEquals(0, end.length(), 1e-4 * start.length());
    assertEquals(1, quaternionLength(ellipsoid.state), 1e-6);
  }
}
