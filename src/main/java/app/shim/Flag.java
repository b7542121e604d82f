package app.shim;

/**
 * An on/off setting.
 */
public interface Flag {
}
