/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalvavio.driver_kiosk;

public class DataBindingTriggerClass {}
