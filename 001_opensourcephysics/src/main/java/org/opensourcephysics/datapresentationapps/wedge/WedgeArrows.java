package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

/**
 * A Drawable used to draw arrows in a 2D space.
 */
public class WedgeArrows implements Drawable{

	// static fields
	static GeneralPath arrowPath = newVectorPath();

	// instance fields
	Color color = Color.black;
	double[] scaleA, scaleB; 
	int datasetIndex = 0;
	double[] originX = new double[10]; // only 10 x arrows
	double[] originY = new double[10]; // only 10 y arrows

	/**
	 * Constructs an arrow and sets its state.
	 * @param i the arrow index
	 * @param x
	 * @param y
	 * @param vx
	 * @param vy
	 */
	public WedgeArrows(int i, double x, double y, double vx, double vy) {
		scaleA = new double[10];
		scaleB = new double[10];
		datasetIndex = i;
		originX[i] = x; // m
		originY[i] = y; // m
		scaleA[i] = vx; 
		scaleB[i] = vy; 
	}

	/**
	 * Draws this arrow.
	 * @param panel the DrawingPanel
	 * @param g the graphics context
	 */
	public void draw(DrawingPanel panel, Graphics g){
		for(int i = 0; i <= datasetIndex; i++) {
			Graphics2D g2 = (Graphics2D)g;
			g2.setColor(color);
			double xPixPerUnit = panel.getXPixPerUnit();
			double yPixPerUnit = panel.getYPixPerUnit();
			AffineTransform at = new AffineTransform(xPixPerUnit*scaleA[i], -yPixPerUnit*scaleB[i], 
			xPixPerUnit*scaleB[i], yPixPerUnit*scaleA[i], 
			panel.xToPix(originX[i]), panel.yToPix(originY[i]));
  		g2.draw(arrowPath.createTransformedShape(at));
			}
		}

		/**
		 * Gets a new arrow path.
		 * @return a new GeneralPath
		 */
		static GeneralPath newCenteredVectorPath() { // symmetrical or centered arrow
			float a = 1.0F; // length of arrow (edit)
			float b = 0.1F; // half width of arrow head
			GeneralPath gp = new GeneralPath();
			gp.moveTo(-a/2, 0.0F);
			gp.lineTo(a/2, 0.0F);
			gp.lineTo(a/2-b, b);
			gp.lineTo(a/2, 0.0F);
			gp.lineTo(a/2-b, -b);
			return gp;
		}
		
		static GeneralPath newVectorPath() { // arrow starting at the origin
			float a = 1.0F; // length of arrow (edit)
			float b = 0.15F; // width of arrow head (edit)
			GeneralPath gp = new GeneralPath();
			gp.moveTo(0.0F, 0.0F);
			gp.lineTo(a, 0.0F);
			gp.lineTo(a-b, b/2);
			gp.lineTo(a, 0.0F);
			gp.lineTo(a-b, -b/2);
			return gp;
		}
		
		/**
		 * Sets the state of this arrow.
		 * @param i the arrow index
		 * @param x
		 * @param y
		 * @param vx
		 * @param vy
		 */
		 public void setState(int i, double x, double y, double vx, double vy){
			datasetIndex = i;
			originX[i] = x; // m
			originY[i] = y; // m
			scaleA[i] = vx; 
			scaleB[i] = vy; 
		}

	}
