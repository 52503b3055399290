package org.opensourcephysics.datapresentation;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JToolBar;

import org.opensourcephysics.display.OSPFrame;

/**
 * A frame with an optional menu bar, tool bar and view bar, and its panels in a DataMultiPanel in
 * the centre. A panel that takes tools is registered with the tool bar.
 */
public class DataFrame extends OSPFrame {
  protected DataMultiPanel multiPanel = new DataMultiPanel();
  protected Component center;

  public DataFrame(Component panel, DataMenubar menubar, DataToolbar toolbar, DataViewbar viewbar) {
    super("Data Frame");
    if(menubar!=null) setJMenuBar(menubar);
    if(toolbar!=null) getContentPane().add(toolbar, (toolbar.getOrientation()==JToolBar.VERTICAL) ? BorderLayout.WEST : BorderLayout.NORTH);
    if(viewbar!=null) getContentPane().add(viewbar, BorderLayout.NORTH);
    multiPanel.setHasBars(toolbar!=null||viewbar!=null);
    multiPanel.add((panel.getName()==null) ? "Data" : panel.getName(), panel);
    if((toolbar!=null)&&(panel instanceof DataToolListener)) toolbar.addToolListener((DataToolListener) panel);
    setCenter();
    setMainWindow(true);
    setSize(450, 450);
  }

  private void setCenter() {
    if(center!=null) getContentPane().remove(center);
    center = multiPanel.getComponent();
    getContentPane().add(center, BorderLayout.CENTER);
    validate();
  }

  /**
   * Adds a tab; the first one turns the single panel into a tabbed pane.
   */
  public void addTabbedPanel(String name, Component comp) {
    if(multiPanel.component instanceof javax.swing.JTabbedPane) {
      multiPanel.addTab(name, comp);
    } else {
      multiPanel.add(name, comp);
      setCenter();
    }
  }

  public void setVisibleComponent(Component comp) {
    multiPanel.setVisibleComponent(comp);
  }
}
