package org.opensourcephysics.datapresentation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.display.DrawingPanel;

/**
 * A DrawingPanel that takes tools from a DataToolbar while it is active. Its mouse events go to
 * mousePressed, mouseDragged and mouseReleased; a right-click opens its inspector instead.
 */
public class DataPanel extends DrawingPanel implements DataToolListener {
  /** The name of the tool last chosen on the toolbar. */
  protected String activeTool = "";
  protected ZoomBox zoomBox = new ZoomBox();
  private boolean active = true, showActivationIcon, hiddenInTabbed, inspectorEnabled = true;
  private int listeners;
  private OSPPropertiesDialog inspector;
  /** Shown while a toolbar listens and the icon is asked for; a click on it toggles activation. */
  final JLabel activationIcon = new JLabel();

  /**
   * A rubber band box dragged over the panel that zooms the view to it.
   */
  protected class ZoomBox {
    int x0, y0, x1, y1;
    boolean visible;

    public void startZoom(int x, int y) {
      x0 = x1 = x;
      y0 = y1 = y;
      visible = true;
      repaint();
    }

    public void drag(int x, int y) {
      x1 = x;
      y1 = y;
      repaint();
    }

    /** Ends the drag; a box with size becomes the view. */
    public void endZoom(int x, int y) {
      drag(x, y);
      visible = false;
      if(Math.abs(x1-x0)>2&&Math.abs(y1-y0)>2) {
        setPreferredMinMax(pixToX(Math.min(x0, x1)), pixToX(Math.max(x0, x1)), pixToY(Math.max(y0, y1)), pixToY(Math.min(y0, y1)));
      }
    }
  }

  public DataPanel() {
    activationIcon.setOpaque(true);
    activationIcon.addMouseListener(new DataPanelClickListener(this));
    JPanel top = new JPanel(new BorderLayout());
    top.setOpaque(false);
    top.add(activationIcon, BorderLayout.WEST);
    add(top, BorderLayout.NORTH);
    showActivation();
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if(SwingUtilities.isRightMouseButton(e)) {
          if(inspectorEnabled&&inspector!=null) inspector.setVisible(true);
        } else {
          DataPanel.this.mousePressed(new MouseActionInfo(e));
        }
      }

      public void mouseReleased(MouseEvent e) {
        if(!SwingUtilities.isRightMouseButton(e)) DataPanel.this.mouseReleased(new MouseActionInfo(e));
      }
    });
    addMouseMotionListener(new MouseAdapter() {
      public void mouseDragged(MouseEvent e) {
        if(!SwingUtilities.isRightMouseButton(e)) DataPanel.this.mouseDragged(new MouseActionInfo(e));
      }
    });
  }

  private void showActivation() {
    activationIcon.setText(active ? " active " : " inactive ");
    activationIcon.setBackground(active ? Color.green : Color.red);
    activationIcon.setVisible(showActivationIcon&&listeners>0);
  }

  public void mousePressed(MouseActionInfo action) {}

  public void mouseDragged(MouseActionInfo action) {}

  public void mouseReleased(MouseActionInfo action) {}

  public void processTool(String name, String value) {
    activeTool = name;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean activeIndicator) {
    active = activeIndicator;
    showActivation();
  }

  public void setShowActivationIcon(boolean show) {
    showActivationIcon = show;
    showActivation();
  }

  public void incrementListeners() {
    listeners++;
    showActivation();
  }

  public void decrementListeners() {
    listeners--;
    showActivation();
  }

  /** Set by a tabbed pane while the panel's tab is not selected. */
  public void setHiddenInTabbed(boolean hidden) {
    hiddenInTabbed = hidden;
  }

  public void setCustomInspector(OSPPropertiesDialog dialog) {
    inspector = dialog;
  }

  public void enableInspector(boolean enable) {
    inspectorEnabled = enable;
  }

  /**
   * Gets the world rectangle that the view is set to show; a square aspect may show more.
   *
   * @return Rectangle2D
   */
  public Rectangle2D getScale() {
    return new Rectangle2D.Double(xminPreferred, yminPreferred, xmaxPreferred-xminPreferred, ymaxPreferred-yminPreferred);
  }

  /** Makes the view f times wider and higher about its centre. */
  public void zoom(double f) {
    Rectangle2D r = getScale();
    double w = f*r.getWidth()/2, h = f*r.getHeight()/2;
    setPreferredMinMax(r.getCenterX()-w, r.getCenterX()+w, r.getCenterY()-h, r.getCenterY()+h);
  }

  protected void paintComponent(Graphics g) {
    if(hiddenInTabbed) return;
    super.paintComponent(g);
    if(zoomBox.visible) {
      g.setColor(Color.red);
      g.drawRect(Math.min(zoomBox.x0, zoomBox.x1), Math.min(zoomBox.y0, zoomBox.y1), Math.abs(zoomBox.x1-zoomBox.x0), Math.abs(zoomBox.y1-zoomBox.y0));
    }
  }
}
