package org.opensourcephysics.davidson.maze;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

import org.opensourcephysics.controls.Animation;
import org.opensourcephysics.controls.AnimationControl;
import org.opensourcephysics.controls.Control;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingFrame;
import org.opensourcephysics.display.DrawingPanel;

/**
 * Makes a perfect maze and walks a solver through it from one inner corner to the opposite one.
 * The maze is width by height cells with an outer ring of wall cells; grid[x][y][d] is 1 where
 * the passage from cell (x, y) in direction d (0 +y, 1 +x, 2 -y, 3 -x) is open.
 */
public class Maze implements Animation, Runnable, Drawable {
  static final int[] DX = {0, 1, 0, -1}, DY = {1, 0, -1, 0};
  /** Cell colours by index: 0 the solver, 2 start, 3 end, 10 on the path, 12 dead end. */
  static final Color[] CELL_COLORS = new Color[13];
  static {
    CELL_COLORS[0] = Color.red;
    CELL_COLORS[2] = Color.green;
    CELL_COLORS[3] = Color.blue;
    CELL_COLORS[10] = Color.yellow;
    CELL_COLORS[12] = Color.lightGray;
  }

  int mazeWidth, mazeHeight;
  int[][][] grid;
  int[] startBlock = new int[2], endBlock = new int[2];
  /** The colour index of each cell, -1 while unvisited. */
  int[][] cellColors;
  MazeSolver solver;
  Control myControl;
  Thread animationThread;
  Random random = new Random();
  DrawingPanel drawingPanel = new DrawingPanel();
  DrawingFrame drawingFrame = new DrawingFrame(drawingPanel);

  public Maze() {
    drawingPanel.setSquareAspect(true);
    drawingPanel.addDrawable(this);
    drawingFrame.setTitle("Maze");
  }

  public static void main(String[] args) {
    Maze maze = new Maze();
    maze.setControl(new AnimationControl(maze));
  }

  public void setControl(Control control) {
    stopAnimation();
    myControl = control;
    if(myControl==null) return;
    resetAnimation();
    initializeAnimation();
  }

  /** Writes the default values into the control. */
  public void resetAnimation() {
    stopAnimation();
    myControl.setValue("width", 12);
    myControl.setValue("height", 12);
    myControl.setValue("solver", 0);
    myControl.clearMessages();
  }

  /** Makes a new maze of the control's size and the control's solver. */
  public void initializeAnimation() {
    stopAnimation();
    mazeWidth = (int) myControl.getDouble("width");
    mazeHeight = (int) myControl.getDouble("height");
    startBlock = new int[] {1, 1};
    endBlock = new int[] {mazeWidth-2, mazeHeight-2};
    makeMaze();
    cellColors = new int[mazeWidth][mazeHeight];
    for(int[] column : cellColors) java.util.Arrays.fill(column, -1);
    cellColors[startBlock[0]][startBlock[1]] = 2;
    cellColors[endBlock[0]][endBlock[1]] = 3;
    switch((int) myControl.getDouble("solver")) {
    case 1 :
      solver = new RandomWalk2(this);
      break;
    case 2 :
      solver = new Tremaux(this);
      break;
    case 3 :
      solver = new WallFollowerLeft(this);
      break;
    default :
      solver = new RandomWalk(this);
    }
    drawingPanel.setPreferredMinMax(0, mazeWidth, 0, mazeHeight);
    drawingPanel.repaint();
    myControl.clearMessages();
  }

  /**
   * Opens passages by a randomized depth-first walk over the inner cells from the start block.
   */
  void makeMaze() {
    grid = new int[mazeWidth][mazeHeight][4];
    boolean[][] visited = new boolean[mazeWidth][mazeHeight];
    Deque<int[]> path = new ArrayDeque<int[]>();
    visited[startBlock[0]][startBlock[1]] = true;
    path.push(startBlock.clone());
    while(!path.isEmpty()) {
      int[] cell = path.peek();
      int[] open = new int[4];
      int n = 0;
      for(int d = 0; d<4; d++) {
        int x = cell[0]+DX[d], y = cell[1]+DY[d];
        if(x>0&&y>0&&x<mazeWidth-1&&y<mazeHeight-1&&!visited[x][y]) open[n++] = d;
      }
      if(n==0) {
        path.pop();
        continue;
      }
      int d = open[randomRange(0, n-1)];
      int x = cell[0]+DX[d], y = cell[1]+DY[d];
      grid[cell[0]][cell[1]][d] = 1;
      grid[x][y][(d+2)%4] = 1;
      visited[x][y] = true;
      path.push(new int[] {x, y});
    }
  }

  /** A random int from lo to hi inclusive. */
  int randomRange(int lo, int hi) {
    return lo+random.nextInt(hi-lo+1);
  }

  void colorCell(int x, int y, int colorIndex) {
    cellColors[x][y] = colorIndex;
    drawingPanel.repaint();
  }

  public void draw(DrawingPanel panel, Graphics g) {
    int[][] colors = cellColors;
    if(colors==null) return;
    // the cells first, then the walls over them
    for(int pass = 0; pass<2; pass++) for(int x = 0; x<mazeWidth; x++) {
      for(int y = 0; y<mazeHeight; y++) {
        int left = panel.xToPix(x), right = panel.xToPix(x+1), top = panel.yToPix(y+1), bottom = panel.yToPix(y);
        boolean inner = x>0&&y>0&&x<mazeWidth-1&&y<mazeHeight-1;
        if(pass==0) {
          g.setColor(!inner ? Color.darkGray : (colors[x][y]<0) ? Color.white : CELL_COLORS[colors[x][y]]);
          g.fillRect(left, top, right-left, bottom-top);
        }
        if(!inner||pass==0) continue;
        g.setColor(Color.black);
        if(grid[x][y][0]==0) g.drawLine(left, top, right, top);
        if(grid[x][y][1]==0) g.drawLine(right, top, right, bottom);
        if(grid[x][y][2]==0) g.drawLine(left, bottom, right, bottom);
        if(grid[x][y][3]==0) g.drawLine(left, top, left, bottom);
      }
    }
  }

  public void startAnimation() {
    if(animationThread!=null) return;
    animationThread = new Thread(this);
    animationThread.start();
  }

  public void stopAnimation() {
    Thread t = animationThread;
    animationThread = null;
    try {
      if(t!=null) t.join();
    } catch(InterruptedException ex) {}
  }

  public void stepAnimation() {
    if(solver.isDone()>0) return;
    solver.move();
    if(solver.isDone()>0) showCounts();
  }

  /** Moves the solver until it reaches the end, then shows the counts. */
  public void run() {
    while(animationThread==Thread.currentThread()&&solver.isDone()==0) {
      solver.move();
      try {
        Thread.sleep(5);
      } catch(InterruptedException ex) {}
    }
    if(solver.isDone()>0) showCounts();
  }

  void showCounts() {
    int[] counts = solver.countPath();
    myControl.clearMessages();
    myControl.println("moves = "+solver.isDone());
    myControl.println("path cells = "+counts[0]);
    myControl.println("dead ends = "+counts[1]);
    myControl.println("unvisited cells = "+counts[2]);
  }
}
