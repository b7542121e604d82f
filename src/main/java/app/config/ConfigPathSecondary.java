/*
 * Holds a writable static path value shared across the whole process.
 */
package app.config;

public abstract class ConfigPathSecondary {
    public static String configPath = "pd.f";
}
