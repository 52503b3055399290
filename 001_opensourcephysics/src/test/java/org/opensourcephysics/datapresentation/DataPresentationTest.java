/*
 * Exercises the data presentation classes through their package-level fields. A DataToolbar passes
 * a clicked tool name to the listening DataPanels that are active. A DataFrame's DataTabbedPane
 * and a DataMultiPanel move panels between tabs and floating windows. OSPProperties tells its
 * listeners about changes. Each test builds its own Swing objects, with twoTabs and click as
 * shared helpers for a two-tab frame and a synthetic mouse click.
 */
package org.opensourcephysics.datapresentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DataPresentationTest {

  @Test
  void toolbarReachesOnlyTheActivePanel() {
    DataToolbar toolbar = new DataToolbar();
    DataPanel first = new DataPanel(), second = new DataPanel();
    toolbar.addToolListener(first);
    toolbar.addToolListener(second);
    // Both panels listen, but with first made inactive the Zoom click must reach second alone, and
    // first's activeTool stays the empty string.
    first.setActive(false);
    ((JButton) toolbar.buttonMap.get("Zoom")).doClick();
    assertEquals("", first.activeTool);
    assertEquals("Zoom", second.activeTool);
  }

  /**
   * Two panels in a DataFrame with a tool bar, tabbed as MandelbrotApp's New Drawing does, with
   * the first one's tab selected.
   */
  static DataFrame twoTabs(DataToolbar toolbar, DataPanel first, DataPanel second) {
    // The first panel enters through the constructor, while the second is added as a named tab and
    // registered with the toolbar here.
    DataFrame frame = new DataFrame(first, null, toolbar, null);
    frame.addTabbedPanel("second", second);
    toolbar.addToolListener(second);
    DataTabbedPane tabs = (DataTabbedPane) frame.multiPanel.component;
    // The tests start from this state, with the first tab selected and the visibility updated.
    tabs.setSelectedComponent(first);
    tabs.ensureOnlySelectedIsVisible(); // as a paint does
    return frame;
  }

  static void click(Component c, int button) {
    // Builds a MOUSE_CLICKED event at (5, 5) with click count 1 and the given button, and
    // dispatches it straight to the component.
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, button));
  }

  @Test
  void tabRemovedByRightClickTakesNoMoreTools() {
    DataToolbar toolbar = new DataToolbar();
    DataPanel first = new DataPanel(), second = new DataPanel();
    DataTabbedPane tabs = (DataTabbedPane) twoTabs(toolbar, first, second).multiPanel.component;
    // A right click on the tab pane must leave one tab; the later checks show that it is second's,
    // which then takes the tool while first no longer does.
    click(tabs, MouseEvent.BUTTON3);
    assertEquals(1, tabs.getTabCount());
    tabs.ensureOnlySelectedIsVisible();
    ((JButton) toolbar.buttonMap.get("Zoom")).doClick();
    assertEquals("", first.activeTool);
    assertEquals("Zoom", second.activeTool);
  }

  @Test
  void floatedPanelMadeActiveByItsLabelTakesTheToolsUntilMadeInactive() {
    DataToolbar toolbar = new DataToolbar();
    DataPanel first = new DataPanel(), second = new DataPanel();
    DataMultiPanel multi = twoTabs(toolbar, first, second).multiPanel;
    multi.floatPanel("second");
    // A left click on the floated panel's activationIcon must leave first inactive; a second click
    // on the same icon hands the tools back, so Select reaches first while second keeps Zoom.
    click(second.activationIcon, MouseEvent.BUTTON1);
    assertFalse(first.isActive());
    ((JButton) toolbar.buttonMap.get("Zoom")).doClick();
    assertEquals("Zoom", second.activeTool);
    click(second.activationIcon, MouseEvent.BUTTON1);
    ((JButton) toolbar.buttonMap.get("Select")).doClick();
    assertEquals("Select", first.activeTool);
    assertEquals("Zoom", second.activeTool);
    // Docks second back into the tabs after the checks.
    multi.unFloatPanel("second");
  }

  @Test
  void multiPanelFloatsAndDocksByName() {
    DataMultiPanel multi = new DataMultiPanel();
    DataPanel a = new DataPanel(), b = new DataPanel();
    multi.add("A", a);
    multi.add("B", b);
    JTabbedPane tabs = (JTabbedPane) multi.getComponent();
    multi.floatPanel("A");
    assertTrue(multi.isFloating("A"));
    // Floating A takes its tab away, leaving one of two; closing A's window must restore the tab
    // and select A again.
    assertEquals(1, tabs.getTabCount());
    Window frame = SwingUtilities.getWindowAncestor(a);
    assertTrue(frame.isShowing());
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)); // closing docks it
    assertFalse(multi.isFloating("A"));
    assertFalse(frame.isShowing());
    assertEquals(2, tabs.getTabCount());
    assertSame(a, tabs.getSelectedComponent());
  }

  @Test
  void multiPanelRemovesAComponentThatHasNoTabYet() {
    DataMultiPanel multi = new DataMultiPanel();
    multi.add("A", new DataPanel());
    multi.add("B", new DataPanel());
    multi.getComponent();
    DataPanel c = new DataPanel();
    multi.add("C", c); // its tab comes only with the next construct
    // Removing C before it has a tab must still drop it, so a lookup by name gives null.
    multi.remove(c);
    assertNull(multi.getComponent("C"));
  }

  @Test
  void propertiesTellNamedAndGlobalListenersOnSetValueOnly() {
    OSPProperties properties = new OSPProperties();
    List<String> told = new ArrayList<>();
    properties.addNamedPropertyListener((name, value) -> told.add("named " + name), "x");
    properties.addGlobalPropertyListener((name, value) -> told.add("global " + name + "=" + value));
    properties.setValue("x", 2);
    properties.setValue("y", 3.6);
    // setValue tells the named listener for x and every global listener, while putValue changes x
    // without telling anyone. So the expected list has no entry for the later x, and the global
    // listener sees the integer 2 as 2.0.
    properties.putValue("x", 5);
    assertEquals(List.of("named x", "global x=2.0", "global y=3.6"), told);
    assertEquals(5, properties.getDouble("x"));
    // getInt gives 4 for the stored 3.6, so it rounds rather than truncates.
    assertEquals(4, properties.getInt("y"));
  }
}
