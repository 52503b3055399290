/*
 * Models a ball bouncing between the wedge faces u = ±h*tan(theta) in scaled units where h + v² =
 * 1 and the rate of change of h drops by 0.5 per unit time. setInitialState or setXZPosition must
 * run first to set theta, the starting velocity and collTime. stepSystem then integrates state (u,
 * du/dt, h, dh/dt, t) in ten sub-steps per call. When collTime falls inside a sub-step,
 * calculateCollision jumps to the impact, reflects the velocity with calculateVelocityChange and
 * predicts the next impact from X, Y, x, y and cond. draw plots the trails, the wedge, the last
 * impact with its velocity arrows and the ball, all scaled by 10.
 */
package org.opensourcephysics.davidson.chaos.wedge;

import java.awt.Color;
import java.awt.Graphics;

import org.opensourcephysics.datapresentationapps.wedge.Wedge;
import org.opensourcephysics.datapresentationapps.wedge.WedgeArrows;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DatasetManager;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class Ball implements Drawable {
    //Collision numbers--these are different from the state values!
    protected double X,Y,x,y;
    /**
     * xi depends only on alpha = tan(theta) and is reused by every calculateNextCollision; cond
     * chooses which branch it takes.
     */
    protected double xi,alpha,cond;
    protected double theta;

    //Ball state parameters
    protected double[] state=new double[5];
    /**
     * uColl and hColl hold where the last bounce landed, collTime is the absolute time of the next
     * one, and step is the sub-step length set by stepSystem.
     */
    protected double z,V,dt,xLast,yLast,uColl,hColl,collTime;
    protected double step;
    protected boolean collision=false;
    WedgeArrows arrows=new WedgeArrows(0,0,0,0,0);
    protected boolean collisionBall=true;
    protected boolean drawBall=true;

    //Permanent ball drawing variables -- up to 5 balls
    int index=0;
    /**
     * Indexed by ball index, so index must stay between 0 and 4.
     */
    static Color[] ballColors={Color.red,Color.black,Color.blue,Color.green,Color.magenta };
    static Color[] lineColors={Color.cyan,Color.lightGray,Color.orange,Color.yellow,Color.pink };
    DatasetManager lineDataset=new DatasetManager(true,false);

    Wedge wedge=new Wedge(0.8);

    public Ball(int ballIndex,double wedgeAngle,double ui,double hi) {
        setInitialState(ballIndex,wedgeAngle,ui,hi);
    }

    public Ball(int index,double wedgeAngle) {
        // Starts the ball on the right face at height 0.5, where u = h*tan(theta).
        this(index,wedgeAngle,0.5*Math.tan(wedgeAngle),0.5);
    }

    public void calcArrows(DrawingPanel panel,Graphics g){
         // Works from the last impact's numbers, where xLast² + yLast² = 1 - h, the squared speed;
         // this also overwrites the field V.
         V=Math.sqrt(xLast*xLast+yLast*yLast);
        double angle=Math.acos(xLast/V);

        // A bounce at exactly u = 0 matches neither branch, and the arrows keep their previous
        // values.
        if (uColl<0){
            arrows.setState(0,uColl*10,hColl*10,0,V*Math.sin(angle+Math.PI/2-theta)*5);
            arrows.setState(1,uColl*10,hColl*10,-V*Math.cos(angle+Math.PI/2-theta)*5,0);
         }
        else if (uColl>0){
            angle=Math.acos(-xLast/V);
            arrows.setState(0,uColl*10,hColl*10,0,V*Math.sin(angle-Math.PI/2+theta)*5);
            arrows.setState(1,uColl*10,hColl*10,-V*Math.cos(angle-Math.PI/2+theta)*5,0);
        }

        arrows.draw(panel,g);
     }


    public void calculateCollision(){
        collision=true;
        xLast=x;
        yLast=y;
        // Moves the ball exactly to the impact first, so the reflection happens at the collision
        // point.
        double dtime=collTime-state[4];
        state[0]+=state[1]*dtime;
        state[3]+=-0.5*dtime;
        // Height comes from energy, h = 1 - v², rather than being integrated.
        state[2]=1-state[3]*state[3]-state[1]*state[1];
        state[4]+=dtime;

        V=Math.sqrt(x*x+y*y);
        cond=(X-2*Y)*(X-2*Y)*Math.cos(theta)*Math.cos(theta)+Y*Y*Math.sin(theta)*Math.sin(theta);
        calculateVelocityChange();
        calculateNextCollision();

        // The next impact stays on the current face when cond < 1 and moves to the opposite face
        // when cond > 1; for that test the face of the impact just reached is the sign of
        // state[0].
        double uLast=(1-xLast*xLast-yLast*yLast)*Math.tan(theta);
        if (state[0]<0) uLast=-uLast;

        double uNext=(1-x*x-y*y)*Math.tan(theta);
        if ((state[0]>0&&cond>1)||(state[0]<0&&cond<1)) uNext=-uNext;

        // du/dt is constant in flight, so the time to impact is the u distance over du/dt: from u
        // = 0.5 with du/dt = -0.5 to u = -0.5 takes 2.
        collTime=((uNext-uLast)/state[1])+state[4];

        uColl=state[0];
        hColl=state[2];

        // The remaining part of the sub-step is flown with the new velocity.
        dtime=step-dtime;
        state[0]+=state[1]*dtime;
        state[3]+=-0.5*dtime;
        state[2]=1-state[3]*state[3]-state[1]*state[1];
        state[4]+=dtime;

      }

    public void calculateNextCollision(){
       // With cond <= 1 only X changes, by -2Y. Otherwise Y is solved from 2 + 2*xi*(Y - X)² - Y²,
       // using the absolute value so the square root never gets a negative argument, and X becomes
       // oldY - X - newY. For theta = pi/4, X = 0, Y = 1 gives xi = 0, Y = 1 and X = 0, the mirror
       // point at the same height.
       if(cond<=1){
            X=X-2*Y;
            x=X*Math.cos(theta);
            Y=Y;
            y=Y*Math.sin(theta);
       }
       else{
            double oldY=Y;
            Y=Math.sqrt(Math.abs(2.0+2.0*xi*(Y-X)*(Y-X)-Y*Y));
            y=Y*Math.sin(theta);
            X=oldY-X-Y;
            x=X*Math.cos(theta);
        }
   }

    public void calculateVelocityChange(){
         // If V is zero, x/V is NaN, and so are both angles and the new velocity.
         double angle=Math.acos(x/V);
         double angle2=Math.acos(-x/V);

        // The sign of u picks the face, and the speed V is rotated by ±(pi/2 - theta). For theta =
        // pi/4, x = 0, V = 0.7071 on the left face, angle2 = pi/2 and the new velocity is (0.5,
        // 0.5).
        if (state[0]<0){
            state[1]=V*Math.cos(angle2-Math.PI/2+theta);
            state[3]=V*Math.sin(angle2-Math.PI/2+theta);
        }
       else if (state[0]>0){
            state[1]=V*Math.cos(angle+Math.PI/2-theta);
            state[3]=V*Math.sin(angle+Math.PI/2-theta);
       }
       else if (cond==1){
            state[1]=0;
            state[3]=V;
       }
    }

    public void clear() {
        lineDataset.clear();
    }

    public void displayCollisionBall(boolean state){
        collisionBall=state;
    }

    public void draw(DrawingPanel panel, Graphics g) {
        // Each pass sets one trail's colour but redraws the whole dataset, the wedge and the ball,
        // so the ball ends in ballColors[index].
        for(int i=0;i<=index;i++){
            int xPixel1,yPixel1;
            lineDataset.setLineColor(i,lineColors[i]);
            lineDataset.draw(panel,g);
            wedge.draw(panel,g);

            if(collisionBall){
                calcArrows(panel,g);
                xPixel1=panel.xToPix(uColl*10);
                yPixel1=panel.yToPix(hColl*10);
                g.setColor(new Color(255,210,239));
                g.fillOval(xPixel1-7,yPixel1-7,14,14);
            }
            if(drawBall){
                xPixel1=panel.xToPix(state[0]*10);
                yPixel1=panel.yToPix(state[2]*10);
                g.setColor(ballColors[i]);
                g.fillOval(xPixel1-7,yPixel1-7,14,14);
            }
         }
    }

    public double[] getBallState() {
        // Returns the live array, so caller changes act on the ball directly.
        return state;
    }

    public double getCollisionCondition(){
        return cond;
    }

    public double getHCollision(){
        return hColl;
    }

    public double getNextCollisionH(){
        // The U variant gives the value on the positive face, without the face sign that
        // calculateCollision applies.
        return (1-x*x-y*y);
    }

    public double getNextCollisionU(){
        return (1-x*x-y*y)*Math.tan(theta);
    }

    public double getTime() {
        return state[4];
    }

    public double getUCollision(){
        return uColl;
    }

    public double getXCollision(){
        return X;
    }

   public double getXi() {
      return xi;
    }

    public double getYCollision(){
        return Y;
    }

    public double getxCollision(){
        return xLast;
    }

    public double getyCollision(){
        return yLast;
    }

    public boolean isCollision(){
        return collision;
    }

    public void setBallState(double[] newState) {
        // Stores the given array itself; it needs five entries in the order u, du/dt, h, dh/dt, t.
        state=newState;
    }

    public void setCollisionFalse(){
        collision=false;
    }

    public void setCollisionState(double[] coll){
        // coll holds x, y, X, Y, cond in that order; collTime is not recomputed here.
        x=coll[0];
        y=coll[1];
        X=coll[2];
        Y=coll[3];
        cond=coll[4];
    }

    public void setInitialState(int ballIndex,double wedgeAngle,double ui,double hi){
        wedge.setTheta(wedgeAngle);
        theta=wedgeAngle;
        index=ballIndex;
        // Speed from energy h + v² = 1, so hi above 1 makes V NaN.
        V=Math.sqrt(1-hi);

        state[0]=ui;
        // Initial velocity is V along (-cos theta, sin theta): (-0.5, 0.5) for theta = pi/4, hi =
        // 0.5.
        state[1]=-Math.cos(theta)*V;
        state[2]=hi;
        state[3]=Math.sin(theta)*V;
        state[4]=0;

        x=0;
        y=V;
        X=x/Math.cos(theta);
        Y=y/Math.sin(theta);

        alpha=Math.tan(theta);
        // Tangents near 1 are snapped to exactly 1, which makes xi zero.
        if(alpha<1.03&&alpha>0.999) alpha=1;//no jump when alpha is one
        xi=(1-alpha*alpha)/((1+alpha*alpha)*(1+alpha*alpha));

        // For theta = pi/4, hi = 0.5: X = 0, Y = 1, so cond = 4*0.5 + 1*0.5 = 2.5 and the next
        // impact is on the opposite face.
        cond=(X-2*Y)*(X-2*Y)*Math.cos(theta)*Math.cos(theta)+Y*Y*Math.sin(theta)*Math.sin(theta);

 //calculate next collision
        uColl=state[0];
        hColl=state[2];

        xLast=x;
        yLast=y;
        calculateNextCollision();

        // This local shadows the field uColl, which keeps the starting u set above.
        double uColl=(1-x*x-y*y)*Math.tan(theta);
        if ((state[0]>0&&cond>1)||(state[0]<0&&cond<1)) uColl=(1-x*x-y*y)*Math.tan(-theta);

        // With the example above, the next u is -0.5 and collTime = (-0.5 - 0.5)/(-0.5) = 2.
        collTime=((uColl-state[0])/state[1])+state[4];

        lineDataset.setMarkerShape(ballIndex,Dataset.NO_MARKER);
        lineDataset.append(ballIndex,state[0]*10,state[2]*10);
        collision=true;
    }

    public void setXZPosition(int ballIndex,double xPos,double zPos){

        // Clears every ball's trail, not just this index.
        clear();

        index=ballIndex;
        x=xPos;
        // zPos is treated as y², so the impact height is 1 - xPos² - zPos.
        y=Math.sqrt(zPos);

        X=x/Math.cos(theta);
        Y=y/Math.sin(theta);

        cond=(X-2*Y)*(X-2*Y)*Math.cos(theta)*Math.cos(theta)+Y*Y*Math.sin(theta)*Math.sin(theta);

        xLast=x;
        yLast=y;

        state[2]=1-x*x-y*y;
        state[0]=state[2]*Math.tan(theta);

        V=Math.sqrt(x*x+y*y);
        double angle2=Math.acos(-x/V);
        double angle=Math.acos(x/V);
        double dir;

        // x <= 0 keeps u on the positive face; x > 0 mirrors u to the negative face and uses the
        // other rotation, as calculateVelocityChange does.
        if (x<=0){
            dir=angle+Math.PI/2-theta;
        }
        else{
            dir=angle2-Math.PI/2+theta;
            state[0]=-state[0];
        }

        uColl=state[0];
        hColl=state[2];

        state[1]=V*Math.cos(dir);
        state[3]=V*Math.sin(dir);
        state[4]=0;

        calculateNextCollision();

        double uColl=(1-x*x-y*y)*Math.tan(theta);

        if ((state[0]>0&&cond>1)||(state[0]<0&&cond<1)) uColl=(1-x*x-y*y)*Math.tan(-theta);

        // state[4] was just reset to 0, so no time offset is added.
        collTime=((uColl-state[0])/state[1]);

       lineDataset.append(index,state[0]*10,state[2]*10);

       collision=false;
    }

    public void stepSystem(int ballIndex,double dt){

        int i;
        index=ballIndex;
        // Splits dt into ten sub-steps, each holding at most one bounce, and adds one trail point
        // per call.
        step=dt/10;

        for(i=0;i<10;i++) {
            // Bounces when the next impact comes before this sub-step ends.
            if (collTime-state[4]<step){
                calculateCollision();
               }
            else{
               state[0]+=state[1]*step;
               state[3]+=-0.5*step;
               state[2]=1-state[3]*state[3]-state[1]*state[1];
               state[4]+=step;
            }
        }

        lineDataset.append(index,state[0]*10,state[2]*10);

   }


}
