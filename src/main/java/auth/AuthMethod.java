package auth;

/** A way of signing in, named as the analytics events name it. */
public interface AuthMethod {
    String getMethodName();
}
