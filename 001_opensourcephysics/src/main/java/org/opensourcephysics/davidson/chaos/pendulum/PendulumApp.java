/*
 * Runs the driven damped pendulum and feeds five views from advance, which both the animation
 * thread and single steps call. The control holds g, q, theta, omega and dt. setControl writes the
 * defaults and then reads them back, and initializeAnimation restarts the motion at phase and time
 * zero. Steps are cut short at each drive period's end so the Poincare section gets one point per
 * period. Theta samples fill a ring buffer that the spectrum reads oldest first.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.Color;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;
import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.PlottingPanel;

/**
 * The driven damped pendulum in five frames: the pendulum, its phase plot, its Poincare section at
 * each completed drive period, the power spectrum of theta and the time series of theta.
 */
public class PendulumApp implements Animation, Runnable {
  /** The drive period 3 pi: the drive phase advances 2/3 per unit time. */
  static final double PERIOD = 3*Math.PI;
  /** The number of theta samples in the power spectrum. */
  static final int SAMPLES = 256;

  Pendulum pendulum = new Pendulum();
  Control myControl;
  /**
   * Non-null only while running. run loops while this still names its own thread, so clearing it
   * is what ends the loop.
   */
  Thread animationThread;
  double dt;
  boolean pendulumOn = true, phaseOn = true, poincareOn = true, powerOn = true, timeOn = true;
  /** In rapid mode each pass advances one drive period and only the Poincare view gets points. */
  boolean rapid;
  /**
   * A ring buffer where sample n goes to slot n mod SAMPLES. After 300 samples, slot 43 holds the
   * newest and slot 44 the oldest kept, which is where showPowerSpectrum starts reading.
   */
  double[] samples = new double[SAMPLES];
  int sampleCount;

  DrawingPanel pendulumPanel = new DrawingPanel();
  PendulumArrow arrow = new PendulumArrow(0, 0, 0, 0, -1);
  PlottingPanel phasePanel = new PlottingPanel("theta (rad)", "omega (rad/s)", "Phase Space");
  PendulumData phaseData = new PendulumData();
  PoincarePanel poincarePanel = new PoincarePanel("theta (rad)", "omega (rad/s)", "Poincare Section");
  Dataset poincareData = new Dataset(Color.blue, Color.blue, false);
  PlottingPanel powerPanel = new PlottingPanel("frequency", "power", "Power Spectrum");
  Dataset powerData = new Dataset(Color.red);
  PlottingPanel timePanel = new PlottingPanel("t", "theta (rad)", "Time Series");
  Dataset timeData = new Dataset(Color.blue);
  PendulumFrame pendulumFrame;
  PhaseFrame phaseFrame;
  PoincareFrame poincareFrame;
  PowerFrame powerFrame;
  TimeFrame timeFrame;

  public PendulumApp() {
    pendulumPanel.setSquareAspect(true);
    pendulumPanel.setPreferredMinMax(-1.2, 1.2, -1.2, 1.2);
    pendulumPanel.addDrawable(arrow);
    phaseData.setMarkerSize(0, 1);
    phasePanel.addDrawable(phaseData);
    poincareData.setMarkerSize(1);
    poincarePanel.addDrawable(poincareData);
    powerPanel.addDrawable(powerData);
    timePanel.addDrawable(timeData);
    pendulumFrame = new PendulumFrame(pendulumPanel, this);
    phaseFrame = new PhaseFrame(phasePanel, this);
    poincareFrame = new PoincareFrame(poincarePanel, this);
    powerFrame = new PowerFrame(powerPanel, this);
    timeFrame = new TimeFrame(timePanel, this);
    pendulumFrame.setBounds(0, 0, 300, 330);
    phaseFrame.setBounds(0, 340, 400, 350);
    poincareFrame.setBounds(410, 340, 400, 350);
    powerFrame.setBounds(820, 340, 400, 350);
    timeFrame.setBounds(0, 700, 810, 300);
  }

  public static void main(String[] args) {
    PendulumApp app = new PendulumApp();
    AnimationControl control = new AnimationControl(app);
    app.setControl(control);
  }

  public void setControl(Control control) {
    stopAnimation();
    myControl = control;
    // A null control only detaches, since reset and initialize both read or write the control.
    if(myControl==null) return;
    resetAnimation();
    initializeAnimation();
  }

  /** Writes the default values, a driven and damped pendulum, into the control. */
  public void resetAnimation() {
    stopAnimation();
    myControl.setValue("g", 1.15);
    myControl.setValue("q", 2);
    myControl.setValue("theta", 0.2);
    myControl.setValue("omega", 0);
    // PERIOD/32, about 0.295, makes 32 steps per drive period.
    myControl.setValue("dt", PERIOD/32);
    myControl.clearMessages();
  }

  /** Reads the control's values into the pendulum. */
  public void initializeAnimation() {
    stopAnimation();
    dt = myControl.getDouble("dt");
    pendulum.setInitialState(myControl.getDouble("omega"), myControl.getDouble("theta"), 0, 0, myControl.getDouble("g"), myControl.getDouble("q"));
    // Restarts the spectrum's buffer so samples from the old motion are not mixed in.
    sampleCount = 0;
    showPendulum();
  }

  public void startAnimation() {
    if(animationThread!=null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  public void stopAnimation() {
    Thread t = animationThread;
    // Clearing the field before joining makes run's loop test fail. The join then waits out the
    // current advance, so no step overlaps the changes made after this call.
    animationThread = null;
    try {
      if(t!=null) t.join();
    } catch(InterruptedException ex) {}
  }

  public void stepAnimation() {
    // Pressing step while the thread runs stops the animation instead of stepping.
    if(animationThread!=null) {
      stopAnimation();
      return;
    }
    advance();
  }

  public void run() {
    while(animationThread==Thread.currentThread()) {
      advance();
      try {
        Thread.sleep(rapid ? 2 : 30);
      } catch(InterruptedException ex) {}
    }
  }

  /**
   * Steps the pendulum by dt, or by one drive period in rapid mode, never past the end of the
   * drive period, and feeds each view that is on.
   */
  void advance() {
    double[] state = pendulum.getState();
    // The phase at the end of the current period, the next multiple of 2 pi above the phase. The
    // 1e-9 counts a phase just short of a multiple by rounding as on it: a phase of 2 pi minus
    // 1e-12 gives 4 pi.
    double periodEnd = (Math.floor(state[2]/(2*Math.PI)+1e-9)+1)*2*Math.PI;
    // The phase advances 2/3 per unit time, so the time left is 1.5 times the phase left; a phase
    // of pi leaves 1.5 pi.
    double toPeriodEnd = (periodEnd-state[2])*1.5;
    double step = rapid ? PERIOD : dt;
    // A step that reaches or passes the period end is shortened to land on it. In rapid mode,
    // starting from a boundary, this is exactly one full period.
    boolean periodDone = toPeriodEnd<=step+1e-9;
    pendulum.setDt(periodDone ? toPeriodEnd : step);
    pendulum.step();
    // Wraps theta into [-pi, pi] for the plots, while the state keeps the unwrapped angle.
    double theta = Math.IEEEremainder(state[1], 2*Math.PI);
    if(periodDone&&poincareOn) {
      poincareData.append(theta, state[0]);
      poincarePanel.repaint();
    }
    if(rapid) return;
    if(phaseOn) {
      phaseData.append(0, theta, state[0], state[3]);
      phasePanel.repaint();
    }
    if(timeOn) {
      timeData.append(state[3], theta);
      timePanel.repaint();
    }
    if(powerOn) {
      samples[sampleCount%SAMPLES] = theta;
      sampleCount++;
      // Once the buffer has filled, the spectrum is recomputed every 16 samples: at 256, 272, 288
      // and so on.
      if(sampleCount>=SAMPLES&&sampleCount%16==0) showPowerSpectrum();
    }
    showPendulum();
  }

  void showPendulum() {
    if(!pendulumOn) return;
    double theta = pendulum.getState()[1];
    // The bob sits at (sin theta, -cos theta) on the unit circle, so theta zero hangs straight
    // down.
    arrow.setState(0, 0, 0, Math.sin(theta), -Math.cos(theta));
    pendulumPanel.repaint();
  }

  /** Plots the power of the latest SAMPLES samples of theta against frequency. */
  void showPowerSpectrum() {
    double[] latest = new double[SAMPLES];
    for(int i = 0; i<SAMPLES; i++) {
      latest[i] = samples[(sampleCount+i)%SAMPLES];
    }
    // The transformer needs a power-of-two length, which SAMPLES is.
    Complex[] c = new FastFourierTransformer(DftNormalization.STANDARD).transform(latest, TransformType.FORWARD);
    powerData.clear();
    for(int k = 0; k<=SAMPLES/2; k++) {
      // Bin k is plotted at frequency k/(SAMPLES dt), up to k = SAMPLES/2. With the default dt of
      // 3 pi/32, bin 8 falls at 1/(3 pi), the drive frequency.
      powerData.append(k/(SAMPLES*dt), c[k].abs()*c[k].abs()/SAMPLES);
    }
    powerPanel.repaint();
  }

  public void pendulumDisplayActivation(boolean on) {
    pendulumOn = on;
  }

  public void phasePlotActivation(boolean on) {
    phaseOn = on;
  }

  public void poincarePlotActivation(boolean on) {
    poincareOn = on;
  }

  public void powerSpectrumActivation(boolean on) {
    powerOn = on;
  }

  public void timeSeriesActivation(boolean on) {
    timeOn = on;
  }

  /** Switches in and out of rapid Poincare plotting. */
  public void rapidPoincarePlotting() {
    rapid = !rapid;
  }

  public void clearPhasePanel() {
    phaseData.clear();
    phasePanel.repaint();
  }

  public void clearPoincarePanel() {
    poincareData.clear();
    poincarePanel.repaint();
  }

  public void clearPowerPanel() {
    powerData.clear();
    // Zeroing the count makes the spectrum wait for 256 fresh samples before it is drawn again.
    sampleCount = 0;
    powerPanel.repaint();
  }

  public void clearTimePanel() {
    timeData.clear();
    timePanel.repaint();
  }
}
