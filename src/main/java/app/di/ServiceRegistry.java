package app.di;

import repositories.StoreRepository;
import services.BridgeService;
import user.UserRepository;
import waitlist.WaitlistRepository;

/**
 * Exposes four repositories or services that ServiceRegistryProvider builds together.
 */
public interface ServiceRegistry {

    UserRepository getConfig();

    BridgeService getOrderStore();

    StoreRepository getLocationStore();

    WaitlistRepository getSession();
}
