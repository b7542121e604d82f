package profile;

import app.profile2.UserProfileViewModel;

/** Key of UserProfileViewModel's provider in the view-model component's map: its class name. */
public final class UserProfileViewModelBindsKey {
    public static final String key = UserProfileViewModel.class.getName();

    private UserProfileViewModelBindsKey() {
    }
}
