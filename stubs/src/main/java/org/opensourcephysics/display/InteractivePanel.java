// Stand-in for the outside library's org.opensourcephysics.display.InteractivePanel.
package org.opensourcephysics.display;

/**
 * A DrawingPanel whose subclasses act on the mouse through getMouseX and getMouseY.
 */
public class InteractivePanel extends DrawingPanel {}
