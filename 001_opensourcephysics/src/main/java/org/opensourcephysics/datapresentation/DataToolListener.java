package org.opensourcephysics.datapresentation;

/**
 * Receives tool choices from DataToolbar, which calls only the first active listener. DataToolbar
 * calls the listener-count methods once per add and once per remove.
 */
public interface DataToolListener {

  /**
   * processTool
   *
   * @param name String
   * @param value String
   */
  public void processTool(String name, String value);

  /**
   * isActive
   *
   * @return boolean
   */
  public boolean isActive();

  /**
   * setActive
   *
   * @param activeIndicator boolean
   */
  public void setActive(boolean activeIndicator);

  /**
   * setShowActivationIcon
   *
   * @param show boolean
   */
  public void setShowActivationIcon(boolean show);
  
  /**
   * signal that an ActionListener is now listening to the tools
   */
  public void incrementListeners();
  
  /**
   * signal that an ActionListener is no longer listening to tools
   */
  public void decrementListeners();

}
