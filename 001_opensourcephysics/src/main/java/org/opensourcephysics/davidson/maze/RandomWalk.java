/*
 * Moves a marker through a Maze one cell per move() call, choosing at random among the open
 * neighbouring cells, including the one it just came from. Directions 0 to 3 step y+1, x+1, y-1
 * and x-1. A counter per cell records how often the walker left it, and its parity drives the
 * drawing: odd counts are path colour, even non-zero counts dead-end colour.
 */
package org.opensourcephysics.davidson.maze;

public class RandomWalk
	implements MazeSolver {

	Maze maze;
	int[] currentBlock;
	/**
	 * Indexed [x][y]; only the cell being left is incremented, so the cell reached on the last
	 * move keeps its old count.
	 */
	int[][] touched;
	/**
	 * lastDirection is the direction leading back to the previous cell, -1 before any move.
	 */
	int lastDirection, numMoves;
	boolean adjacentTouched;

	public RandomWalk(Maze m) {
		maze = m;
		currentBlock = new int[2];
		currentBlock[0] = maze.startBlock[0];
		currentBlock[1] = maze.startBlock[1];
		touched = new int[maze.mazeWidth][maze.mazeHeight];
		lastDirection = -1;
		numMoves = 0;

	}

	public int[] countPath() {
		int pathCells = 0;
		int deadEnds = 0;
		int unvisitedCells = 0;
		int[] counts = new int[3];
		for (int i = 1; i < maze.mazeHeight - 1; i++) {
			for (int j = 1; j < maze.mazeWidth - 1; j++) {
				if (touched[j][i] % 2 == 1) {
					pathCells++;
				}
				if ( (touched[j][i] % 2 == 0) && (touched[j][i] != 0)) {
					deadEnds++;
				}
				if (touched[j][i] == 0) {
					unvisitedCells++;
				}
			}
		}
		// After the scan the path count is raised by one and the dead-end count lowered by one;
		// the result is {path, dead ends, unvisited}.
		pathCells++;
		deadEnds--;
		counts[0] = pathCells;
		counts[1] = deadEnds;
		counts[2] = unvisitedCells;
		return counts;
	}

	/**
	 * Also sets adjacentTouched when any open neighbour has an odd counter; move() reads that flag
	 * right after this call.
	 */
	public int getRandomDirection() {
		adjacentTouched = false;
		int numDirections = 0;
		int[] validDirections = new int[4];
		for (int direction = 0; direction < 4; direction++) {
			if (testDirection(direction) == 1) {
				validDirections[numDirections] = direction;
				numDirections++;
			}
		}

		for (int i = 0; i < numDirections; i++) {
			if (testAdjacentTouched(validDirections[i])) {
				adjacentTouched = true;
			}
		}

		return validDirections[maze.randomRange(0, numDirections - 1)];
	}

	public int isDone() {
		if ( (currentBlock[0] == maze.endBlock[0]) && (currentBlock[1] == maze.endBlock[1])) {
			return numMoves;
		}
		else {
			return 0;
		}
	}

	public void move() {
		int randomDirection = getRandomDirection();
		// Example: a dead end entered for the first time has counter 0; leaving raises it to 1,
		// and since the only exit is back along lastDirection it reaches 2 and gets the dead-end
		// colour.
		touched[currentBlock[0]][currentBlock[1]]++;
		if (randomDirection == lastDirection) {
			touched[currentBlock[0]][currentBlock[1]]++;
		}
		// If an open neighbour is on the path but the step goes elsewhere, the counter is reset to
		// 1 so this cell is drawn as path.
		if ( (adjacentTouched) && (!testAdjacentTouched(randomDirection))) {
			touched[currentBlock[0]][currentBlock[1]] = 1;
		}

		if (touched[currentBlock[0]][currentBlock[1]] % 2 == 0) {
			maze.colorCell(currentBlock[0], currentBlock[1],
						   12);
		}
		if (touched[currentBlock[0]][currentBlock[1]] % 2 == 1) {
			maze.colorCell(currentBlock[0], currentBlock[1],
						   10);
		}

		if (randomDirection == 0) {
			lastDirection = 2;
			currentBlock[1]++;
		}
		if (randomDirection == 1) {
			lastDirection = 3;
			currentBlock[0]++;

		}
		if (randomDirection == 2) {
			lastDirection = 0;
			currentBlock[1]--;

		}
		if (randomDirection == 3) {
			lastDirection = 1;
			currentBlock[0]--;

		}
		numMoves++;
		// Start and end are recoloured after the trail so they stay distinct, and the marker is
		// drawn last.
		maze.colorCell(maze.endBlock[0], maze.endBlock[1],
					   3);
		maze.colorCell(maze.startBlock[0], maze.startBlock[1],
					   2);
		maze.colorCell(currentBlock[0], currentBlock[1],
					   0);
	}

	public boolean testAdjacentTouched(int direction) {
		if ( (direction == 0)
			&& (touched[currentBlock[0]][currentBlock[1] + 1] % 2 == 1)) {
			return true;
		}
		if ( (direction == 1)
			&& (touched[currentBlock[0] + 1][currentBlock[1]] % 2 == 1)) {
			return true;
		}
		if ( (direction == 2)
			&& (touched[currentBlock[0]][currentBlock[1] - 1] % 2 == 1)) {
			return true;
		}
		if ( (direction == 3)
			&& (touched[currentBlock[0] - 1][currentBlock[1]] % 2 == 1)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 1 only when the cell's grid entry for that side is 1 and the neighbour is not on the
	 * outer row or column.
	 */
	public int testDirection(int direction) {
		if ( (direction == 0) && (currentBlock[1] + 1 != 0) &&
			(currentBlock[1] + 1 != maze.mazeHeight - 1) &&
			(maze.grid[currentBlock[0]][currentBlock[1]][0] == 1)) {
			return 1;
		}
		else if ( (direction == 1) && (currentBlock[0] + 1 != 0) &&
				 (currentBlock[0] + 1 != maze.mazeWidth - 1) &&
				 (maze.grid[currentBlock[0]][currentBlock[1]][1] == 1)) {
			return 1;
		}
		else if ( (direction == 2) && (currentBlock[1] - 1 != 0) &&
				 (currentBlock[1] - 1 != maze.mazeHeight - 1) &&
				 (maze.grid[currentBlock[0]][currentBlock[1]][2] == 1)) {
			return 1;
		}
		else if ( (direction == 3) && (currentBlock[0] - 1 != 0) &&
				 (currentBlock[0] - 1 != maze.mazeWidth - 1) &&
				 (maze.grid[currentBlock[0]][currentBlock[1]][3] == 1)) {
			return 1;

		}
		return 0;
	}
}
