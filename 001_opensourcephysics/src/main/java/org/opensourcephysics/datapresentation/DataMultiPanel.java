/*
 * Holds named display panels and builds one Swing container from them: a single panel is used as
 * is, two panels in split style go into a JSplitPane, and otherwise all of them become tabs in a
 * DataTabbedPane. Panels can be floated into their own DataFrame and docked again, moving between
 * the docked table and the floating table under the same name. A front-first list records which
 * view was last brought forward. Activation is shared with the panels through DataToolListener and
 * DataViewListener: when a floated panel fires its active property as true, every other panel is
 * switched off, and the tabbed pane switches its selected tab back on later. Panels must be added
 * before construct or getComponent, and each of those calls builds the container anew.
 */
package org.opensourcephysics.datapresentation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.opensourcephysics.davidson.applets.EmptyPanel;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.OSPFrame;

public class DataMultiPanel
{
  public Component c;
  protected Component component;
  /**
   * Only stored and returned by setSize and getSize; floated windows take their size from the
   * floatPanel arguments instead.
   */
  protected Dimension size = new Dimension(0, 0);
  protected int style = TABBED;
  /**
   * orientation is HORIZONTAL (0) or VERTICAL (1) and is handed to JSplitPane as its split
   * constant; divider is the split position in pixels, and 0 is treated as 200 when the split is
   * built.
   */
  protected int orientation = VERTICAL, divider = 200;
  /**
   * panels holds docked panels and floatingPanels the floated ones, both keyed by name; floatPanel
   * and unFloatPanel move an entry from one table to the other under the same key.
   */
  protected Hashtable panels = new Hashtable(), floatingPanels = new Hashtable();
  /**
   * Panels that floatPanel refuses to float; entries may repeat, see enableFloating.
   */
  protected ArrayList disableFloatingPanels = new ArrayList();
  protected boolean allowFloating = true;
  /**
   * Front-first order of views: index 0 is the one brought forward last, and the built container
   * holds one slot that construct replaces in place.
   */
  protected ArrayList zOrder = new ArrayList();
  public static final int TABBED = 1;
  public static final int SPLIT = 2;
  public static int FLOATING = 3;
  public static int VERTICAL = 1;
  public static int HORIZONTAL = 0;
  /**
   * When true, floated panels show their activation icon.
   */
  protected boolean hasBars = false;
  /**
   * A floated panel made active through its label takes the tools from every other panel; made
   * inactive, it hands them back to the selected tab.
   */
  protected PropertyChangeListener activationListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      // A null or non-Boolean new value counts as inactive.
      if(Boolean.TRUE.equals(e.getNewValue()))
        deActivatePanels((Component) e.getSource());
      else
      {
        reActivatePanels();
        // reActivatePanels only lifts the pane's flag; this call makes the selected tab active
        // again now instead of at the next paint.
        if(component instanceof DataTabbedPane)
          ((DataTabbedPane) component).ensureOnlySelectedIsVisible();
      }
    }
  };

  public DataMultiPanel()
  {

  }

  /**
   * viewstyle is TABBED or SPLIT and splitDirection is HORIZONTAL or VERTICAL; nothing is built
   * until construct or getComponent runs.
   */
  public DataMultiPanel(int viewstyle, int splitDirection)
  {
    super();
    style = viewstyle;
    orientation = splitDirection;
  }

  public Component add(String name, Component newData)
  {
    // Only records the panel, replacing any panel already under that name; it appears after the
    // next construct.
    panels.put(name, newData);
    return newData;
  }

  public void addDrawingPanel(String id, DrawingPanel panel)
  {
    panels.put(id, panel);
  }

  /**
   * Adds a tab to an already built tabbed container; before construct, or when the container is a
   * split or a single panel, the call does nothing. As in construct, the component's own name wins
   * over finalName when it is set.
   */
  public void addTab(final String finalName, final Component finalComp)
  {
    if(!(component instanceof JTabbedPane))
      return;
    String temp = finalName;
    if((finalComp.getName() != null) && !finalName.equals(finalComp.getName()))
    {
      temp = finalComp.getName();
    }

    // A component already held, docked or floating, is not added twice; Hashtable.contains
    // compares values, not keys.
    if(panels.contains(finalComp)
      || floatingPanels.contains(finalComp))
      return;
    panels.put(temp, finalComp);
    final String finalName1 = temp;
    Runnable runner = new Runnable()
    {
      public void run()
      {
        ((JTabbedPane) component).addTab(finalName1, finalComp);
      }
    };
    // invokeAndWait blocks until the tab exists, so a caller can select it right after; errors
    // thrown while adding are ignored.
    try {
      if(SwingUtilities.isEventDispatchThread())
        // already on the event dispatch thread, so run directly
        runner.run();
      else
        SwingUtilities.invokeAndWait(runner);
    } catch(InvocationTargetException e) {
    } catch(InterruptedException e) {}
  }

  /**
   * A panel not yet listed is simply inserted at the front.
   */
  public void bringToFrontOfZOrder(Component panel)
  {
    zOrder.remove(panel);
    zOrder.add(0, panel);
  }

  /**
   * Builds a new container from the current panels and makes it the component; because Swing moves
   * each child to its newest parent, earlier containers lose these panels. With no panels nothing
   * is built and the component stays as it was.
   */
  public void construct()
  {
    // Remembering the old container's slot lets the new one take the same place in the front-first
    // order.
    int place = (component == null) ? -1 : zOrder.indexOf(component);
    Component comp1 = null;
    Component comp2 = null;
    if(panels.size() == 1)
    {
      try {
        // With one panel no wrapper is built; the panel itself becomes the component.
        component = (Component) panels.get(
          new ArrayList((panels.keySet())).get(0));
      } catch(Exception exc) {
      }
    }
    else if((style == TABBED) || (panels.size() > 2))
    {
      // Tabs are used in TABBED style, and for more than two panels in any style. HORIZONTAL here
      // equals SwingConstants.HORIZONTAL, so that orientation moves the tabs to the right edge.
      JTabbedPane tabbed = new DataTabbedPane(this);
      if(orientation == SwingConstants.HORIZONTAL)
        tabbed.setTabPlacement(SwingConstants.RIGHT);

      boolean changedNames = false;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        String name = (String) it.next();
        Component comp = (Component) panels.get(name);
        // if the component has a name, prefer that over the hashtable id
        if((comp.getName() != null) && !name.equals(comp.getName()))
        {
          changedNames = true;
          name = comp.getName();
        }
        tabbed.addTab(name, comp);
      }
      if(changedNames) // update hashtable to reflect the changes on the tabs
      {
        // A new table is built because keys cannot be renamed while the old table is being
        // iterated; for example, a panel stored as "p1" whose getName() is "Graph" ends up keyed
        // "Graph", matching its tab title.
        Hashtable hash = new Hashtable();
        for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
        {
          String name = (String) it.next();
          Component comp = (Component) panels.get(name);
          if((comp.getName() != null) && !name.equals(comp.getName()))
          {
            hash.put(comp.getName(), panels.get(name));
          } else
            hash.put(name, panels.get(name));
        }
        panels = hash;
      }
      component = tabbed;
    } else if(panels.size() == 2)
    {
      // Two panels in SPLIT style: the split needs Top/Bottom or Left/Right keys, which the
      // validity checks create by renaming; if a check fails, both sides stay null.
      if(orientation == SwingConstants.HORIZONTAL)
      {
        if(ensureHorizontalSplitValidity())
        {
          comp1 = (Component) panels.get("Top");
          comp2 = (Component) panels.get("Bottom");
        }
      } else
      {
        if(ensureVerticalSplitValidity())
        {
          comp1 = (Component) panels.get("Left");
          comp2 = (Component) panels.get("Right");
        }
      }
      // JSplitPane reads orientation as its split constant: 0 (HORIZONTAL here) is VERTICAL_SPLIT,
      // which stacks Top over Bottom, and 1 is HORIZONTAL_SPLIT, which places Left beside Right.
      JSplitPane jsp = new JSplitPane(orientation, comp1, comp2);
      jsp.setDividerLocation((divider == 0) ? 200 : divider);
      component = jsp;
    }

    // A first build appends the container; later builds overwrite its old slot.
    if(place == -1)
    {
      zOrder.add(component);
    } else
      zOrder.set(place, component);
  }

  /**
   * Switches off every docked and floating panel except view, and stops the tabbed pane from
   * switching its selected tab back on, so only view keeps taking the tools.
   */
  public void deActivatePanels(Component view)
  {
    if(component instanceof DataTabbedPane)
      ((DataTabbedPane) component).setActivatePanels(false);
    Iterator it = panels.values().iterator();
    Component temp;
    while(it.hasNext())
    {
      temp = (Component) it.next();
      if(temp == view)
        continue;
      if(temp instanceof DataToolListener)
        ((DataToolListener) temp).setActive(false);
      if(temp instanceof DataViewListener)
        ((DataViewListener) temp).setActive(false);
    }
    it = floatingPanels.values().iterator();
    while(it.hasNext())
    {
      temp = (Component) it.next();
      if(temp == view)
        continue;
      if(temp instanceof DataToolListener)
        ((DataToolListener) temp).setActive(false);
      if(temp instanceof DataViewListener)
        ((DataViewListener) temp).setActive(false);
    }
  }

  /**
   * Same as the other overload, but every panel is turned off with no exception.
   */
  public void deActivatePanels()
  {
    if(component instanceof DataTabbedPane)
      ((DataTabbedPane) component).setActivatePanels(false);
    Iterator it = panels.values().iterator();
    while(it.hasNext())
    {
      Component temp = (Component) it.next();
      if(temp instanceof DataToolListener)
        ((DataToolListener) temp).setActive(false);
      if(temp instanceof DataViewListener)
        ((DataViewListener) temp).setActive(false);
    }
    it = floatingPanels.values().iterator();
    while(it.hasNext())
    {
      Component temp = (Component) it.next();
      if(temp instanceof DataToolListener)
        ((DataToolListener) temp).setActive(false);
      if(temp instanceof DataViewListener)
        ((DataViewListener) temp).setActive(false);
    }
  }

  /**
   * Each disable call adds an entry and each enable removes one, so a panel disabled twice needs
   * two enables before it can float again.
   */
  public void enableFloating(Component panel, boolean enable)
  {
    if(enable)
    {
      disableFloatingPanels.remove(panel);
    } else
    {
      disableFloatingPanels.add(panel);
    }
  }

  public void enableFloating(boolean enable)
  {
    // Turns floating off for all panels at once, whatever the per-panel list holds.
    allowFloating = enable;
  }

  /**
   * Renames keys so that both Top and Bottom exist, returning false with fewer than two panels or
   * when no spare key remains. Example: with keys "a" and "b", the first key in table order, say
   * "a", becomes Top, and then "b", the only key other than Top, becomes Bottom.
   */
  protected boolean ensureHorizontalSplitValidity()
  {
    if(panels.size() < 2)
      return false;
    boolean hasTop = false, hasBottom = false;
    boolean doSwap = false;
    String name = null;
    if(panels.get("Top") != null)
      hasTop = true;
    if(panels.get("Bottom") != null)
      hasBottom = true;
    if(!hasTop)
    {
      String spareName = null;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        name = (String) it.next();
        // A key or component already meant for Bottom is skipped so that it can fill Bottom later.
        if(name.equals("Bottom") || "Bottom".equals(
          ((Component) (panels.get(name))).getName()))
          continue;
        spareName = name;
        doSwap = true;
        break;
      }
      if(doSwap)
      {
        doSwap = false;
        // The move happens after the loop breaks, so the table is not changed while its key
        // iterator is in use.
        panels.put("Top", panels.remove(spareName));
        hasTop = true;
      }
    }
    if(!hasBottom)
    {
      String spareName = null;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        name = (String) it.next();
        if(name.equals("Top") || "Top".equals(
          ((Component) (panels.get(name))).getName()))
          continue;
        spareName = name;
        doSwap = true;
        break;
      }
      if(doSwap)
      {
        doSwap = false;
        panels.put("Bottom", panels.remove(spareName));
        hasBottom = true;
      }
    }
    if(!hasTop || !hasBottom)
      return false;
    return true;
  }

  /**
   * Same renaming as the horizontal check, for Right and Left; Right is filled first, skipping
   * anything meant for Left.
   */
  protected boolean ensureVerticalSplitValidity()
  {
    if(panels.size() < 2)
      return false;
    boolean hasRight = false, hasLeft = false;
    boolean doSwap = false;
    String name = null;
    if(panels.get("Right") != null)
      hasRight = true;
    if(panels.get("Left") != null)
      hasLeft = true;
    if(!hasRight)
    {
      String spareName = null;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        name = (String) it.next();
        if(name.equals("Left") || "Left".equals(
          ((Component) (panels.get(name))).getName()))
          continue;
        spareName = name;
        doSwap = true;
        break;
      }
      if(doSwap)
      {
        doSwap = false;
        panels.put("Right", panels.remove(spareName));
        hasRight = true;
      }
    }
    if(!hasLeft)
    {
      String spareName = null;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        name = (String) it.next();
        if(name.equals("Right") || "Right".equals(
          ((Component) (panels.get(name))).getName()))
          continue;
        spareName = name;
        doSwap = true;
        break;
      }
      if(doSwap)
      {
        doSwap = false;
        panels.put("Left", panels.remove(spareName));
        hasLeft = true;
      }
    }
    if(!hasLeft || !hasRight)
      return false;
    return true;
  }

  /**
   * Moves a docked panel into its own window: the panel leaves panels and its tab, enters
   * floatingPanels, and is listened to for its active property. A name not found in panels,
   * including one already floating, returns at once.
   */
  public void floatPanel(String panelName, Dimension size)
  {
    try {
      // Refused when floating is off overall or for this panel.
      if(!allowFloating
        || disableFloatingPanels.contains(panels.get(panelName)))
        return;
    } catch(Exception exc) {}
    Component panel = (Component) panels.remove(panelName);
    if(panel == null)
      return;
    // The tab is removed on the event thread, and the call waits for that before the panel goes
    // into the frame.
    if(component instanceof JTabbedPane)
    {
      final String finalName = panelName;
      final Component temp = panel;
      Runnable remover = new Runnable() {public void run() {
        ((JTabbedPane) component).remove(temp);
      }};
      try {
        if(SwingUtilities.isEventDispatchThread())
          // already on the event dispatch thread, so run directly
          remover.run();
        else
          SwingUtilities.invokeAndWait(remover);
      } catch(InvocationTargetException e) {}
      catch(InterruptedException e1) {}
    }
    floatingPanels.put(panelName, panel);
    panel.addPropertyChangeListener("active", activationListener);
    // Clears the hidden flag that ensureOnlySelectedIsVisible sets on unselected tabs.
    if(panel instanceof DataPanel)
      ((DataPanel) panel).setHiddenInTabbed(false);
    DataFrame frame = new DataFrame(panel, null, null, null);
    frame.setTitle(panelName);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.setMainWindow(false);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    if(OSPFrame.appletMode)
      frame.setKeepHidden(false);
    // Activating the window moves the panel to the front of the z-order; closing it docks the
    // panel again through unFloatPanel and leaves an empty content pane in the hidden frame.
    frame.addWindowListener(new WindowAdapter() {
      public void windowActivated(WindowEvent e)
      {
        bringToFrontOfZOrder(panel);
      }

      public void windowClosing(WindowEvent e)
      {
        if(panel instanceof DataToolListener)
          ((DataToolListener) panel).setShowActivationIcon(false);
        if(panel instanceof DataViewListener)
          ((DataViewListener) panel).setShowActivationIcon(false);
        OSPFrame ospframe = (OSPFrame) e.getSource();
        unFloatPanel(panelName);
        ospframe.setContentPane(new EmptyPanel());
        if(OSPFrame.appletMode)
          ospframe.setKeepHidden(true);
        ospframe.hide();
      }
    });
    // Placed a third of the way into the screen, e.g. at (640, 360) on a 1920 by 1080 screen.
    frame.setLocation(screenSize.width / 3, screenSize.height / 3);
    frame.getContentPane().add(panel);
    frame.setSize(size);
    frame.show();
    // Floated panels start inactive, so they take no tools until activated; the activation icon
    // shows only when hasBars is set.
    if(panel instanceof DataToolListener)
    {
      ((DataToolListener) panel).setActive(false);
      ((DataToolListener) panel).setShowActivationIcon(hasBars);
    }
    if(panel instanceof DataViewListener)
    {
      ((DataViewListener) panel).setActive(false);
      ((DataViewListener) panel).setShowActivationIcon(hasBars);
    }
  }

  public void floatPanel(String panelName)
  {
    // Floats at the default 400 by 400 size.
    floatPanel(panelName, new Dimension(400, 400));
  }

  public void floatPanel(Component thePanel, Dimension size)
  {
    // The component is looked up by identity, falling back to its own name.
    floatPanel(getPanelName(thePanel), size);
  }

  public void floatPanel(Component thePanel)
  {
    floatPanel(getPanelName(thePanel), new Dimension(400, 400));
  }

  /**
   * getComponent
   *
   * @return Component
   */
  public Component getComponent(String name)
  {
    // Docked panels are searched before floating ones; the result is null when neither table holds
    // the name.
    Component temp = (Component) panels.get(name);
    if(temp == null)
      temp = (Component) floatingPanels.get(name);
    return temp;
  }

  public Component getComponent()
  {
    // construct runs on every call, so each call returns a freshly built container.
    construct();
    return component;
  }

  public int getDividerLocation()
  {
    return divider;
  }

  /**
   * getDrawingPanel
   *
   * @return DrawingPanel
   */
  public DrawingPanel getDrawingPanel(String panelName)
  {
    // Docked first, then floating; if the panel stored under the name is not a DrawingPanel, the
    // cast throws ClassCastException.
    DrawingPanel thePanel = (DrawingPanel) panels.get(panelName);
    if(thePanel == null)
      thePanel = (DrawingPanel) (floatingPanels.get(panelName));
    return thePanel;
  }

  /**
   * Returns component visible or closest to front
   */
  public Component getFront()
  {
    // An empty z-order throws inside the try and yields null.
    try {
      Component front = (Component) zOrder.get(0);
      // When the built container is in front, the result is what it shows: the selected tab, for a
      // split the panel under the first key in table order, or otherwise the single panel itself.
      if(front == component)
      {
        if(front instanceof JTabbedPane)
        {
          front = ((JTabbedPane) component).getSelectedComponent();
        } else if(front instanceof JSplitPane)
        {
          front = (Component) panels.get(
            new ArrayList((panels.keySet())).get(0));
        } else
          front = component;
      }
      return front;
    } catch(Exception ex) {}
    return null;
  }

  public boolean getHasBars()
  {
    return hasBars;
  }

  public int getOrientation()
  {
    return orientation;
  }

  public String getPanelName(Component theDrawingPanel)
  {
    // Searches docked, then floating panels by identity; a component in neither table gets its own
    // getName(), which may be null.
    if(panels.containsValue(theDrawingPanel))
    {
      String componentName;
      for(Iterator it = panels.keySet().iterator(); it.hasNext(); )
      {
        componentName = (String) it.next();
        if(panels.get(componentName) == theDrawingPanel)
          return componentName;
      }
    } else
    {
      if(floatingPanels.containsValue(theDrawingPanel))
      {
        String componentName;
        for(Iterator it = floatingPanels.keySet().iterator(); it.hasNext(); )
        {
          componentName = (String) it.next();
          if(floatingPanels.get(componentName) == theDrawingPanel)
            return componentName;
        }
      }
    }
    return theDrawingPanel.getName();
  }

  public Dimension getSize()
  {
    return size;
  }

  public int getStyle()
  {
    return style;
  }

  public boolean isFloating(Component comp)
  {
    return floatingPanels.containsValue(comp);
  }

  public boolean isFloating(String compName)
  {
    return floatingPanels.containsKey(compName);
  }

  public void reActivatePanels()
  {
    // Only lifts the flag; the selected tab becomes active at the pane's next
    // ensureOnlySelectedIsVisible, which runs on paint and on mouse events.
    if(component instanceof DataTabbedPane)
      ((DataTabbedPane) component).setActivatePanels(true);
  }

  /**
   * Removes the component's tab and its reference key, and turns it off so it takes no more tools
   * @param comp Component
   */
  public void remove(Component comp)
  {
    try {
      try {
        // Docks a floating panel first so that its tab and key exist to be removed below; for a
        // docked panel, unFloatPanel finds nothing and returns.
        unFloatPanel(getPanelName(comp));
      } catch(Exception e) {}
      if(component instanceof DataTabbedPane)
      {
        JTabbedPane pane = (DataTabbedPane) component;
        // As in floatPanel; a component added after the pane was built has no tab to remove.
        pane.remove(comp);
      }
      panels.remove(getPanelName(comp));
      // Turning the panel inactive stops the toolbar from routing tools to it.
      if(comp instanceof DataToolListener)
        ((DataToolListener) comp).setActive(false);
    } catch(Exception exc) {}
  }

  public void setDividerLocation(int l)
  {
    divider = l;
  }

  public void setHasBars(boolean hasbars)
  {
    hasBars = hasbars;
  }

  /**
   * Unlike setStyle, this rebuilds the container at once.
   */
  public void setOrientation(int viewStyle)
  {
    orientation = viewStyle;
    construct();
  }

  public void setSize(Dimension d)
  {
    size = d;
  }

  public void setStyle(int viewStyle)
  {
    // Takes effect at the next construct or getComponent.
    style = viewStyle;
  }

  /**
   * if tab, it selects that tab to be in the foreground
   * tries to show the specified component in the gui
   * @param name String
   */
  public void setVisibleComponent(String name)
  {
    // A floating panel wins over a docked one with the same name.
    Component comp = (Component) floatingPanels.get(name);
    if(comp == null)
      comp = (Component) panels.get(name);
    if(comp != null)
      setVisibleComponent(comp);
  }

  public void setVisibleComponent(Component comp)
  {
    // setSelectedComponent throws IllegalArgumentException for a component that is not a tab, and
    // the catch then just makes the component visible.
    if(component instanceof DataTabbedPane)
      try {
        ((DataTabbedPane) component).setSelectedComponent(comp);
      } catch(Exception exc) {
        // maybe the component is float mode
        comp.setVisible(true);
      } else
        comp.setVisible(true);
  }

  /**
   * Docks a floating panel again: drops its activation listener, disposes the first frame holding
   * it, and puts it back in panels; in tabbed layout it also re-adds and selects the tab and
   * re-enables tab activation. Unknown names return at once.
   */
  public void unFloatPanel(final String panelName)
  {
    Component comp = (Component) floatingPanels.remove(panelName);
    if(comp == null)
      return;
    comp.removePropertyChangeListener("active", activationListener);
    // Frame.getFrames lists the application's frames; the right one is found by containment, since
    // no reference to it is stored.
    Frame[] frames = Frame.getFrames();
    for(int i = 0; i < frames.length; i++)
    {
      if(frames[i].isAncestorOf(comp))
      {
        frames[i].dispose();
        break;
      }
    }

    // In a split or single layout, the panel is only recorded and appears at the next construct.
    panels.put(panelName, comp);
    if(component instanceof DataTabbedPane)
    {
      ((DataTabbedPane) component).add(panelName,
                                       (Component) panels.get(panelName));
      ((DataTabbedPane) component).setSelectedComponent(
        (Component) panels.get(panelName));
      ((DataTabbedPane) component).setActivatePanels(true);
    }
  }
}
