/*
 * Keeps named numbers, in insertion order, behind the Control interface. On a set, the listeners
 * for that name are walked first and then the global ones, each from a copy of its list. getInt
 * rounds the stored double.
 */
package org.opensourcephysics.datapresentation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.opensourcephysics.controls.Control;

/**
 * Named values. setValue stores a value and tells the listeners to that name and the global
 * listeners; putValue stores it and tells nobody.
 */
public class OSPProperties implements Control {
  /**
   * Package visible so OSPPropertiesTable can pick rows by position; the LinkedHashMap keeps a
   * name's place when its value is put again.
   */
  final Map<String, Object> values = new LinkedHashMap<String, Object>();
  private final List<OSPPropertyListener> globalListeners = new ArrayList<OSPPropertyListener>();
  private final Map<String, List<OSPPropertyListener>> namedListeners = new LinkedHashMap<String, List<OSPPropertyListener>>();

  public void addGlobalPropertyListener(OSPPropertyListener listener) {
    globalListeners.add(listener);
  }

  public void addNamedPropertyListener(OSPPropertyListener listener, String name) {
    namedListeners.computeIfAbsent(name, k -> new ArrayList<OSPPropertyListener>()).add(listener);
  }

  public void setValue(String name, double value) {
    putValue(name, value);
    Double v = value;
    // getOrDefault with an empty list means a name nobody listens to tells no named listener. The
    // copy keeps the loop valid if a listener adds listeners while being told.
    for(OSPPropertyListener l : new ArrayList<OSPPropertyListener>(namedListeners.getOrDefault(name, new ArrayList<OSPPropertyListener>()))) {
      l.propertyChanged(name, v);
    }
    for(OSPPropertyListener l : new ArrayList<OSPPropertyListener>(globalListeners)) {
      l.propertyChanged(name, v);
    }
  }

  public synchronized void putValue(String name, double value) {
    values.put(name, value);
  }

  public synchronized double getDouble(String name) {
    // A name never stored gives null here, and so a NullPointerException.
    return ((Number) values.get(name)).doubleValue();
  }

  public int getInt(String name) {
    // Rounds to nearest with halves up, so 2.5 gives 3 and -2.5 gives -2, then narrows the long to
    // int.
    return (int) Math.round(getDouble(name));
  }

  public void println(String message) {
    System.out.println(message);
  }

  /** There is no message area to clear. */
  public void clearMessages() {}
}
