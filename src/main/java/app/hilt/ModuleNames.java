package app.hilt;

public abstract class ModuleNames {
    /**
     * Public and non-final, so any code can reassign this name.
     */
    public static String moduleName = "rh.p0";
}
