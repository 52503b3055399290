package org.opensourcephysics.datapresentation;

/**
 * A horizontal Databar for view buttons.
 */
public class DataViewbar extends Databar {
  public DataViewbar() {
    super(HORIZONTAL);
  }
}
