/*
 * Stand-in for React Native's DefaultNewArchitectureEntryPoint: only its flag; the new
 * architecture (Fabric) is off, as nothing here loads it.
 */
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {

  /**
   * Fixed; React Native's load() sets it.
   */
  public static final boolean fabricEnabled = false;

  private DefaultNewArchitectureEntryPoint() {}
}
