/*
 * Tabbed container built by a DataMultiPanel that keeps only the selected tab visible and active,
 * checking again on every paint and mouse event. Right-click removes the selected panel through
 * the owning multi panel, and double-click floats it; the floated tab's title is kept in name so
 * the next paint asks the multi panel to show that panel.
 */
package org.opensourcephysics.datapresentation;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

public class DataTabbedPane extends JTabbedPane {
  String name;
  DataMultiPanel panel;
  /**
   * When false, the selected DataPanel is no longer switched on; the multi panel clears this while
   * a floated panel holds the tools.
   */
  protected boolean activatePanels = true;

  public DataTabbedPane(DataMultiPanel dp, int style) {
    super(style);
    panel = dp;
  }

  public DataTabbedPane(DataMultiPanel dp) {
    super();
    panel = dp;
  }

  /**
   * Unselected tabs are hidden, marked hidden and made inactive; the selected one is made active
   * only while activatePanels is set.
   */
  public void ensureOnlySelectedIsVisible() {
    for (int i = 0; i < getTabCount(); i++) {
      Component tab = getComponentAt(i);
      if (tab == null) {
        continue;
      }
      if (i == getSelectedIndex()) {
        if (activatePanels) {
          if (tab instanceof DataPanel) {
            ((DataPanel) tab).setActive(true);
          }
        }
        getSelectedComponent().repaint();
      } else {
        tab.setVisible(false);
        if (tab instanceof DataPanel) {
          ((DataPanel) tab).setHiddenInTabbed(true);
          ((DataPanel) tab).setActive(false);
        }
      }
    }
    // With no tabs getSelectedComponent is null, and the exception that follows is swallowed.
    try { // make sure the selected tab is shown
      Component c = getSelectedComponent();
      c.setVisible(true);
      if (c instanceof DataPanel) {
        ((DataPanel) c).setHiddenInTabbed(false);
      }
    }
    catch (Exception everything) { }
  }

  public boolean isActivatePanels() {
    return activatePanels;
  }

  public void paintComponent(Graphics g) {
    ensureOnlySelectedIsVisible();
    super.paintComponent(g);
    if (name != null) {
      panel.setVisibleComponent(name);
      name = null;
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    ensureOnlySelectedIsVisible();
    if (e.getID() == MouseEvent.MOUSE_CLICKED) {
      // Right-click removes the selected panel from the multi panel unless it is a Closable that
      // reports itself not closable. Double-click floats the tab at the pane's current size.
      if ((e.getModifiers() & InputEvent.BUTTON3_MASK) ==
          InputEvent.BUTTON3_MASK) {
        if ( (getSelectedComponent() instanceof Closable) &&
            !( (Closable) getSelectedComponent()).isClosable()) {
          return;
        }
        panel.remove(getSelectedComponent());
      } // end if right mouse click removes tab
      else if (e.getClickCount() == 2) {
        try {
          // The title is kept so that paintComponent can show the floated panel once and then
          // clear it.
          name = getTitleAt(getSelectedIndex());
          panel.floatPanel(name, getSize());
        } catch (Exception exc) {}
      }
    } // end if id==MOUSE_CLICKED
  }

  public void setActivatePanels(boolean activate) {
    activatePanels = activate;
  }
}
