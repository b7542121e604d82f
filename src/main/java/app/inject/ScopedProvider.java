package app.inject;

/**
 * Declares nothing itself; its contract comes from javax.inject.Provider.
 */
public interface ScopedProvider extends javax.inject.Provider {}
