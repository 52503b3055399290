/*
 * Wraps a Poincare plot panel in a frame with a bottom strip holding an Enabled check box, a Rapid
 * Plot check box and a Clear button, and every control calls into the PendulumApp given at
 * construction. Ticking or unticking Enabled forwards the box's state to poincarePlotActivation.
 * Rapid Plot calls rapidPoincarePlotting, and Clear calls clearPoincarePanel. When the frame is
 * closed or minimized, PoincareFrameWindowListener calls back here to untick both boxes and switch
 * Poincare plotting off in the app.
 */
package org.opensourcephysics.davidson.chaos.pendulum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.DrawingPanel;

public class PoincareFrame extends DrawingFrame {
    JButton ClearPoincareButton = new JButton();
    JPanel jPanel1 = new JPanel();
    PendulumApp app;
    JCheckBox isEnabled = new JCheckBox();
    JCheckBox rapidPlot = new JCheckBox();

    public PoincareFrame(DrawingPanel panel, PendulumApp pendulumApp) {
        super(panel);
        super.setTitle("Poincare Frame");
        // Stored before jbInit registers the listeners, because every handler calls into app.
        app=pendulumApp;
            try {
      // If building the controls fails, the error is printed and the frame still opens, possibly
      // without its button strip.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }


    }

  void ClearPoincareButton_actionPerformed(ActionEvent e) {
      app.clearPoincarePanel();
  }

  void isEnabled_actionPerformed(ActionEvent e) {
      // The box has already changed when this runs, so its new selection is what the app receives.
      app.poincarePlotActivation(isEnabled.isSelected());
  }

  private void jbInit() throws Exception {
    jPanel1.setBackground(new Color(239, 239, 255));
    ClearPoincareButton.setToolTipText("");
    ClearPoincareButton.setText("Clear");
    ClearPoincareButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ClearPoincareButton_actionPerformed(e);
      }
    });
    isEnabled.setBackground(new Color(239, 239, 255));
    // Starts ticked; only a click or closing or minimizing the frame unticks it.
    isEnabled.setSelected(true);
    isEnabled.setText("Enabled");
    isEnabled.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        isEnabled_actionPerformed(e);
      }
    });
    rapidPlot.setBackground(new Color(239, 239, 255));
    rapidPlot.setText("Rapid Plot");
    rapidPlot.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rapidPlot_actionPerformed(e);
      }
    });
    this.addWindowListener(new PoincareFrameWindowListener(this));

    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(isEnabled, null);
    jPanel1.add(rapidPlot, null);
    jPanel1.add(ClearPoincareButton, null);
  }

  void rapidPlot_actionPerformed(ActionEvent e) {
      // Unlike Enabled, the box's selection is not passed on: the app gets the same call whether
      // the click ticked or unticked it.
      app.rapidPoincarePlotting();
  }

      void this_windowClosed(WindowEvent e) {
          // The box is unticked together with telling the app, so the box matches the app's state
          // again when the frame reappears; rapidPlot is only unticked and the app receives no
          // call for it.
          isEnabled.setSelected(false);
          app.poincarePlotActivation(false);
          rapidPlot.setSelected(false);
      }

      void this_windowIconified(WindowEvent e) {
          isEnabled.setSelected(false);
          app.poincarePlotActivation(false);
          rapidPlot.setSelected(false);
      }
}
