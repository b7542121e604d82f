/*
 * Holds four layout resource ids as constants, each assigned exactly once in the static
 * initializer below.
 */
package app.dialogs;

public abstract class LayoutResources {
  public static final int layoutFirst;

  public static final int layoutSecond;

  public static final int layoutThird;

  public static final int layoutFourth;

  static {
    layoutFirst = 2131558452;
    layoutSecond = 2131558453;
    layoutThird = 2131558454;
    layoutFourth = 2131558455;
  }
}
