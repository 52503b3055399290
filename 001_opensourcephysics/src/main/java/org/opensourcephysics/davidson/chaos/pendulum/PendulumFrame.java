/*
 * Wraps a drawing panel in a frame with an Enabled check box along the bottom, and keeps the app's
 * pendulum display in step with that box. A user click, changeCheckboxState, closing the window
 * and iconifying it all end in pendulumDisplayActivation on the app. Closing and iconifying always
 * pass false and uncheck the box.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.DrawingPanel;

public class PendulumFrame extends DrawingFrame {
  JPanel jPanel1 = new JPanel();
    JCheckBox isEnabled = new JCheckBox();
    PendulumApp app;

    public PendulumFrame(DrawingPanel drawingPanel, PendulumApp app) {
      super(drawingPanel);

      super.setTitle("Pendulum Frame");
      this.app = app;
      try {
        jbInit();
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }

    /**
     * Sets the box and also tells the app itself, since setSelected does not fire the box's
     * ActionListener.
     */
    public void changeCheckboxState(boolean state) {
      isEnabled.setSelected(state);
      app.pendulumDisplayActivation(state);
    }

    void isEnabled_actionPerformed(ActionEvent e) {
        app.pendulumDisplayActivation(isEnabled.isSelected());
      }

    private void jbInit() throws Exception {
      isEnabled.setBackground(new Color(239, 239, 255));
      isEnabled.setToolTipText("");
      // Starts checked, so the box shows the display as on until a close, an iconify or a call
      // turns it off.
      isEnabled.setSelected(true);
      isEnabled.setText("Enabled");
      isEnabled.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          isEnabled_actionPerformed(e);
        }
      });

      jPanel1.setBackground(new Color(239, 239, 255));
      this.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent e) {
          this_windowClosed(e);
        }
        public void windowIconified(WindowEvent e) {
          this_windowIconified(e);
        }
      });
      this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(isEnabled, null);
    }

    /**
     * Unchecks the box as well as disabling the display, so the box agrees with the display once
     * the window has closed.
     */
    void this_windowClosed(WindowEvent windowEvent) {
      isEnabled.setSelected(false);
      app.pendulumDisplayActivation(false);
    }

    void this_windowIconified(WindowEvent windowEvent) {
      isEnabled.setSelected(false);
      app.pendulumDisplayActivation(false);
    }
  }
