package com.lanvetor.util;

import java.util.Vector;

/**
 * A string bucket is a data structure that has functions to manage a variable
 * list of strings.  The set of functions here is essentially a Vector like
 * functions.
 */

public class StringListBucket {

  private Vector string_list = new Vector();

  public StringListBucket() {
  }

  public StringListBucket(String str_var_list) {
    this();
    fromString(str_var_list);
  }

  public int size() {
    return string_list.size();
  }

  public void clear() {
    string_list.clear();
  }

  public void add(String aString) {
    string_list.addElement(aString);
  }

  public void add(String aString, int index) {
    string_list.insertElementAt(aString, index);
  }

  public String get(int index) {
    return (String) string_list.elementAt(index);
  }

  public void remove(int index) {
    string_list.removeElementAt(index);
  }

  public boolean contains(String aString) {
    return string_list.contains(aString);
  }

  public int indexOfVar(String aString) {
    return string_list.indexOf(aString);
  }

  public StringBuffer toStringBuffer() {
    StringBuffer dest = new StringBuffer();
    dest.append("||");
    for (int i = 0; i < size(); i++) {
      String str = get(i);
      dest.append(str);
      dest.append("||");
    }
    return dest;
  }

  public String toString() {
    return toStringBuffer().toString();
  }

  public void fromString(String value) {
    clear();

    // No variables contained so just return,
    if (value == null || value.length() <= 2)
      return;

    int start_i = 2;
    int end_i = value.indexOf("||", 2);
    while (end_i != -1) {

      // Get the string list from start_i to end_i
      String var = value.substring(start_i, end_i);
      add(var);

      // Search the next string
      start_i = end_i + 2;
      end_i = value.indexOf("||", start_i);
    }

  }

}
