package profile;

import app.profile2.UserProfileViewModel;

/** Key of UserProfileViewModel in an activity's set of view-model keys: its class name. */
public final class UserProfileViewModelKey {
    public static final String key = UserProfileViewModel.class.getName();

    private UserProfileViewModelKey() {
    }
}
