// Stand-in for the outside library's org.opensourcephysics.controls.OSPControl.
package org.opensourcephysics.controls;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * A frame with an editable name/value table, a row of buttons and a message area. A value typed
 * into the table that is not a number is reported and the last good value kept. It shows itself
 * once made, with the buttons that the making code added.
 */
public class OSPControl extends JFrame implements Control {
  protected final Object model;
  protected final JPanel buttonPanel = new JPanel(new FlowLayout());
  protected final JTextArea messages = new JTextArea(5, 30);
  private final List<String> names = new ArrayList<>();
  private final List<Double> values = new ArrayList<>();
  private final AbstractTableModel table = new AbstractTableModel() {
    public int getRowCount() {
      synchronized(OSPControl.this) {
        return names.size();
      }
    }

    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int col) {
      return col==0 ? "name" : "value";
    }

    public Object getValueAt(int row, int col) {
      synchronized(OSPControl.this) {
        return col==0 ? names.get(row) : values.get(row);
      }
    }

    public boolean isCellEditable(int row, int col) {
      return col==1;
    }

    public void setValueAt(Object value, int row, int col) {
      try {
        setValue(names.get(row), Double.parseDouble(value.toString().trim()));
      } catch(NumberFormatException ex) {
        println("Not a number for "+names.get(row)+": "+value+"; kept "+values.get(row));
      }
    }
  };

  public OSPControl(Object model) {
    super("Control");
    this.model = model;
    messages.setEditable(false);
    JPanel top = new JPanel(new BorderLayout());
    JTable view = new JTable(table);
    view.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    top.add(new JScrollPane(view), BorderLayout.CENTER);
    top.add(buttonPanel, BorderLayout.SOUTH);
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(messages));
    split.setResizeWeight(0.7);
    getContentPane().add(split);
    setSize(520, 420);
    split.setDividerLocation(260);
    setLocation(460, 0);
    SwingUtilities.invokeLater(() -> setVisible(true));
  }

  public synchronized double getDouble(String name) {
    int i = names.indexOf(name);
    if(i<0) {
      println("No value named "+name);
      return 0;
    }
    return values.get(i);
  }

  public synchronized void setValue(String name, double value) {
    int i = names.indexOf(name);
    if(i<0) {
      names.add(name);
      values.add(value);
    } else {
      values.set(i, value);
    }
    SwingUtilities.invokeLater(table::fireTableDataChanged);
  }

  public void println(String message) {
    SwingUtilities.invokeLater(() -> messages.append(message+"\n"));
  }

  public void clearMessages() {
    SwingUtilities.invokeLater(() -> messages.setText(""));
  }

  /**
   * Adds a button that calls the model's public no-argument method of the given name.
   */
  public JButton addButton(String methodName, String label) {
    return addButton(label, e -> {
      try {
        model.getClass().getMethod(methodName).invoke(model);
      } catch(ReflectiveOperationException ex) {
        println(label+" failed: "+ex);
      }
    });
  }

  protected JButton addButton(String label, ActionListener action) {
    JButton button = new JButton(label);
    button.addActionListener(action);
    SwingUtilities.invokeLater(() -> {
      buttonPanel.add(button);
      buttonPanel.revalidate();
    });
    return button;
  }
}
