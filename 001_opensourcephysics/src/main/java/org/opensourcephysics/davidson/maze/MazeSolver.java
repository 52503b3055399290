package org.opensourcephysics.davidson.maze;

/**
 * A way of walking a Maze from its start block to its end block, one move at a time.
 */
public interface MazeSolver {
  /**
   * Makes one move and colours the cells it touched.
   */
  public void move();

  /**
   * Tells whether the solver has reached the end block.
   *
   * @return the number of moves made once it has, else 0
   */
  public int isDone();

  /**
   * Counts the inner cells.
   *
   * @return {path cells, dead ends, unvisited cells}
   */
  public int[] countPath();
}
