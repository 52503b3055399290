/*
 * Steps a Pendulum directly through setInitialState, setDt and step. It checks decay without
 * drive, the period of a small swing, how far one step moves the drive, and how PendulumDataset
 * grows on append.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PendulumTest {

  @Test
  void withoutDriveTheSwingDecays() {
    Pendulum pendulum = new Pendulum();
    pendulum.setInitialState(0, 1, 0, 0, 0, 2);
    pendulum.setDt(50);
    pendulum.step();
    assertTrue(Math.abs(pendulum.getState()[1]) < 1e-3);
    // A single step of 50 moves state index 3 by exactly 50, so that index follows time.
    assertEquals(50, pendulum.getState()[3], 1e-9);
  }

  @Test
  void smallUndampedSwingHasPeriodTwoPi() {
    Pendulum pendulum = new Pendulum();
    pendulum.setInitialState(0, 0.01, 0, 0, 0, 1e9);
    pendulum.setDt(Math.PI);
    // Steps of π flip state index 1 from 0.01 to -0.01 and back, as a period of 2π requires.
    pendulum.step();
    assertEquals(-0.01, pendulum.getState()[1], 1e-6);
    pendulum.step();
    assertEquals(0.01, pendulum.getState()[1], 1e-6);
  }

  @Test
  void oneStepOfThreePiAdvancesTheDriveByTwoPi() {
    Pendulum pendulum = new Pendulum();
    pendulum.setInitialState(0, 0, 0, 0, 1.15, 2);
    pendulum.setDt(3 * Math.PI);
    pendulum.step();
    // A step of 3π advances state index 2 by 2π, so the drive turns at two thirds of a radian per
    // time unit.
    assertEquals(2 * Math.PI, pendulum.getState()[2], 1e-12);
  }

  @Test
  void datasetTakesAPointAfterArraysThatFillItExactly() {
    PendulumDataset dataset = new PendulumDataset(null, null, false);
    // Ten values fill the dataset's rows; the single point after them must still be taken, giving
    // eleven rows with the last z value 3.
    dataset.append(new double[10], new double[10], new double[10]);
    dataset.append(1, 2, 3);
    assertEquals(11, dataset.getRowCount());
    assertEquals(3, dataset.getZPoint());
  }
}
