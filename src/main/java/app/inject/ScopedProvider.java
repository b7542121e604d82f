package app.inject;

/**
 * Declares nothing itself; its contract comes from qj.a_2.
 */
public interface ScopedProvider extends qj.a_2 {}
