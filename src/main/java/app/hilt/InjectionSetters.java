package app.hilt;

import app.analytics.MParticleEventLogger;

import places.AutoCompleteViewFactory;
import places.MapViewFactory;

import config.ConfigStore;

/**
 * Each setter writes the field named in its body, not the field its parameter name suggests.
 */
public abstract class InjectionSetters {

    public static void setHandler(LocationSearchFragment instance, AutoCompleteViewFactory handler) {
        instance.autoCompleteViewFactory = handler;
    }

    public static void setRepository(LocationSearchFragment instance, MParticleEventLogger repository) {
        instance.mParticleAnalytics = repository;
    }

    public static void setNetwork(LocationSearchFragment instance, MapViewFactory network) {
        instance.mapViewFactory = network;
    }

    public static void setQueue(LocationSearchFragment instance, ConfigStore queue) {
        instance.permissionsRepository = queue;
    }

}
