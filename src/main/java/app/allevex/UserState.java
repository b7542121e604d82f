/*
 * Enumerates three user states whose ordinals are 0, 1 and 2 in declaration order.
 */
package app.allevex;

public enum UserState {
    Guest,
    User_Empty,
    User_Not_Empty
}
