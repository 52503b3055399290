/*
 * Runs Maze through an AnimationControl made fresh before each test. Each solver index from 0 to 3
 * must reach the end block, and its counts must cover the 100 inner cells. The generated grid must
 * join every inner cell through passages open from both sides, and initializeAnimation must build
 * a different grid.
 */
package org.opensourcephysics.davidson.maze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.controls.AnimationControl;

class MazeTest {
  Maze maze;
  AnimationControl control;

  @BeforeEach
  void makeMaze() {
    maze = new Maze();
    control = new AnimationControl(maze);
    maze.setControl(control);
  }

  @Test
  void eachSolverReachesTheEndAndTheCountsCoverTheInnerCells() {
    // Each solver is chosen through the control and started by initializeAnimation; the loop ends
    // at the first non-zero isDone or after a million steps.
    for (int s = 0; s < 4; s++) {
      control.setValue("solver", s);
      maze.initializeAnimation();
      for (int i = 0; i < 1_000_000 && maze.solver.isDone() == 0; i++) {
        maze.stepAnimation();
      }
      assertTrue(maze.solver.isDone() > 0, "solver " + s);
      assertEquals(0, maze.cellColors[10][10], "the solver stands on the end");
      int[] counts = maze.solver.countPath();
      // Path, dead-end and unvisited counts must add up to the 10 by 10 inner cells, so no cell is
      // counted twice or left out.
      assertEquals(10 * 10, counts[0] + counts[1] + counts[2]);
    }
  }

  @Test
  void everyInnerCellIsReachableThroughPassagesOpenOnBothSides() {
    // Keeps the first grid for comparison after the maze is rebuilt.
    int[][][] first = maze.grid;
    // The 12 by 12 array spans the outer ring around the inner cells; the search assumes
    // startBlock is (1, 1).
    boolean[][] reached = new boolean[12][12];
    Deque<int[]> todo = new ArrayDeque<>();
    todo.push(maze.startBlock);
    reached[1][1] = true;
    int count = 1;
    while (!todo.isEmpty()) {
      int[] c = todo.pop();
      for (int d = 0; d < 4; d++) {
        // A value of 1 in grid[x][y][d] marks side d as open. DX and DY give the neighbour, and (d
        // + 2) % 4 gives the opposite side, so d = 1 pairs with 3.
        if (maze.grid[c[0]][c[1]][d] != 1) continue;
        int x = c[0] + Maze.DX[d], y = c[1] + Maze.DY[d];
        assertTrue(x > 0 && y > 0 && x < 11 && y < 11, "no passage into the outer ring");
        assertEquals(1, maze.grid[x][y][(d + 2) % 4], "open on both sides");
        if (!reached[x][y]) {
          reached[x][y] = true;
          count++;
          todo.push(new int[] {x, y});
        }
      }
    }
    // A depth-first search over open passages must reach all 100 inner cells.
    assertEquals(100, count);
    maze.initializeAnimation();
    assertFalse(Arrays.deepEquals(first, maze.grid), "a new maze each time");
  }
}
