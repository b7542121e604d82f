package profile;

import com.seltatix.apps.stock.views.profile.user.AppProfileFragment;

/** Injects AppProfileFragment; ProfileBaseFragment casts its generated component to it. */
public interface ProfileFragmentInjector {
    void injectAppProfileFragment(AppProfileFragment fragment);
}
