/*
 * Static setters that write each given dependency straight into a LocationSearchFragment's field,
 * with no null check, so a second call replaces the first value.
 */
package app.hilt;

import app.analytics.MParticleEventLogger;

import places.AutoCompleteViewFactory;
import places.MapViewFactory;

import config.ConfigStore;

/**
 * Each method writes the LocationSearchFragment field it is named after.
 */
public abstract class InjectionSetters {

    /**
     * instance must be non-null; it is dereferenced to set the field.
     */
    public static void injectAutoCompleteViewFactory(LocationSearchFragment instance, AutoCompleteViewFactory autoCompleteViewFactory) {
        instance.autoCompleteViewFactory = autoCompleteViewFactory;
    }

    public static void injectMParticleAnalytics(LocationSearchFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }

    public static void injectMapViewFactory(LocationSearchFragment instance, MapViewFactory mapViewFactory) {
        instance.mapViewFactory = mapViewFactory;
    }

    /**
     * The ConfigStore argument lands in the field named permissionsRepository.
     */
    public static void injectPermissionsRepository(LocationSearchFragment instance, ConfigStore permissionsRepository) {
        instance.permissionsRepository = permissionsRepository;
    }

}
