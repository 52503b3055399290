/*
 * Wraps a time series plot in a frame with an Enabled check box and a Clear button in a strip
 * along the bottom, and both controls call into the PendulumApp given at construction. Whether the
 * series is active is set in three ways: a click on the box, changeCheckboxState from other code,
 * and closing or minimizing the frame. Closing and minimizing reach this class through
 * TimeFrameWindowListener, which unticks the box and passes false to timeSeriesActivation.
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

public class TimeFrame extends DrawingFrame {
  JButton ClearTimeButton = new JButton();
  JPanel jPanel1 = new JPanel();
  PendulumApp app;
  JCheckBox isEnabled = new JCheckBox();


    public TimeFrame(DrawingPanel panel, PendulumApp pendulumApp) {
        super(panel);
        super.setTitle("Time Frame");
        // Assigned before jbInit so the listeners it adds find app set when they fire.
        app = pendulumApp;
        try {
            jbInit();
        } catch (Exception e) {
            // Construction errors in jbInit are printed and swallowed; the frame may lack its
            // controls.
            e.printStackTrace();
        }
    }

    void ClearTimeButton_actionPerformed(ActionEvent e) {
        app.clearTimePanel();
    }

    /**
     * Updates the box and the app together, so a change made from code keeps the tick and
     * timeSeriesActivation in step.
     */
    public void changeCheckboxState(boolean check) {
        isEnabled.setSelected(check);
        app.timeSeriesActivation(check);
    }

    void isEnabled_actionPerformed(ActionEvent e) {
        app.timeSeriesActivation(isEnabled.isSelected());
    }

    private void jbInit() throws Exception {
        jPanel1.setBackground(new Color(239, 239, 255));
        ClearTimeButton.setToolTipText("");
        ClearTimeButton.setText("Clear");
        ClearTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClearTimeButton_actionPerformed(e);
            }
        });
        isEnabled.setBackground(new Color(239, 239, 255));
        // Starts ticked; only a click, changeCheckboxState or closing or minimizing the frame
        // changes it.
        isEnabled.setSelected(true);
        isEnabled.setText("Enabled");
        isEnabled.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                isEnabled_actionPerformed(e);
            }
        });
        this.addWindowListener(new TimeFrameWindowListener(this));

        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(isEnabled, null);
        jPanel1.add(ClearTimeButton, null);
    }

    /**
     * Unticks before deactivating, so the box already shows the off state when the frame is shown
     * again.
     */
    void this_windowClosed(WindowEvent e) {
        isEnabled.setSelected(false);
        app.timeSeriesActivation(false);
    }

    void this_windowIconified(WindowEvent e) {
        isEnabled.setSelected(false);
        app.timeSeriesActivation(false);
    }
}
