/*
 * Draws one particle as a red sphere in a shape group and records each position it is moved to as
 * a point of an orange 3D dataset.
 */
package org.opensourcephysics.davidson.physics3d.helium;

import java.awt.Color;

import org.opensourcephysics.display3d.DShapeGroup;
import org.opensourcephysics.display3d.DSphere;
import org.opensourcephysics.display3d.Dataset3D;

public class Electron3D extends DShapeGroup {
    DSphere sphere;
    Dataset3D trail = new Dataset3D(Color.orange);

    Electron3D(float x, float y, float z, float r) {
        super();
        sphere = new DSphere(x, y, z, r, Color.red);
        addShape(sphere);
    }

    void clearTrail() {
        trail.clear();
    }

    /**
     * Every call adds a trail point, even when the position repeats.
     */
    void setXYZ(float x, float y, float z) {
        trail.append(x, y, z);
        sphere.setXYZ(x, y, z);
    }
}
