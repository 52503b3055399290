/*
 * Simulates a ball bouncing between the two walls of a wedge with angle theta, and draws its
 * trail, the wedge, the ball and the last bounce point. state holds the horizontal position u, the
 * horizontal velocity, the height h, the vertical velocity and the time. The height is recomputed
 * from speed as 1 - v², which keeps the energy at 1 under gravity 0.5. setInitialState or
 * setXZPosition sets the start and the next bounce time. stepSystem then advances in ten equal
 * substeps and hands any substep that holds that time to calculateCollision, which reflects the
 * velocity and predicts the following bounce.
 */
package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.Color;
import java.awt.Graphics;

import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DatasetManager;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

/*
 * collTime = collision time
 * theta = angle of wedge 
 * alpha = tan(theta)
 */
public class Ball implements Drawable {
  protected boolean collision = false, collisionBall = true, drawBall = true;
  protected double uColl, hColl, xi, theta, dt, alpha, X, Y, x, y, V;
  protected double[] state = new double[5];
  WedgeArrows arrows = new WedgeArrows(0,0,0,0,0);
  protected double collTime, xLast, yLast, cond;
  Wedge wedge = new Wedge(.8);
  protected double step;
  int index = 0;
  /**
   * Each array has five entries and draw indexes them up to index, so index must stay in 0..4.
   */
  static Color[] ballColors = {Color.red,Color.black,Color.blue,Color.green,Color.magenta};
  static Color[] lineColors = {Color.cyan,Color.lightGray,Color.orange,Color.yellow,Color.pink};
  DatasetManager lineDataset = new DatasetManager(true,false);
  
  public Ball(int ncolor, double theta, double u, double h) {
    setInitialState(ncolor, theta, u, h);
  }

  public Ball(int ncolor, double theta) {
    setInitialState(ncolor, theta, .5*Math.tan(theta), .5);
  }
  
  public void calculateCollision () {
    this.collision = true;
    xLast = x;
    yLast = y;

    // dx is the time from now to the bounce: the ball moves that far, turns, and then moves the
    // rest of the substep, step - dx.
    double dx = collTime - state[4];
    state[0] += state[1]*dx;
    state[3] += -.5*dx;
    state[2] = 1 - state[3]*state[3] - state[1]*state[1];
    state[4] += dx;

    V = Math.sqrt(x*x + y*y);
    cond =(X-2*Y)*(X-2*Y)*Math.cos(theta)*Math.cos(theta)+Y*Y*Math.sin(theta)*Math.sin(theta);

    calculateVelocityChange();
    calculateNextCollision();

    // Bounce points lie at height 1 - x² - y², and their horizontal position is that height times
    // tan(theta); the sign picks the wall.
    double u = (1-xLast*xLast-yLast*yLast)*Math.tan(theta);
    
    if (state[0]<0)
      u=-u;
    double uNext = (1-x*x-y*y)*Math.tan(theta);
    if ((state[0]>0 && cond>1) || (state[0]<0 && cond<1))
      uNext= -uNext;
    
    // Horizontal velocity is constant between bounces, so the time to the next bounce is distance
    // over velocity; for example u=0.5, uNext=-0.3 and velocity -0.4 give 2 time units from now.
    collTime = (uNext-u)/state[1]+state[4];
    uColl = state[0];
    hColl = state[2];

    dx = step - dx;
    state[0] += state[1]*dx;
    state[3] += -.5*dx;
    state[2] = 1 - state[3]*state[3] - state[1]*state[1];
    state[4] += dx;
  }

  public void calculateNextCollision () {
    // A cond at or below 1 and a cond above 1 update X and Y in different ways; in both cases x
    // and y become X cos(theta) and Y sin(theta).
    if (cond <=1) {
      X = X -2*Y;
      x = X*Math.cos(theta);
      Y = Y;
      y = Y*Math.sin(theta);
    } else {
      double Ylast=Y;
      Y = Math.sqrt(Math.abs(2+2*xi*(Y-X)*(Y-X)-Y*Y));
      y = Y*Math.sin(theta);
      X = Ylast - X - Y;
      x = X*Math.cos(theta);
    }
  }

  public void calculateVelocityChange() {
    // beta and delta are the angles of (x, y) from the positive and the negative x axis, and the
    // sign of u chooses the reflection. When u is exactly 0, the velocity changes only when cond
    // is exactly 1, and then it points straight up.
    double beta = Math.acos(x/V);
    double delta = Math.acos(-x/V);

    if (state[0] < 0) {
      state[1] = V*Math.cos(delta-Math.PI/2+theta);
      state[3] = V*Math.sin(delta-Math.PI/2+theta);
    } else if (state[0]>0) {
      state[1] = V*Math.cos(Math.PI/2+beta-theta);
      state[3] = V*Math.sin(Math.PI/2+beta-theta);
    } else if (cond==1) {
      state[1]=0;
      state[3]=V;
    } 
  }
  /**
   * Erases the drawable data.
   */
  public void clear() {
    lineDataset.clear();
  }

  /**
   * Adds drawable data to the drawing panel.
   *
   * @param panel the drawing panel to draw on
   * @param g the Graphics object to draw with
   */
  public void draw(DrawingPanel panel, Graphics g) {
    for (int i = 0; i<=index; i++) {
      lineDataset.setLineColor(i,lineColors[i]);
      lineDataset.draw(panel, g);
      wedge.draw(panel,g);
      if (collisionBall) {
        calcArrows(panel,g);
        int ipx = panel.xToPix(10*uColl);
        int ipy = panel.yToPix(10*hColl);
        g.setColor(new Color(255,210,239));
        g.fillOval(ipx-7,ipy-7,14,14);
      }
      if (drawBall) {
        int ipx = panel.xToPix(10*state[0]);
        int ipy = panel.yToPix(10*state[2]);
        g.setColor(ballColors[i]);
        g.fillOval(ipx-7,ipy-7,14,14);
      }
    }
  }

  public void calcArrows(DrawingPanel panel, Graphics g) {
    // Draws two arrows at the last bounce point, one vertical and one horizontal. They are the
    // velocity components scaled by 5, placed at the bounce point scaled by 10.
    V = Math.sqrt(xLast*xLast + yLast*yLast);
    double beta = Math.acos(xLast/V);
    double delta = Math.acos(-xLast/V);
    if (uColl < 0) {
      arrows.setState(0,uColl*10,hColl*10,0,V*Math.sin(Math.PI/2+beta-theta)*5);
      arrows.setState(1,uColl*10,hColl*10,-V*Math.cos(Math.PI/2+beta-theta)*5,0);
    } else if (uColl > 0) {
      arrows.setState(0,uColl*10,hColl*10,0,V*Math.sin(delta-Math.PI/2+theta)*5);
      arrows.setState(1,uColl*10,hColl*10,-V*Math.cos(delta-Math.PI/2+theta)*5,0);
    }
    arrows.draw(panel,g);
  }

  public double getTime() {
    return state[4];
  }

  public double getXCollision() {
    return X;
  }

  public double getYCollision() {
    return Y;
  }

  public double getNextCollisionU() {
    return (1-x*x-y*y)*Math.tan(theta);
  }

  public double getNextCollisionH() {
    return (1-x*x-y*y);
  }

  public double getxCollision() {
    return xLast;
  }

  public double getyCollision() {
    return yLast;
  }

  public double getUCollision() {
    return uColl;
  }

  public double getHCollision() {
    return hColl;
  }

  public double getCollisionCondition() {
    return cond;
  }

  public double[] getBallState() {
    // Returns the array itself, so changes made by the caller move the ball.
    return state;
  }

  public double getXi() {
    return xi;
  }

  public void setBallState(double[] state) {
    this.state = state;
  }

  public void setCollisionFalse() {
    this.collision = false;
  }

  /**
   * Expects the five values in the order x, y, X, Y, cond.
   */
  public void setCollisionState(double [] state) {
    x = state[0];
    y = state[1];
    X = state[2];
    Y = state[3];
    cond = state[4];
  }

  public void setInitialState (int ncolor, double theta, double u, double h) {
    wedge.setTheta(theta);
    this.theta = theta;
    this.index = ncolor;
    // The speed follows the energy rule, so h=0.5 gives V≈0.707, directed as (-cos theta, sin
    // theta).
    V = Math.sqrt(1-h);
    state[0] = u;
    state[1] = -V*Math.cos(this.theta);
    state[2] = h;
    state[3] = V*Math.sin(this.theta);
    state[4] = 0.;
    x=0;
    y = V;       
    X = x/Math.cos(this.theta);
    Y = y/Math.sin(this.theta);
    alpha = Math.tan(this.theta);
    // Near 45 degrees the tangent is snapped to 1, so xi becomes exactly 0.
    if (alpha <1.03 && alpha >.999) {
      alpha = 1.;
    }
    xi = (1-alpha*alpha)/((1+alpha*alpha)*(1+alpha*alpha));
    cond =(X-2*Y)*(X-2*Y)*Math.cos(this.theta)*Math.cos(this.theta)+Y*Y*Math.sin(this.theta)*Math.sin(this.theta);
    uColl = state[0];
    hColl = state[2];
    xLast = x;
    yLast = y;
    
    calculateNextCollision();
    double uNext = (1-x*x-y*y)*Math.tan(this.theta);
    if ((state[0]>0 && cond>1) || (state[0]<0 && cond<1))
      uNext= (1-x*x-y*y)*Math.tan(-this.theta);

    collTime = (uNext-state[0])/state[1]+state[4];
    lineDataset.setMarkerShape(ncolor,Dataset.NO_MARKER);
    lineDataset.append(ncolor,state[0]*10,state[2]*10);
    collision = true;
  }

  public void setXZPosition(int ncolor, double x, double z) {
    this.clear();
    this.index = ncolor;
    this.x = x;
    // z is taken as y², so the bounce height is 1 - x² - z; u is that height times tan(theta),
    // negated for x > 0.
    y = Math.sqrt(z);
    X = this.x/Math.cos(theta);
    Y = y/Math.sin(theta);
    cond = (X-2*Y)*(X-2*Y)*Math.cos(theta)*Math.cos(theta)+Y*Y*Math.sin(theta)*Math.sin(theta);
    xLast = this.x;
    yLast = y;
    state[2]  = 1 - this.x*this.x -y*y;
    state[0] = state[2]*Math.tan(theta);
    V = Math.sqrt(this.x*this.x + y*y);
    double delta = Math.acos(-this.x/V);
    double beta = Math.acos(this.x/V);
    double gamma;
    if (x<=0) {
      gamma = Math.PI/2+beta-theta;
    } else { 
      gamma = delta-Math.PI/2+theta;
      state[0] = -state[0];
    }
    uColl = state[0];
    hColl = state[2];
    state[1] = V*Math.cos(gamma);
    state[3] = V*Math.sin(gamma);
    state[4] = 0;
    calculateNextCollision();
    double uNext = (1-this.x*this.x-y*y)*Math.tan(theta);
    if ((state[0]>0 && cond>1) || (state[0]<0 && cond<1))
      uNext= (1-this.x*this.x-y*y)*Math.tan(-theta);

    collTime = (uNext-state[0])/state[1];
    lineDataset.append(this.index,state[0]*10,state[2]*10);
    collision = false;
  }

  public boolean isCollision() {
    return collision;
  }

  public void stepSystem(int ncolor, double endTime) {
    index = ncolor;
    int count = 0;
    // Runs ten substeps of endTime/10 each. A substep handles at most one bounce, and each call
    // appends one trail point, not one per substep.
    step = endTime/10.;
    while (count < 10) {
      if (collTime-state[4] < step) {
        calculateCollision();
      } else {
        state[0] += state[1]*step;
        state[3] += -.5*step;
        state[2] = 1 - state[3]*state[3] - state[1]*state[1];
        state[4] += step;
      
      }
      count++;
    }
    lineDataset.append(index,state[0]*10,state[2]*10);
  }
}
