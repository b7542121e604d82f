package appsettings;

/** Marks AppSettingsViewModel as a view model that the activity's factory creates. */
public final class AppSettingsViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private AppSettingsViewModelKeyProvider() {
    }
}
