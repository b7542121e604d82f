/*
 * Holds two theme resource ids, each assigned once in a static initializer.
 */
package app.dialogs;

public abstract class ThemeResources {
  public static final int themeDefault;

  public static final int themeFullscreen;

  static {
    themeDefault = 2132017216;
    themeFullscreen = 2132017217;
  }
}
