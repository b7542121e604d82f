/*
 * Assigns each dependency straight to the matching field of a DrabeLioApplication, one static
 * method per field, with no checks and nothing else done. The fields are Kotlin lateinit
 * properties, so a field read before its setter has run throws instead of returning null. Each
 * setter touches only its own field, so the order of the calls does not matter to this class.
 */
package com.seltatix.apps.stock;

import app.analytics.PreferencesRepository;
import app.checkout.repository.DeliveryAddressRepository;
import app.di.OloTokenStorage;
import app.di.ServiceRegistry;
import app.di.StoreCache;
import config.ConfigStore;
import okhttp3.OkHttpClient;
import user.UserRepository;

/**
 * Sets the application's injected fields; DaggerAppComponent calls one method per field.
 */
public final class DrabeLioApplicationInjector {

    /**
     * Private, so the class only holds the static setters.
     */
    private DrabeLioApplicationInjector() {
    }

    public static void injectServiceRegistry(DrabeLioApplication instance, ServiceRegistry serviceRegistry) {
        // Replaces any registry already set, and the application's sessionComponent and
        // dataManager accessors then return the new one.
        instance.serviceRegistry = serviceRegistry;
    }

    public static void injectUserRepository(DrabeLioApplication instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectStoreCache(DrabeLioApplication instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectAddressRepository(DrabeLioApplication instance, DeliveryAddressRepository addressRepository) {
        instance.addressRepository = addressRepository;
    }

    public static void injectPreferencesRepository(DrabeLioApplication instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void injectHttpClient(DrabeLioApplication instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectOloTokenStorage(DrabeLioApplication instance, OloTokenStorage oloTokenStorage) {
        instance.oloTokenStorage = oloTokenStorage;
    }

    public static void injectConfigStore(DrabeLioApplication instance, ConfigStore configStore) {
        instance.configStore = configStore;
    }
}
