package org.opensourcephysics.datapresentation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Each click toggles the panel between active and inactive, and tells the panel's "active"
 * property listeners.
 */
class DataPanelClickListener extends MouseAdapter {
  
  private final DataPanel dataPanel;

  DataPanelClickListener(DataPanel d) {
    dataPanel = d;
  }
  
  public void mouseClicked(MouseEvent e) {
    dataPanel.setActive(!dataPanel.isActive());
    dataPanel.firePropertyChange("active", !dataPanel.isActive(), dataPanel.isActive());
  }
}
