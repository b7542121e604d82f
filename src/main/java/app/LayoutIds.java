package app;

import com.quavalor.texasroadhouse.R;

/** Layouts of the authentication screens. */
public abstract class LayoutIds {
    public static final int signUpLayout = R.layout.authentication_activity_sign_up;
}
