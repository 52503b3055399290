package org.opensourcephysics.datapresentation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * A tool bar of image buttons, each showing its name beside its icon. buttonMap maps each button
 * to its name and each name to its button.
 */
public class Databar extends JToolBar implements ActionListener {
  protected Hashtable buttonMap = new Hashtable();

  public Databar(int orientation) {
    super(orientation);
  }

  /**
   * Adds a button whose clicks go to actionPerformed.
   *
   * @param tip the button's name
   * @param image the resource path of its icon
   */
  public void addImageButton(String tip, String image) {
    addButton(tip, image).addActionListener(this);
  }

  /**
   * Adds a button whose clicks call the target's public method of the given name.
   */
  public void addImageButton(String tip, String image, final Object target, final String method) {
    addButton(tip, image).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          target.getClass().getMethod(method).invoke(target);
        } catch(Exception exc) {
          exc.printStackTrace();
        }
      }
    });
  }

  private JButton addButton(String tip, String image) {
    URL url = Databar.class.getClassLoader().getResource(image);
    JButton button = (url==null) ? new JButton(tip) : new JButton(tip, new ImageIcon(url));
    button.setToolTipText(tip);
    buttonMap.put(button, tip);
    buttonMap.put(tip, button);
    add(button);
    return button;
  }

  public void removeButton(String name) {
    Object button = buttonMap.remove(name);
    if(button!=null) {
      buttonMap.remove(button);
      remove((JButton) button);
      revalidate();
    }
  }

  /** A plain Databar does nothing with clicks; subclasses act on them. */
  public void actionPerformed(ActionEvent e) {}
}
