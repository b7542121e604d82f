/*
 * Supplies the promo repository that the factory builds from the API and its config, failing on a
 * null result.
 */
package promo;

import dagger.internal.Preconditions;
import elsator.ElsaTorRepository;
import elsator.ElsaTorRepositoryFactory;
import promoapi.ElsaTorApi;
import promoapi.ElsaTorConfig;

public abstract class DayPartPromoRepositoryProvider {

    public static ElsaTorRepository provideElsaTorRepository(ElsaTorRepositoryFactory factory, ElsaTorApi api, ElsaTorConfig config) {
        return Preconditions.checkNotNull(factory.provideRepository(api, config));
    }
}
