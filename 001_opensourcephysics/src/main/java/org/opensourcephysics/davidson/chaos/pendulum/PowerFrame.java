/*
 * Wraps a power spectrum plot in a frame with an Enabled check box and a Clear button along the
 * bottom, both calling into the PendulumApp given at construction. The box and the app's
 * powerSpectrumActivation are set from three directions: a click on the box, changeCheckboxState
 * from outside, and closing or minimizing the frame through PowerFrameWindowListener, which
 * unticks the box and passes false.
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

public class PowerFrame extends DrawingFrame {
    JButton ClearPowerButton = new JButton();
    JPanel jPanel1 = new JPanel();
    PendulumApp app;
    JCheckBox isEnabled = new JCheckBox();

    public PowerFrame(DrawingPanel panel, PendulumApp pendulumApp) {
        super(panel);
        super.setTitle("Power Frame");
        // Must be set before jbInit registers the listeners, since each handler calls into app.
        app=pendulumApp;
            try {
      jbInit();
    }
    catch (Exception e) {
      // A failure while building the controls is only printed; the frame is still created.
      e.printStackTrace();
    }
    }

  void ClearPowerButton_actionPerformed(ActionEvent e) {
      app.clearPowerPanel();
  }

  /**
   * Sets the box and sends the same value to the app in one call. The displayed tick and the app's
   * state therefore change together even without a click.
   */
  public void changeCheckboxState(boolean check){
      isEnabled.setSelected(check);
      app.powerSpectrumActivation(check);
  }

  void isEnabled_actionPerformed(ActionEvent e) {
      app.powerSpectrumActivation(isEnabled.isSelected());
  }

  private void jbInit() throws Exception {
    jPanel1.setBackground(new Color(239, 239, 255));
    ClearPowerButton.setToolTipText("");
    ClearPowerButton.setText("Clear");
    ClearPowerButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ClearPowerButton_actionPerformed(e);
      }
    });
    isEnabled.setBackground(new Color(239, 239, 255));
    // Starts ticked; closing or minimizing the frame is what unticks it.
    isEnabled.setSelected(true);
    isEnabled.setText("Enabled");
    isEnabled.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        isEnabled_actionPerformed(e);
      }
    });
    this.addWindowListener(new PowerFrameWindowListener(this));

    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(isEnabled, null);
    jPanel1.add(ClearPowerButton, null);
  }



    void this_windowClosed(WindowEvent e) {
        // Unticks first, so reopening the frame shows the box matching the deactivated spectrum.
        isEnabled.setSelected(false);
        app.powerSpectrumActivation(false);
    }

    void this_windowIconified(WindowEvent e) {
        isEnabled.setSelected(false);
        app.powerSpectrumActivation(false);
    }

}
