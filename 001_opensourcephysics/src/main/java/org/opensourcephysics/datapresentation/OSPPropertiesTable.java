/*
 * Shows each stored value as a row in the map's insertion order and writes edits back through
 * setValue. The table also registers its own global listener, which redraws the whole table after
 * any set, whether the set came from an edit or from another thread.
 */
package org.opensourcephysics.datapresentation;

import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * An editable Name/Value table over OSPProperties. An edited value is set on the properties, so
 * their listeners are told; a value that is not a number is refused.
 */
public class OSPPropertiesTable extends JTable {
  private final OSPProperties properties;

  public OSPPropertiesTable(OSPProperties props) {
    properties = props;
    final AbstractTableModel model = new AbstractTableModel() {
      public int getRowCount() {
        return properties.values.size();
      }

      public int getColumnCount() {
        return 2;
      }

      public String getColumnName(int col) {
        return col==0 ? "Name" : "Value";
      }

      public Object getValueAt(int row, int col) {
        // Copies the keys on every cell read to find the row-th name, so each read walks the whole
        // map.
        String name = new ArrayList<String>(properties.values.keySet()).get(row);
        return col==0 ? name : properties.values.get(name);
      }

      public boolean isCellEditable(int row, int col) {
        return col==1;
      }

      public void setValueAt(Object value, int row, int col) {
        try {
          // Column 0 supplies the name. Text that is not a number, such as "abc", throws, beeps
          // and leaves the stored value unchanged.
          properties.setValue((String) getValueAt(row, 0), Double.parseDouble(value.toString().trim()));
        } catch(NumberFormatException ex) {
          Toolkit.getDefaultToolkit().beep();
        }
      }
    };
    setModel(model);
    // Ends an edit when the table loses focus, so a typed value is committed rather than left in
    // the editor.
    putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    properties.addGlobalPropertyListener(new OSPPropertyListener() {
      public void propertyChanged(String name, Object value) {
        // invokeLater moves the refresh onto the event thread, because setValue may run on any
        // thread.
        SwingUtilities.invokeLater(model::fireTableDataChanged);
      }
    });
  }
}
