package org.opensourcephysics.datapresentation;

/**
 * A component that may refuse to be closed, for example as a tab.
 */
public interface Closable {
  /**
   * isClosable
   *
   * @return boolean
   */
  public boolean isClosable();
}
