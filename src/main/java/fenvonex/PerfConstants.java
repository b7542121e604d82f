/*
 * Fixed constants for the performance library: a debug flag, a library name and a version string.
 */
package fenvonex;

public abstract class PerfConstants {
  public static final Boolean DEBUG_DISABLED = false;
  public static final String LIBRARY_NAME = "FIREPERF";
  public static final String VERSION_NAME = "22.0.4";
}
