package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Color;
import java.awt.Graphics;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

/**
 * A class representing a wedge-shaped bucket that contains a ball.
 *
 * The wedge is defined by the angle, theta, that a line from apex to edge makes
 * with the vertical. The default angle is 45 degrees.
 */
public class Wedge implements Drawable {

	/**
	 * The constructor just sets theta.
	 *
	 * @param theta double
	 */
	public Wedge(double theta) {
		this.theta = theta;
	}

	// instance fields
	protected Color color = Color.black;
	protected double theta = Math.PI / 4;

	/**
	 * Draws the wedge.
	 */
	public void draw(DrawingPanel panel, Graphics g) {
		int x0 = panel.xToPix(0); // x = 0 (apex of wedge)
		int x1 = panel.getWidth(); // top right side of panel
		int y0 = panel.yToPix(0); // y = 0
		int y1 = panel.yToPix(15 / Math.tan(theta)); // y = wedge height -- at
																									// x = +15
		g.setColor(color);
		g.drawLine(x0, y0, x1, y1); // wedge's right side
		g.drawLine(x0, y0, 0, y1); // wedge's left side
	}

	/**
	 * Gets the wedge angle theta.
	 *
	 * @return double
	 */
	public double getTheta() {
		return theta;
	}

	/**
	 * Sets the wedge angle theta.
	 *
	 * @param theta double
	 */
	public void setTheta(double theta) {
		this.theta = theta;
	}
}
