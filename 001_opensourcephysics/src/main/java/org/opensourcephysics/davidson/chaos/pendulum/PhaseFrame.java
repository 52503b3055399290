/*
 * Wraps a drawing panel in a frame whose bottom strip holds an Enabled check box and a Clear
 * button, and routes both to the app's phase plot. The box, changeCheckboxState, closing and
 * iconifying all end in phasePlotActivation. Closing and iconifying pass false and uncheck the
 * box. Clear calls clearPhasePanel whatever the box shows.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.DrawingPanel;

public class PhaseFrame extends DrawingFrame {

  JPanel jPanel1 = new JPanel();
    JButton ClearPhaseButton = new JButton();
    JCheckBox isEnabled = new JCheckBox();
    PendulumApp app;


    public PhaseFrame(DrawingPanel drawingPanel, PendulumApp app) {
      super(drawingPanel);

      super.setTitle("Phase Frame");
      this.app = app;
      try {
        jbInit();
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }

    /**
     * Clearing goes through the app and does not touch the enabled state, so a disabled plot can
     * still be cleared.
     */
    void ClearPhaseButton_actionPerformed(ActionEvent e) {
      app.clearPhasePanel();
    }

    /**
     * Sets the box and informs the app directly, because setSelected does not fire the box's
     * ActionListener.
     */
    public void changeCheckboxState(boolean state) {
      isEnabled.setSelected(state);
      app.phasePlotActivation(state);
    }

    void isEnabled_actionPerformed(ActionEvent e) {
        app.phasePlotActivation(isEnabled.isSelected());
      }

    private void jbInit() throws Exception {
      jPanel1.setBackground(new Color(239, 239, 255));
      ClearPhaseButton.setToolTipText("");
      ClearPhaseButton.setText("Clear");
      ClearPhaseButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ClearPhaseButton_actionPerformed(e);
        }
      });
      isEnabled.setBackground(new Color(239, 239, 255));
      isEnabled.setSelected(true);
      isEnabled.setText("Enabled");
      isEnabled.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          isEnabled_actionPerformed(e);
        }
      });
      this.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent e) {
          this_windowClosed(e);
        }
        public void windowIconified(WindowEvent e) {
          this_windowIconified(e);
        }
      });
      this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
      // The box is added before the button, so it sits to the left in the panel's default flow
      // layout.
      jPanel1.add(isEnabled, null);
      jPanel1.add(ClearPhaseButton, null);
    }

    void this_windowClosed(WindowEvent windowEvent) {
        isEnabled.setSelected(false);
        app.phasePlotActivation(false);
    }

    /**
     * Iconifying is handled like closing: the plot is switched off and the box is cleared to
     * match.
     */
    void this_windowIconified(WindowEvent windowEvent) {
      isEnabled.setSelected(false);
      app.phasePlotActivation(false);
    }
  }
