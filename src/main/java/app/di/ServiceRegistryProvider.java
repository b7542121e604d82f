package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import services.AccessService;
import services.ApiService;
import services.BridgeService;
import services.ServiceRepository;
import services.SettingsService;
import waitlist.WaitlistRepository;

public abstract class ServiceRegistryProvider implements Factory {

    /**
     * All seven dependencies go to createRepositories in declaration order, and the factory
     * decides how they map onto the registry. checkNotNull rejects a null registry.
     */
    public static ServiceRegistry provideServiceRegistry(RepositoriesFactory repositoriesFactory, DelegatingUserStoreRepository userStoreRepository, ServiceRepository serviceRepository, BridgeService bridgeService, WaitlistRepository waitlistRepository, AccessService accessService, SettingsService settingsService, ApiService apiService) {
        return Preconditions.checkNotNull(repositoriesFactory.createRepositories(userStoreRepository, serviceRepository, bridgeService, waitlistRepository, accessService, settingsService, apiService));
    }
}
