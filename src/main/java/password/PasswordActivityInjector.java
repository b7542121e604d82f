package password;

import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity;
import com.seltatix.apps.stock.views.profile.password.UpdatePasswordActivity;

/** Injects the two password screens; the activity component implements it. */
public interface PasswordActivityInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

    void injectUpdatePasswordActivity(UpdatePasswordActivity activity);
}
