/*
 * One static setter that stores the given PreferencesRepository in a
 * LocationSearchDialogFragment's preferencesRepository field.
 */
package app.hilt;

import app.analytics.PreferencesRepository;

public abstract class ProviderSetters {

    public static void injectPreferencesRepository(LocationSearchDialogFragment instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }
}
