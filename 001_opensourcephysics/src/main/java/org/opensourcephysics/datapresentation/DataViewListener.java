package org.opensourcephysics.datapresentation;

/**
 * DataMultiPanel sets activation and the activation icon on these the same way as on
 * DataToolListener.
 */
public interface DataViewListener {
  /**
   * processView
   *
   * @param name String
   * @param value String
   */
  public void processView(String name, String value);

  public boolean isActive();

  public void setActive(boolean activeIndicator);

  public void setShowActivationIcon(boolean show);
  
  /**
   * signal that an ActionListener is now listening to the toolbar
   */
  public void incrementListeners();
  
  /**
   * signal that an ActionListener is no longer listening to the toolbar
   */
  public void decrementListeners();
}
