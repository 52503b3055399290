/*
 * Vertical toolbar with Select and Zoom image buttons whose clicks go to the first registered
 * DataToolListener that reports itself active. Each listener registers at most once and is told
 * through incrementListeners and decrementListeners when it joins or leaves. buttonMap is read
 * both ways here: by tip to find a button, and by button to find its name.
 */
package org.opensourcephysics.datapresentation;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;

public class DataToolbar extends Databar {
  protected Hashtable groups = new Hashtable();
  private ArrayList listeners = new ArrayList();    
    
  public DataToolbar() {
    super(VERTICAL);
    buttonSetup();
  }
  
  /**
   * Sends the clicked button's name to the first active listener. With none active the click is
   * dropped; an error in the listener's tool reaches the event thread, which reports it.
   */
  public void actionPerformed(ActionEvent e) {
    DataToolListener listener = getToolListener();
    if (listener != null)
      listener.processTool((String)buttonMap.get(e.getSource()), null);
  }
  
  /**
   * A button given a group is also put into a ButtonGroup, created the first time that group name
   * is seen.
   */
  public void addImageButton(String group, String tip, String image) {
    addImageButton(tip, image);
    if(groups.containsKey(group))
      ((ButtonGroup)groups.get(group)).add((JButton)buttonMap.get(tip));
    else {
      ButtonGroup gp=new ButtonGroup();
      gp.add((JButton)buttonMap.get(tip));
      groups.put(group, gp);
    }
    
  }
  
  /**
   * A repeated registration is ignored, so incrementListeners runs once per listener.
   */
  public void addToolListener(DataToolListener listener) {
    if(listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
    listener.incrementListeners();
  }

  protected void buttonSetup() {
    addImageButton("Select", "toolbarButtonGraphics/Select24.gif");
    addImageButton("Zoom",   "toolbarButtonGraphics/Zoom24.gif");
  }
  
  public DataToolListener getToolListener() {
    // Listeners are tried in registration order, so the earliest active one wins; one whose
    // isActive throws is skipped.
    for(Iterator it=listeners.iterator(); it.hasNext(); ) {
      try {
        DataToolListener temp=(DataToolListener)it.next();
        if(temp.isActive()) return temp;
      } catch(Exception exc){}
    }
    return null;
  }

  public void removeToolListener(DataToolListener listener) {
    if(listeners.contains(listener)) {
      listeners.remove(listener);
      listener.decrementListeners();
    }
  }
}
