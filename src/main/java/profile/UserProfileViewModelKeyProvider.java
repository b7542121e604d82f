package profile;

/** Marks UserProfileViewModel as a view model that the activity's factory creates. */
public final class UserProfileViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private UserProfileViewModelKeyProvider() {
    }
}
