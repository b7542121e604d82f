/*
 * Lists the three social sign-in choices: Google, Facebook and Apple.
 */
package app.auth2;

public enum SocialLoginType {
    Google,
    Facebook,
    Apple,
}
