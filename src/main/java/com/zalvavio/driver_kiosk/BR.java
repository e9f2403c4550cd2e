/*
 * Holds a single public static integer constant, fixed at zero.
 */
package com.zalvavio.driver_kiosk;

public class BR {
  public static final int _all = 0;
}
