package org.opensourcephysics.davidson.applets;

import javax.swing.JPanel;

/**
 * An empty panel, the content pane of a frame whose panel has moved elsewhere.
 */
public class EmptyPanel extends JPanel {}
