/*
 * Builds the wedge app's main window on a DataFrame and adds a bottom strip with an Animation
 * check box and Clear, Start/Stop and Step buttons. Each control forwards to the WedgeApp passed
 * in. The frame reads the app's animationThread field to tell whether the animation is running,
 * and relabels the run button to match. Closing or iconifying the window turns drawing-panel
 * animation off in the app and clears the check box.
 */
package org.opensourcephysics.datapresentationapps.wedge;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.opensourcephysics.datapresentation.DataFrame;
import org.opensourcephysics.datapresentation.DataMenubar;
import org.opensourcephysics.datapresentation.DataPanel;
import org.opensourcephysics.datapresentation.DataToolbar;
import org.opensourcephysics.datapresentation.DataViewbar;

/**
 * This is the main frame for the wedge app.
 * 
 */
public class WedgeFrame extends DataFrame {
	WedgeApp app;
	JPanel jPanel1 = new JPanel();
	JCheckBox isEnabled = new JCheckBox();
	JButton clearButton = new JButton();
	JButton runButton = new JButton();
	JButton stepButton = new JButton();

	/**
	 * Constructs the frame.
	 * 
	 * @param app
	 * @param panel
	 * @param menubar
	 * @param toolbar
	 * @param viewbar
	 */
	public WedgeFrame(WedgeApp app, DataPanel panel, DataMenubar menubar, DataToolbar toolbar,
			DataViewbar viewbar) {
		super(panel, menubar, toolbar, viewbar);
		super.setTitle("Wedge");
		this.app = app;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void clearButton_actionPerformed(ActionEvent e) {
		app.clearBallLine();
		app.clearPoincareSpace();
	}

	/**
	 * Turning animation off makes the app drop its sleep time from 100 to 10 ms and blank the
	 * collision count; drawBall and invalidateImage then make the buffered drawing panel redraw
	 * with or without the ball.
	 */
	void isEnabled_actionPerformed(ActionEvent e) {
		app.wedgeAnimation(isEnabled.isSelected());
		app.ball.drawBall = isEnabled.isSelected();
		app.drawingPanel.invalidateImage();
		app.drawingPanel.repaint();
	}

	private void jbInit() throws Exception {
		isEnabled.setToolTipText("");
		// Starts checked to match the app, which begins with animation on.
		isEnabled.setSelected(true);
		isEnabled.setText("Animation");
		isEnabled.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isEnabled_actionPerformed(e);
			}
		});
		jPanel1.setSize(300, 50);
		clearButton.setText("Clear");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		runButton.setText("Start");
		runButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runButton_actionPerformed(e);
			}
		});
		stepButton.setText("Step");
		stepButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stepButton_actionPerformed(e);
			}
		});
		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				this_windowClosed(e);
			}
		});
		this.addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent e) {
				this_windowIconified(e);
			}
		});
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(isEnabled, null);
		jPanel1.add(clearButton, null);
		jPanel1.add(runButton, null);
		jPanel1.add(stepButton, null);
	}

	/**
	 * A null animationThread means no animation is running, so a click starts one and the label
	 * switches to the stop text.
	 */
	void runButton_actionPerformed(ActionEvent e) {
		if (this.app.animationThread == null) {
			runButton.setText("Stop ");
			app.startAnimation();
		} else {
			app.stopAnimation();
			runButton.setText("Start");
		}
	}

	/**
	 * While running, Step acts as a stop and resets the run button label rather than advancing one
	 * step.
	 */
	void stepButton_actionPerformed(ActionEvent e) {
		if (this.app.animationThread == null) {
			app.stepAnimation();
		} else {
			app.stopAnimation();
			runButton.setText("Start");
		}
	}

	/**
	 * setSelected changes the box without firing its action listener, so isEnabled_actionPerformed
	 * does not run here and ball.drawBall keeps its value.
	 */
	void this_windowClosed(WindowEvent e) {
		app.wedgeAnimation(false);
		isEnabled.setSelected(false);
	}

	void this_windowIconified(WindowEvent e) {
		app.wedgeAnimation(false);
		isEnabled.setSelected(false);
	}
}
