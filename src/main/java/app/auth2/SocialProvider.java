/*
 * Sign-in methods as AuthMethod values whose getMethodName returns a lowercase key; EMAIL is
 * listed alongside the three social providers.
 */
package app.auth2;

import auth.AuthMethod;

public enum SocialProvider implements AuthMethod {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple");

    private final String methodName;

    SocialProvider(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }
}
