/*
 * Binding field ids; _all (0) means every property changed.
 */
package com.bravavio.ac18pro;

public class BR {
  public static final int _all = 0;
}
