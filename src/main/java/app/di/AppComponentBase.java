package app.di;

import app.auth2.LogInInjector;
import app.auth2.SignUpInjector;
import app.favorite.AddFavoriteOrderInjector;
import creditcardinjection.AddCreditCardComponent;
import giftcardinjection.AddGiftCardComponent;
import password.PasswordActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import app.dashboard3.DashboardInjector;
import favoritestore.SelectFavoriteStoreActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.navigation.ForcedUpdateCallback;
import app.navigation.ScreenResolutionCallback;
import app.onboarding.OnBoardingInjector;

/**
 * Application-level aggregate that only gathers injector, callback and entry-point interfaces
 * under GeneratedComponent. It is abstract, so a subclass supplies every method. Dropping an
 * interface here breaks any caller that casts to it.
 */
public abstract class AppComponentBase implements LogInInjector, SignUpInjector, AddCreditCardComponent, AddGiftCardComponent, PasswordActivityInjector, SelectFavoriteStoreActivityComponent, DashboardInjector, OnBoardingInjector, AddFavoriteOrderInjector, ForcedUpdateCallback, ScreenResolutionCallback, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
