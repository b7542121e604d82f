/*
 * Wires the application's object graph. A builder collects module objects, and the
 * application-level component creates one memoized provider for each app-wide binding. Child
 * components for retained activity state, activities, fragments and view models are built on
 * demand from that component, and each holds references to its parents rather than copies of their
 * providers. Each binding is served by a SwitchingProvider whose integer id picks a case in a
 * switch; a case gets its own inputs by calling get() on sibling provider fields, so asking for
 * one object can build a whole chain of others. App-level bindings are built at most once per
 * component, while view models are constructed anew on each request. Screens receive values from
 * those providers through static setter helpers.
 */
package com.seltatix.apps.stock;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.auth.AppSignUpActivity;
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity;
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreFragment;
import com.seltatix.apps.stock.views.change.ChangeStoreFragment;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.apps.stock.views.home.order.DashboardStartOrderFragment;
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment;
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;
import com.seltatix.apps.stock.views.order.basket.BasketFragment;
import com.seltatix.apps.stock.views.order.checkout.CheckoutFragment;
import com.seltatix.apps.stock.views.order.checkout.CheckoutViewModel;
import com.seltatix.apps.stock.views.order.checkout.elvetro.ElvetroVehicleModalFragment;
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;
import com.seltatix.apps.stock.views.order.checkout.success.CheckoutSuccessFragment;
import com.seltatix.apps.stock.views.order.delivery.DeliveryAddressSearchFragment;
import com.seltatix.apps.stock.views.order.delivery.DeliveryViewModel;
import com.seltatix.apps.stock.views.order.favorites.FavoriteViewAllFragment;
import com.seltatix.apps.stock.views.order.favorites.FavoritesFragment;
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel;
import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment;
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment;
import com.seltatix.apps.stock.views.order.menu.MenuFragment;
import com.seltatix.apps.stock.views.order.menu.productlist.ProductListFragment;
import com.seltatix.apps.stock.views.order.pickup.StartOrderTimeSelectionFragment;
import com.seltatix.apps.stock.views.order.productV2.fragments.PDPMiddleFragment;
import com.seltatix.apps.stock.views.order.productV2.fragments.PDPNestedOptionsFragment;
import com.seltatix.apps.stock.views.order.productV2.fragments.PDPReviewFragment;
import com.seltatix.apps.stock.views.order.productV2.fragments.PDPStartFragment;
import com.seltatix.apps.stock.views.order.productV2.fragments.ProductModifierViewModel;
import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;
import com.seltatix.apps.stock.views.payments.ManagePaymentMethodsFragment;
import com.seltatix.apps.stock.views.profile.addresses.ManageAddressesFragment;
import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity;
import com.seltatix.apps.stock.views.profile.password.UpdatePasswordActivity;
import com.seltatix.apps.stock.views.profile.settings.AppSettingsFragment;
import com.seltatix.apps.stock.views.profile.user.AppProfileFragment;
import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity;
import com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity;
import com.seltatix.apps.stock.views.store.DashboardStoreSearchFragment;
import com.seltatix.apps.stock.views.store.detail.StoreDetailFragment;
import com.seltatix.apps.stock.views.store.detail.StoreDetailViewModel;
import com.seltatix.apps.stock.views.wallet.AddOfferFragment;
import com.seltatix.apps.stock.views.wallet.OffersWalletFragment;
import com.seltatix.apps.stock.views.wallet.WalletViewModel;
import com.seltatix.libs.waitlist.ui.ConfirmWaitlistTimeFragment;
import com.seltatix.libs.waitlist.ui.JoinWaitlistFragment;
import com.seltatix.libs.waitlist.ui.WaitlistJoinViewModel;
import com.seltatix.libs.waitlist.ui.WaitlistSuccessFragment;
import com.seltatix.libs.waitlist.ui.WaitlistViewModel;
import com.seltatix.drabelio.feature.location.search.pages.PageFieldInjector;
import com.seltatix.drabelio.feature.location.search.pages.SearchPageFragment;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.CreditCardViewModel;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardViewModel;
import com.seltatix.nomnomsdk.auth.UserTokenStorage;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import appsettings.AppSettingsInjector;
import com.seltatix.apps.stock.views.profile.settings.NotificationViewModel;
import appsettings.AppSettingsViewModelBindsKey;
import appsettings.AppSettingsViewModelKey;
import appsettings.AppSettingsViewModelKeyProvider;
import app.auth.AuthApi;
import app.auth.NetworkErrorMapper;
import app.auth.RefreshApi;
import app.auth.TokenRefresher;
import app.map.AutocompleteFragment;
import autocomplete.AutocompleteInjector;
import app.basket.ui.BasketFragmentInjector;
import app.checkout.payment.CheckoutFragmentInjector;
import checkout.CheckoutViewModelBindsKey;
import checkout.CheckoutViewModelKey;
import checkout.CheckoutViewModelKeyProvider;
import app.checkout.payment.OrderAddViewModel;
import checkout.OrderAddViewModelBindsKey;
import checkout.OrderAddViewModelKey;
import checkout.OrderAddViewModelKeyProvider;
import app.basket3.CheckoutSignUpFragment;
import checkoutsignup.CheckoutSignUpInjector;
import app.checkout.success.CheckoutSuccessFragmentInjector;
import config.ConfigStore;
import app.analytics.AppPreferences;
import app.analytics.MParticleEventLogger;
import app.analytics.PreferencesRepository;
import creditcard.AddCreditCardInjector;
import creditcard.CreditCardViewModelBindsKey;
import creditcard.CreditCardViewModelKey;
import creditcard.CreditCardViewModelKeyProvider;
import app.dashboard3.DashboardInjection;
import dashboard.DashboardOrderViewModelBindsKey;
import dashboard.DashboardOrderViewModelKey;
import dashboard.DashboardOrderViewModelKeyProvider;
import app.dashboard3.DashboardViewModel;
import dashboard.DashboardViewModelBindsKey;
import dashboard.DashboardViewModelKey;
import dashboard.DashboardViewModelKeyProvider;
import dashboard.DashboardWaitlistViewModelBindsKey;
import dashboard.DashboardWaitlistViewModelKey;
import dashboard.DashboardWaitlistViewModelKeyProvider;
import app.checkout.repository.BasketRepository;
import app.checkout.repository.DeliveryAddressRepository;
import app.checkout.repository.CreditCardRepository;
import app.checkout.repository.SurveyRepository;
import app.checkout.repository.ReferralRepository;
import favorites.FavoriteStoreRepository;
import app.delivery2.DeliveryAddressInjection;
import delivery.DeliveryViewModelBindsKey;
import delivery.DeliveryViewModelKey;
import delivery.DeliveryViewModelKeyProvider;
import app.di.BasketRepositoryProvider;
import app.context.AddressRepositoryProvider;
import app.di.AppComponentBase;
import app.di.AppConfigModule;
import app.di.AppModule;
import app.di.ApplicationInjectorBase;
import app.di.AuthApiProvider;
import app.di.AuthManagerProvider;
import app.di.UserTokenStorageProvider;
import app.di.AuthTokenStorageProvider;
import app.di.AuthClientProvider;
import app.di.StringConfigAccessor;
import app.di.BaseClientProvider;
import app.di.ContextStringAccessor;
import app.di.BasketManagerProvider;
import app.di.CreditCardRepositoryProvider;
import app.di.ClientModule;
import app.di.ElsaTorConfigProvider;
import app.di.DelegatingUserStoreRepository;
import app.di.ErrorMapperProvider;
import app.di.MParticleEventLoggerProvider;
import app.di.FavoriteOrderManagerProvider;
import app.di.CartServiceAccessor;
import app.di.ApiConfigAccessor;
import app.di.RepositoryAccessor;
import app.di.FeatureComponentBase;
import app.context.FeedbackHandlerProvider;
import app.di.StringProvider;
import app.di.GsonProvider;
import app.di.BuilderFactoryAccessor;
import app.di.AutoCompleteViewFactoryProvider;
import app.di.MapViewFactoryProvider;
import app.di.StoreServiceProvider;
import app.di.MenuManagerProvider;
import app.di.ModuleComponentBase;
import app.di.NetworkErrorMapperAccessor;
import app.di.DrabeLioSdkProvider;
import app.di.SurveyRepositoryProvider;
import app.di.OloModule;
import app.di.OloTokenStorage;
import app.di.OloTokenStorageProvider;
import app.di.OrderSubmitServiceProvider;
import app.di.PartialComponentBase;
import app.di.ResourceStringAccessor;
import app.di.LocalizedStringAccessor;
import app.di.OloClientProvider;
import app.di.PaymentOrderServiceProvider;
import app.di.ReferralRepositoryProvider;
import app.di.RefreshApiProvider;
import app.di.DeviceClientProvider;
import app.di.RemoteConfigProvider;
import app.di.GsonAccessor;
import app.di.RemoteDataSourceProvider;
import app.di.WalletConfigProvider;
import app.di.ScopeComponentProvider;
import app.di.RepositoriesFactory;
import app.di.ServiceUserRepositoryProvider;
import app.di.AnalyticsProvider;
import app.di.ScheduleSourceProvider;
import app.di.ServiceComponent;
import app.di.ServiceRegistry;
import app.di.ServiceRegistryProvider;
import app.di.StoreCache;
import app.di.StoreCacheProvider;
import app.di.PlacesModule;
import app.di.FavoriteStoreRepositoryAccessor;
import app.di.StoreManagerProvider;
import app.di.StoreRepositoryProvider;
import app.di.TokenRefresherProvider;
import app.di.UserAgentProvider;
import app.di.UserRepositoryProvider;
import app.di.UserStoreRepositoryProvider;
import app.di.WaitlistConfigProvider;
import app.di.WaitlistRepositoryProvider;
import app.di.WaitlistDataSourceProvider;
import app.di.AppConfigProvider;
import app.di.TrackingAdapterProvider;
import app.allevex.AlleVexFragment;
import allevex.FavoritesViewModelBindsKey;
import allevex.FavoritesViewModelKey;
import allevex.FavoritesViewModelKeyProvider;
import app.allevex.FragmentMemberInjector;
import app.allevex.OrderViewModel;
import allevex.OrderViewModelBindsKey;
import allevex.OrderViewModelKey;
import allevex.OrderViewModelKeyProvider;
import favorites.api.FavoriteRepository;
import favorites.api.AppComponent;
import network.ApiConfig;
import favoritestore.SelectFavoriteStoreInjector;
import app.navigation.ForcedUpdateUtils;
import forcedupdate.ForcedUpdateViewModel;
import forcedupdate.ForcedUpdateViewModelBindsKey;
import forcedupdate.ForcedUpdateViewModelKey;
import forcedupdate.ForcedUpdateViewModelKeyProvider;
import account.AuthRepository;
import giftcards.AddGiftCardInjector;
import giftcards.AddGiftCardViewModelBindsKey;
import giftcards.AddGiftCardViewModelKey;
import giftcards.AddGiftCardViewModelKeyProvider;
import app.dashboard.DashboardHomeInjector;
import app.dashboard.PromoViewModel;
import home.PromoViewModelBindsKey;
import home.PromoViewModelKey;
import home.PromoViewModelKeyProvider;
import app.review.AppReviewActions;
import id.Analytics;
import okhttp3.OkHttpClient;
import places.AutoCompleteViewFactory;
import places.MapViewFactory;
import app.auth2.LogInActivityInjector;
import app.auth2.SignUpActivityInjector;
import app.navigation.MaintenanceViewModel;
import maintenance.MaintenanceViewModelBindsKey;
import maintenance.MaintenanceViewModelKey;
import maintenance.MaintenanceViewModelKeyProvider;
import app.config.RemoteConfig;
import app.data.BasketManager;
import app.data.FavoriteOrderManager;
import app.data.MenuManager;
import app.data.DrabeLioSdk;
import app.data.StoreManager2;
import app.carousel.MellaZoViewModel;
import menu.FeaturedCarouselViewModelBindsKey;
import menu.FeaturedCarouselViewModelKey;
import menu.FeaturedCarouselViewModelKeyProvider;
import app.carousel.MenuFragmentFieldSetter;
import app.carousel.MainMenuFragmentFieldSetter;
import app.carousel.CrossSellDialogFragmentFieldSetter;
import menu.MenuViewModelBindsKey;
import menu.MenuViewModelKey;
import menu.MenuViewModelKeyProvider;
import app.checkout.order.UserAgent;
import app.onboarding.OnBoardingInjections;
import onboardingpages.FirstPageInjector;
import onboardingpages.LocationPageInjector;
import app.onboarding2.OnBoardingFirstPageFragment;
import app.onboarding2.OnBoardingLocationFragment;
import app.onboarding2.OnBoardingSecondPageFragment;
import onboardingpages.SecondPageInjector;
import password.ForgotPasswordInjector;
import password.UpdatePasswordInjector;
import payment.AuthRepositoryProvider;
import app.providers.PaymentMethodsModule;
import app.providers.PaymentMethodsService;
import payment.PaymentMethodsServiceProvider;
import errors.ErrorMapper;
import app.payment.PaymentOrderService;
import orders.api.OrderSubmitService;
import app.payments.ManagePaymentMethodsFragmentFieldSetter;
import app.checkout.CheckoutTimesViewModel;
import pickup.CheckoutTimesViewModelBindsKey;
import pickup.CheckoutTimesViewModelKey;
import pickup.CheckoutTimesViewModelKeyProvider;
import app.checkout.FragmentFactories;
import app.checkout.OrderTimeSelectionFragment;
import app.productlist.ProductListFragmentFieldSetter;
import productoptions.ProductModifierViewModelBindsKey;
import productoptions.ProductModifierViewModelKey;
import productoptions.ProductModifierViewModelKeyProvider;
import profile.AppProfileInjector;
import app.profile2.UserProfileViewModel;
import profile.UserProfileViewModelBindsKey;
import profile.UserProfileViewModelKey;
import profile.UserProfileViewModelKeyProvider;
import elsator.ElsaTorRepository;
import elsator.ElsaTorRepositoryFactory;
import promo.DayPartPromoRepositoryProvider;
import promoapi.ElsaTorApi;
import promoapi.ElsaTorApiProvider;
import promoapi.ElsaTorConfig;
import app.orders.recent.FragmentFactoryInjector;
import app.orders.recent.OrderDetailFactoryInjector;
import app.orders.recent.DashboardRecentOrdersFragment;
import app.sync.RemoteDataSource;
import app.scope.WalletConfig;
import app.scope.ScopeComponent;
import app.dialogs.AppReviewDialog;
import app.dialogs.FragmentFactoryInjection;
import app.dialogs.NegativeFeedbackDialog;
import app.dialogs.ViewModelInjectors;
import data.schedule.ScheduleProvider;
import settings.ConfigStoreProvider;
import settings.SettingsModule;
import storedetail.StoreDetailInjector;
import storedetail.StoreDetailViewModelBindsKey;
import storedetail.StoreDetailViewModelKey;
import storedetail.StoreDetailViewModelKeyProvider;
import app.hilt.InjectionSetters;
import app.hilt.LocationSearchDialogFragment;
import app.hilt.LocationSearchFragment;
import app.hilt.ProviderSetters;
import app.hilt.StoreLocatorViewModel;
import storesearch.StoreLocatorViewModelBindsKey;
import storesearch.StoreLocatorViewModelKey;
import storesearch.StoreLocatorViewModelKeyProvider;
import repository.StoreRepository;
import user.UserRepository;
import waitlist.WaitlistRepository;
import waitlist.api.WaitlistConfig;

import config.AppConfig;
import app.waitlist2.JoinWaitlistFragmentFieldSetter;
import waitlistui.JoinWaitlistViewModelBindsKey;
import waitlistui.JoinWaitlistViewModelKey;
import waitlistui.JoinWaitlistViewModelKeyProvider;
import com.seltatix.libs.waitlist.ui.WaitlistState;
import app.waitlist2.WaitlistSuccessFragmentFieldSetter;
import waitlistui.WaitlistViewModelBindsKey;
import waitlistui.WaitlistViewModelKey;
import waitlistui.WaitlistViewModelKeyProvider;
import wallet.WalletViewModelBindsKey;
import wallet.WalletViewModelKey;
import wallet.WalletViewModelKeyProvider;

/**
 * Holds the nested builder and component classes and the static builder() factory. Every
 * implementation class is private, so callers reach the graph only through builder(), and the
 * component comes back typed as ApplicationInjectorBase.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a fresh Builder on each call, so two callers never share module fields. Each build()
   * on its own builder yields an independent graph with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Its fields are mutable, and build() writes the defaults into them. Calling build() a second
   * time on the same builder therefore reuses those module instances in a second, separate
   * AppComponentImpl. That second component's memoized providers still build and cache their own
   * objects, so singletons are not shared between the two components.
   */
  public static final class Builder {
    private RepositoriesFactory repositoriesFactory;

    private PaymentMethodsModule paymentMethodsModule;

    private ApplicationContextModule applicationContextModule;

    private ServiceComponent serviceComponent;

    private AppConfigModule appConfigModule;

    private PlacesModule placesModule;

    private AppModule appModule;

    private ClientModule clientModule;

    private OloModule oloModule;

    private SettingsModule settingsModule;

    private ElsaTorRepositoryFactory elsaTorRepositoryFactory;

    private Builder() {
    }

    /**
     * applicationContextModule is the only module with a setter and the only one without a default
     * in build(). It must be set before build() is called.
     */
    public Builder setAppModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null argument, so the failure happens here
      // rather than later in build(). Returning this lets the setter chain straight into build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * None of the other ten module fields has a setter, so each null check below always creates
     * its default with a no-argument constructor. Only applicationContextModule comes from the caller.
     */
    public ApplicationInjectorBase build() {
      if (repositoriesFactory == null) {
        this.repositoriesFactory = new RepositoriesFactory();
      }
      if (paymentMethodsModule == null) {
        this.paymentMethodsModule = new PaymentMethodsModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when no module was set. Two
      // defaults are created just above this check, so a failed build leaves them stored on the
      // builder, and a retry after setAppModule reuses them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (serviceComponent == null) {
        this.serviceComponent = new ServiceComponent();
      }
      if (appConfigModule == null) {
        this.appConfigModule = new AppConfigModule();
      }
      if (placesModule == null) {
        this.placesModule = new PlacesModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (oloModule == null) {
        this.oloModule = new OloModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (elsaTorRepositoryFactory == null) {
        this.elsaTorRepositoryFactory = new ElsaTorRepositoryFactory();
      }
      // Arguments are matched by position and type, not by name. Reordering either list must keep
      // the types aligned.
      return new AppComponentImpl(repositoriesFactory, paymentMethodsModule, applicationContextModule, serviceComponent, appConfigModule, placesModule, appModule, clientModule, oloModule, settingsModule, elsaTorRepositoryFactory);
    }
  }

  /**
   * Needs its SavedStateHandleHolder module set through a() before build(); it has no default. The resulting
   * component keeps a reference to this app component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    /**
     * This app component is passed on unchanged to every component built below. Retained,
     * activity, fragment and view-model components all read singletons through this one reference.
     */
    private final AppComponentImpl component;

    /**
     * Stays null until savedStateHandleHolder() is called. The value is handed to the
     * ActivityRetainedCImpl constructor.
     */
    private SavedStateHandleHolder module;

    private ActivityRetainedCBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder module) {
      // checkNotNull throws NullPointerException before the field is written, so a call that fails
      // leaves any earlier value in place. The cast only restates the parameter type.
      this.module = (SavedStateHandleHolder) Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PartialComponentBase build() {
      // Throws IllegalStateException when savedStateHandleHolder() was never called. Each
      // successful build() returns a new ActivityRetainedCImpl with its own scope provider, even
      // when it comes from the same builder.
      Preconditions.checkBuilderRequirement(module, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(component, module);
    }
  }

  /**
   * Collects the activity for one ActivityCImpl. The app component and the retained component are
   * fixed when activityComponentBuilder() creates the builder, so each activity component is tied
   * to the retained component that made its builder.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    /**
     * Stays null until activity() is called; build() checks it before creating the component.
     */
    private Activity activity;

    private ActivityCBuilder(AppComponentImpl component,
        ActivityRetainedCImpl activityRetained) {
      this.component = component;
      this.activityRetained = activityRetained;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null argument is rejected with NullPointerException, and repeated calls keep the last
      // non-null activity passed.
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      // Throws IllegalStateException if activity() was never called. Otherwise it returns a new
      // ActivityCImpl on each call.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(component, activityRetained, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder() with all three parent components, so only
   * the fragment is supplied per build. The activity component reference is what lets a fragment
   * component reach its activity's view-model factory.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    private final ActivityCImpl activityC;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl component,
        ActivityRetainedCImpl activityRetained, ActivityCImpl activityC) {
      this.component = component;
      this.activityRetained = activityRetained;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // As with the activity builder, null is rejected with NullPointerException and the last
      // value set wins.
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FeatureComponentBase build() {
      // Throws IllegalStateException when fragment() was never called; otherwise it returns a new
      // FragmentCImpl each time.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(component, activityRetained, activityC, fragment);
    }
  }

  /**
   * Needs both the SavedStateHandle (a()) and the ViewModelLifecycle value (b()) set before build(); neither
   * has a default.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    /**
     * Set by savedStateHandle(); build() refuses to continue while it is null.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Set by viewModelLifecycle(); build() checks it second.
     */
    private ViewModelLifecycle scope;

    private ViewModelCBuilder(AppComponentImpl component,
        ActivityRetainedCImpl activityRetained) {
      this.component = component;
      this.activityRetained = activityRetained;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException, and the last non-null handle is kept.
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle scope) {
      // Same rule as the handle setter: null throws NullPointerException and a later call replaces
      // an earlier value.
      this.scope = Preconditions.checkNotNull(scope);
      return this;
    }

    @Override
    public ModuleComponentBase build() {
      // The two checks run in this order, so when neither setter was called the
      // IllegalStateException names SavedStateHandle. Each build creates a ViewModelCImpl that
      // holds 24 new providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(scope, ViewModelLifecycle.class);
      return new ViewModelCImpl(component, activityRetained, savedStateHandle, scope);
    }
  }

  /**
   * The application-level component. It owns the module objects, one memoized provider per
   * app-wide binding, and the injection of the application object. Child components never copy
   * these providers; they keep a reference to this object and call get() through it, so each
   * singleton exists once per AppComponentImpl.
   */
  private static final class AppComponentImpl extends ApplicationInjectorBase {
    private final RepositoriesFactory repositoriesFactory;

    private final PaymentMethodsModule paymentMethodsModule;

    private final ApplicationContextModule applicationContextModule;

    private final ServiceComponent serviceComponent;

    private final AppConfigModule appConfigModule;

    private final PlacesModule placesModule;

    private final SettingsModule settingsModule;

    private final AppModule appModule;

    private final ClientModule clientModule;

    private final OloModule oloModule;

    private final ElsaTorRepositoryFactory elsaTorRepositoryFactory;

    /**
     * Passed to every SwitchingProvider in place of this. Java runs this field initializer before
     * the constructor body, so the initialize methods never pass null. The providers store the
     * reference and read the fields below only when get() runs.
     */
    private final AppComponentImpl self = this;

    /**
     * Provider fields hold raw Provider values and get() returns Object, so every use site casts. A
     * case that returns the wrong type fails with ClassCastException at the reading cast, not
     * inside the switch.
     */
    Provider baseClientProvider;

    /**
     * These fields are not final and start out null; the three initialize methods each write them
     * once during construction. No get() runs while they are being assigned, because
     * DoubleCheck.provider only wraps its argument. Every field is therefore set before anything
     * can be requested.
     */
    Provider authTokenStorageProvider;

    Provider userAgentProvider;

    /**
     * Id 9. A client built from the application context, the base client (5) and the user agent
     * (10). Only the refresh API (8) reads it.
     */
    Provider refreshClientProvider;

    /**
     * Id 11. One string read by the auth API (3), the refresh API (8), and the waitlist (19),
     * wallet (43), favorites (55) and promo (58) configs. All six of those bindings share a single
     * value per component.
     */
    Provider baseUrlProvider;

    Provider refreshApiProvider;

    Provider tokenRefresherProvider;

    /**
     * Id 4. The client taken by most network bindings: the auth API, the waitlist data source
     * (18), the wallet scope component (42), the favorites service (54), the promo builder factory
     * and the application's HTTP client setter.
     */
    Provider authenticatedClientProvider;

    Provider authApiProvider;

    Provider userTokenStorageProvider;

    Provider networkErrorMapperProvider;

    /**
     * Id 2. Read only by the user-store repository (1).
     */
    Provider authManagerProvider;

    Provider storeCacheProvider;

    /**
     * Id 1. Cases 0, 24, 36, 51 and 57 all read it, so the auth chain beneath it is built the
     * first time any of those bindings is requested.
     */
    Provider userStoreRepositoryProvider;

    Provider addressRepositoryProvider;

    Provider creditCardRepositoryProvider;

    Provider waitlistEndpointProvider;

    /**
     * Id 20. Shared by the waitlist data source, the wallet scope component, the application,
     * onboarding, the location search dialog and most view models.
     */
    Provider preferencesRepositoryProvider;

    Provider waitlistServiceProvider;

    Provider waitlistRepositoryProvider;

    Provider basketRepositoryProvider;

    Provider surveyRepositoryProvider;

    Provider referralRepositoryProvider;

    /**
     * Id 0. Takes the repositories factory plus seven repositories, the most inputs of any case in
     * the app-level switch.
     */
    Provider serviceRegistryProvider;

    /**
     * Id 24. A second user binding, serviceUserRepositoryProvider (38), is built from this one,
     * and view models read one or the other.
     */
    Provider userRepositoryProvider;

    Provider oloTokenStorageProvider;

    Provider configStoreProvider;

    /**
     * Id 27, the event logger. Nearly every activity and fragment injection below reads it, and
     * the first screen or view model to ask for it triggers its creation.
     */
    Provider eventLoggerProvider;

    Provider forcedUpdateStringProvider;

    Provider paymentMethodsServiceProvider;

    Provider authRepositoryProvider;

    Provider feedbackHandlerProvider;

    Provider analyticsProvider;

    Provider mapViewFactoryProvider;

    Provider autoCompleteViewFactoryProvider;

    Provider autocompleteStringProvider;

    Provider storeServiceProvider;

    Provider waitlistStateProvider;

    /**
     * Id 38, which wraps the user repository (24). View models 0, 6, 11 and 21 read this binding
     * instead of 24.
     */
    Provider serviceUserRepositoryProvider;

    Provider favoriteOrderManagerProvider;

    Provider menuManagerProvider;

    Provider remoteEndpointProvider;

    Provider remoteServiceProvider;

    /**
     * Id 41. Reading it builds the scope component (42), which in turn needs the wallet config
     * (43). View models 4, 8 and 23 read it.
     */
    Provider remoteDataSourceProvider;

    Provider basketManagerProvider;

    Provider paymentBaseUrlProvider;

    Provider paymentClientConfigProvider;

    Provider paymentClientProvider;

    /**
     * Id 45. Read only through providePaymentOrderService, which is not memoized itself, so this
     * field is what keeps the submit service to a single instance.
     */
    Provider orderSubmitServiceProvider;

    Provider errorMapperProvider;

    Provider drabeLioSdkProvider;

    Provider storeRepositoryProvider;

    Provider scheduleProviderProvider;

    Provider favoritesEndpointProvider;

    Provider favoritesServiceProvider;

    /**
     * Id 53. Built from the favorites service (54), which needs the API config (55) and the
     * authenticated client. Only view model 10 reads it.
     */
    Provider favoriteRepositoryProvider;

    Provider appConfigProvider;

    Provider favoriteStoreRepositoryProvider;

    /**
     * Id 58. It is memoized, whereas the API and repository built from it through methods are
     * produced again on every call.
     */
    Provider elsaTorConfigProvider;

    Provider storeManagerProvider;

    Provider remoteConfigProvider;

    /**
     * Stores the modules first and then runs the initialize methods. Because providers read the
     * getters only inside get(), the order of those stores does not affect them. Once the
     * constructor returns, all 61 provider fields are set.
     */
    AppComponentImpl(RepositoriesFactory repositoriesFactoryParam,
        PaymentMethodsModule paymentMethodsModuleParam, ApplicationContextModule applicationContextModuleParam,
        ServiceComponent serviceComponentParam, AppConfigModule appConfigModuleParam,
        PlacesModule placesModuleParam, AppModule appModuleParam,
        ClientModule clientModuleParam, OloModule oloModuleParam,
        SettingsModule settingsModuleParam, ElsaTorRepositoryFactory elsaTorRepositoryFactoryParam) {
      this.repositoriesFactory = repositoriesFactoryParam;
      this.serviceComponent = serviceComponentParam;
      this.appModule = appModuleParam;
      this.clientModule = clientModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appConfigModule = appConfigModuleParam;
      this.settingsModule = settingsModuleParam;
      this.paymentMethodsModule = paymentMethodsModuleParam;
      this.placesModule = placesModuleParam;
      this.oloModule = oloModuleParam;
      this.elsaTorRepositoryFactory = elsaTorRepositoryFactoryParam;
      // The three calls only split the assignments into groups: A covers ids 0–24, B covers 25–49
      // and C covers 50–60. Each id is used once, giving 61 memoized providers.
      initializeProvidersA(repositoriesFactoryParam, paymentMethodsModuleParam, applicationContextModuleParam, serviceComponentParam, appConfigModuleParam, placesModuleParam, appModuleParam, clientModuleParam, oloModuleParam, settingsModuleParam, elsaTorRepositoryFactoryParam);
      initializeProvidersB(repositoriesFactoryParam, paymentMethodsModuleParam, applicationContextModuleParam, serviceComponentParam, appConfigModuleParam, placesModuleParam, appModuleParam, clientModuleParam, oloModuleParam, settingsModuleParam, elsaTorRepositoryFactoryParam);
      initializeProvidersC(repositoriesFactoryParam, paymentMethodsModuleParam, applicationContextModuleParam, serviceComponentParam, appConfigModuleParam, placesModuleParam, appModuleParam, clientModuleParam, oloModuleParam, settingsModuleParam, elsaTorRepositoryFactoryParam);
    }

    /**
     * Private accessors read by the SwitchingProvider cases. elsaTorRepositoryFactory has no
     * accessor; provideElsaTorRepository reads that field directly.
     */
    private RepositoriesFactory getRepositoriesFactory() {
      return repositoriesFactory;
    }

    private PaymentMethodsModule getPaymentMethodsModule() {
      return paymentMethodsModule;
    }

    private ApplicationContextModule getApplicationContextModule() {
      return applicationContextModule;
    }

    private ServiceComponent getServiceComponent() {
      return serviceComponent;
    }

    private AppConfigModule getAppConfigModule() {
      return appConfigModule;
    }

    private PlacesModule getPlacesModule() {
      return placesModule;
    }

    private AppModule getAppModule() {
      return appModule;
    }

    private ClientModule getClientModule() {
      return clientModule;
    }

    private OloModule getOloModule() {
      return oloModule;
    }

    private SettingsModule getSettingsModule() {
      return settingsModule;
    }

    /**
     * Inside these methods the assignment order does not change what gets built, since wrapping
     * builds nothing. After the first get() on a field, DoubleCheck returns the stored object. For
     * example, baseClientProvider.get() called from case 4 and from case 9 yields the same client.
     */
    private void initializeProvidersA(RepositoriesFactory repositoriesFactoryParam,
        PaymentMethodsModule paymentMethodsModuleParam, ApplicationContextModule applicationContextModuleParam,
        ServiceComponent serviceComponentParam, AppConfigModule appConfigModuleParam,
        PlacesModule placesModuleParam, AppModule appModuleParam,
        ClientModule clientModuleParam, OloModule oloModuleParam,
        SettingsModule settingsModuleParam, ElsaTorRepositoryFactory elsaTorRepositoryFactoryParam) {
      // Each line pairs a field with the id whose case builds its value. Every reader casts the
      // value to that case's type; this field must stay on id 5 because cases 4 and 9 cast it to
      // OkHttpClient.
      this.baseClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 5));
      this.authTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider(self, 6));
      this.userAgentProvider = DoubleCheck.provider(new SwitchingProvider(self, 10));
      this.refreshClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 9));
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider(self, 11));
      this.refreshApiProvider = DoubleCheck.provider(new SwitchingProvider(self, 8));
      this.tokenRefresherProvider = DoubleCheck.provider(new SwitchingProvider(self, 7));
      this.authenticatedClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 4));
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider(self, 3));
      this.userTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider(self, 12));
      this.networkErrorMapperProvider = DoubleCheck.provider(new SwitchingProvider(self, 13));
      this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 2));
      this.storeCacheProvider = DoubleCheck.provider(new SwitchingProvider(self, 14));
      this.userStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 1));
      this.addressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 15));
      this.creditCardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 16));
      this.waitlistEndpointProvider = DoubleCheck.provider(new SwitchingProvider(self, 19));
      this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 20));
      this.waitlistServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 18));
      this.waitlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 17));
      this.basketRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 21));
      this.surveyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 22));
      this.referralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 23));
      this.serviceRegistryProvider = DoubleCheck.provider(new SwitchingProvider(self, 0));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 24));
    }

    /**
     * Ids 25–49. Ids 41–43 form one chain (data source, scope component, wallet config), and ids
     * 45–48 form another (order submit, payment base URL, payment client, client config).
     */
    private void initializeProvidersB(RepositoriesFactory repositoriesFactoryParam,
        PaymentMethodsModule paymentMethodsModuleParam, ApplicationContextModule applicationContextModuleParam,
        ServiceComponent serviceComponentParam, AppConfigModule appConfigModuleParam,
        PlacesModule placesModuleParam, AppModule appModuleParam,
        ClientModule clientModuleParam, OloModule oloModuleParam,
        SettingsModule settingsModuleParam, ElsaTorRepositoryFactory elsaTorRepositoryFactoryParam) {
      this.oloTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider(self, 25));
      this.configStoreProvider = DoubleCheck.provider(new SwitchingProvider(self, 26));
      this.eventLoggerProvider = DoubleCheck.provider(new SwitchingProvider(self, 27));
      this.forcedUpdateStringProvider = DoubleCheck.provider(new SwitchingProvider(self, 28));
      this.paymentMethodsServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 30));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 29));
      this.feedbackHandlerProvider = DoubleCheck.provider(new SwitchingProvider(self, 31));
      this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider(self, 32));
      this.mapViewFactoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 33));
      this.autoCompleteViewFactoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 34));
      this.autocompleteStringProvider = DoubleCheck.provider(new SwitchingProvider(self, 35));
      this.storeServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 36));
      this.waitlistStateProvider = DoubleCheck.provider(new SwitchingProvider(self, 37));
      this.serviceUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 38));
      this.favoriteOrderManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 39));
      this.menuManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 40));
      this.remoteEndpointProvider = DoubleCheck.provider(new SwitchingProvider(self, 43));
      this.remoteServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 42));
      this.remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(self, 41));
      this.basketManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 44));
      this.paymentBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider(self, 46));
      this.paymentClientConfigProvider = DoubleCheck.provider(new SwitchingProvider(self, 48));
      this.paymentClientProvider = DoubleCheck.provider(new SwitchingProvider(self, 47));
      this.orderSubmitServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 45));
      this.errorMapperProvider = DoubleCheck.provider(new SwitchingProvider(self, 49));
    }

    /**
     * Ids 50–60. Ids 53–55 form the favorites chain. Id 58 also feeds provideElsaTorApi and
     * provideElsaTorRepository, which are methods rather than fields.
     */
    private void initializeProvidersC(RepositoriesFactory repositoriesFactoryParam,
        PaymentMethodsModule paymentMethodsModuleParam, ApplicationContextModule applicationContextModuleParam,
        ServiceComponent serviceComponentParam, AppConfigModule appConfigModuleParam,
        PlacesModule placesModuleParam, AppModule appModuleParam,
        ClientModule clientModuleParam, OloModule oloModuleParam,
        SettingsModule settingsModuleParam, ElsaTorRepositoryFactory elsaTorRepositoryFactoryParam) {
      this.drabeLioSdkProvider = DoubleCheck.provider(new SwitchingProvider(self, 50));
      this.storeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 51));
      this.scheduleProviderProvider = DoubleCheck.provider(new SwitchingProvider(self, 52));
      this.favoritesEndpointProvider = DoubleCheck.provider(new SwitchingProvider(self, 55));
      this.favoritesServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 54));
      this.favoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 53));
      this.appConfigProvider = DoubleCheck.provider(new SwitchingProvider(self, 56));
      this.favoriteStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(self, 57));
      this.elsaTorConfigProvider = DoubleCheck.provider(new SwitchingProvider(self, 58));
      this.storeManagerProvider = DoubleCheck.provider(new SwitchingProvider(self, 59));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(self, 60));
    }

    @Override
    public void injectDrabeLioApplication(DrabeLioApplication arg0) {
      injectApplication(arg0);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call; every retained component built from it shares this app
      // component.
      return new ActivityRetainedCBuilder(self);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component adds no entries to that flag set.
      return ImmutableSet.of();
    }

    /**
     * Sets eight values on the application through static setters and returns the same object it
     * was given.
     */
    private DrabeLioApplication injectApplication(DrabeLioApplication add) {
      // Runs first, so it builds most of the graph. Case 0 needs the user-store repository (1),
      // which needs the auth manager (2). That needs the auth API (3), which needs the
      // authenticated client (4). The client needs the base client (5), token storage (6), user
      // agent (10) and token refresher (7), and 7 pulls in the refresh API (8) and refresh client
      // (9). The base URL (11) serves both 3 and 8. The authenticatedClientProvider.get() further
      // down returns the client already built here.
      DrabeLioApplicationInjector.injectServiceRegistry(add, (ServiceRegistry) serviceRegistryProvider.get());
      DrabeLioApplicationInjector.injectUserRepository(add, (UserRepository) userRepositoryProvider.get());
      DrabeLioApplicationInjector.injectStoreCache(add, (StoreCache) storeCacheProvider.get());
      DrabeLioApplicationInjector.injectAddressRepository(add, (DeliveryAddressRepository) addressRepositoryProvider.get());
      DrabeLioApplicationInjector.injectPreferencesRepository(add, (PreferencesRepository) preferencesRepositoryProvider.get());
      DrabeLioApplicationInjector.injectHttpClient(add, (OkHttpClient) authenticatedClientProvider.get());
      DrabeLioApplicationInjector.injectOloTokenStorage(add, (OloTokenStorage) oloTokenStorageProvider.get());
      DrabeLioApplicationInjector.injectConfigStore(add, (ConfigStore) configStoreProvider.get());
      return add;
    }

    /**
     * This is a method rather than a provider field, so it is evaluated afresh on every call. It
     * reads elsaTorConfigProvider and calls provideBuilderFactory each time.
     */
    ElsaTorApi provideElsaTorApi() {
      // Java evaluates arguments left to right, so the builder factory, and the authenticated
      // client behind it, is obtained before the promo config is read.
      return ElsaTorApiProvider.provideElsaTorApi(provideBuilderFactory(), (ElsaTorConfig) elsaTorConfigProvider.get());
    }

    /**
     * Called once per provideElsaTorApi call. It takes the app config module, the application context
     * and the authenticated client (4).
     */
    OkHttpClient.Builder provideBuilderFactory() {
      // provideContext returns the application context held by the module. The authenticated
      // client (4) is memoized, so every builder-factory call starts from the same client instance
      // even though this method itself runs on each call.
      return BuilderFactoryAccessor.getBuilderFactory(appConfigModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (OkHttpClient) authenticatedClientProvider.get());
    }

    PaymentOrderService providePaymentOrderService() {
      // Not memoized: each construction in view-model case 5 runs this again. The submit service
      // (45) and error mapper (49) behind it come from memoized fields. The first read of 45 also
      // builds 46, 47 and 48.
      return PaymentOrderServiceProvider.providePaymentOrderService(oloModule, (OrderSubmitService) orderSubmitServiceProvider.get(), (ErrorMapper) errorMapperProvider.get());
    }

    /**
     * Evaluated on every call. A single PromoViewModel (view-model case 15) runs the chain
     * repository → API → builder factory once, and reads elsaTorConfigProvider twice along
     * the way: once here and once inside provideElsaTorApi.
     */
    ElsaTorRepository provideElsaTorRepository() {
      return DayPartPromoRepositoryProvider.provideElsaTorRepository(elsaTorRepositoryFactory, provideElsaTorApi(), (ElsaTorConfig) elsaTorConfigProvider.get());
    }

    /**
     * One class serves all 61 app bindings, with the id choosing the case. It holds the component
     * rather than the values, so each case reads the current provider fields when it runs. The
     * DoubleCheck wrapper in front keeps the first result for each field.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl component;

      /**
       * Must lie in 0–60; any other value reaches the default branch and throws AssertionError
       * carrying the id.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Arguments are evaluated left to right, so the user-store chain (1) is built before the
          // address (15), credit card (16), waitlist (17), basket (21), survey (22) and referral
          // (23) repositories.
          return ServiceRegistryProvider.provideServiceRegistry(component.getRepositoriesFactory(), (DelegatingUserStoreRepository) component.userStoreRepositoryProvider.get(), (DeliveryAddressRepository) component.addressRepositoryProvider.get(), (CreditCardRepository) component.creditCardRepositoryProvider.get(), (WaitlistRepository) component.waitlistRepositoryProvider.get(), (BasketRepository) component.basketRepositoryProvider.get(), (SurveyRepository) component.surveyRepositoryProvider.get(), (ReferralRepository) component.referralRepositoryProvider.get());

          case 1:
          // Needs the auth manager (2) and the store cache (14). The first read of 2 builds the
          // whole auth chain down to the base client.
          return UserStoreRepositoryProvider.provideUserStoreRepository(component.getServiceComponent(), (DrabeLioAuthManager) component.authManagerProvider.get(), (StoreCache) component.storeCacheProvider.get());

          case 2:
          // The auth manager reads the auth API (3), token storage (6), user token storage (12) and
          // network error mapper (13), which is why those four are assigned before it in
          // initializeProvidersA.
          return AuthManagerProvider.provideAuthManager(component.getAppModule(), (AuthApi) component.authApiProvider.get(), (AuthTokenStorage) component.authTokenStorageProvider.get(), (UserTokenStorage) component.userTokenStorageProvider.get(), (NetworkErrorMapper) component.networkErrorMapperProvider.get());

          case 3:
          // GsonProvider.provideGson is called directly instead of through a field, so it runs
          // each time case 3, 8 or 49 runs. Each of those sits behind a memoized field, which
          // gives at most three calls per component.
          return AuthApiProvider.provideAuthApi(component.getAppModule(), (OkHttpClient) component.authenticatedClientProvider.get(), (String) component.baseUrlProvider.get(), GsonProvider.provideGson(component.getAppModule()));

          case 4:
          // Wraps the base client (5) and uses token storage (6), the refresher (7) and the user
          // agent (10). Case 7 reaches only 8, 9, 5, 6, 10 and 11, never 4, so building this
          // client does not lead back to itself.
          return AuthClientProvider.provideAuthClient(component.getClientModule(), (OkHttpClient) component.baseClientProvider.get(), (AuthTokenStorage) component.authTokenStorageProvider.get(), (TokenRefresher) component.tokenRefresherProvider.get(), (UserAgent) component.userAgentProvider.get());

          case 5:
          // Depends only on the module and the application context, so it is a leaf. Cases 4 and 9
          // read the same memoized instance.
          return BaseClientProvider.provideBaseClient(component.getClientModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 6:
          return AuthTokenStorageProvider.provideAuthTokenStorage(component.getAppModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 7:
          // The refresher and the authenticated client (4) use the same memoized token storage
          // (6).
          return TokenRefresherProvider.provideTokenRefresher(component.getClientModule(), (RefreshApi) component.refreshApiProvider.get(), (AuthTokenStorage) component.authTokenStorageProvider.get());

          case 8:
          // Uses the refresh client (9) rather than the authenticated client (4). Because 4 needs
          // 7 and 7 needs this API, taking 4 here would form the loop 4 → 7 → 8 → 4.
          return RefreshApiProvider.provideRefreshApi(component.getAppModule(), (OkHttpClient) component.refreshClientProvider.get(), (String) component.baseUrlProvider.get(), GsonProvider.provideGson(component.getAppModule()));

          case 9:
          // Shares the base client (5) and user agent (10) with the authenticated client but takes
          // no token storage or refresher.
          return DeviceClientProvider.provideDeviceClient(component.getClientModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()), (OkHttpClient) component.baseClientProvider.get(), (UserAgent) component.userAgentProvider.get());

          case 10:
          return UserAgentProvider.provideUserAgent(component.getClientModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 11:
          // Derives the base URL string (11) from the app config module and the application
          // context.
          return ContextStringAccessor.getContextString(component.getAppConfigModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 12:
          return UserTokenStorageProvider.provideUserTokenStorage(component.getAppModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 13:
          return NetworkErrorMapperAccessor.getNetworkErrorMapper(component.getServiceComponent(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 14:
          return StoreCacheProvider.provideStoreCache(component.getServiceComponent());

          case 15:
          return AddressRepositoryProvider.provideAddressRepository(component.getServiceComponent());

          case 16:
          return CreditCardRepositoryProvider.provideCreditCardRepository(component.getServiceComponent());

          case 17:
          return WaitlistRepositoryProvider.provideWaitlistRepository(component.getServiceComponent(), (WaitlistRepository) component.waitlistServiceProvider.get());

          case 18:
          // Reads the waitlist config (19), which needs the base URL (11), along with the
          // authenticated client and preferences (20).
          return WaitlistDataSourceProvider.provideWaitlistDataSource(component.getServiceComponent(), (OkHttpClient) component.authenticatedClientProvider.get(), (WaitlistConfig) component.waitlistEndpointProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 19:
          return WaitlistConfigProvider.provideWaitlistConfig(component.getAppConfigModule(), (String) component.baseUrlProvider.get());

          case 20:
          // The only app-level case that calls new directly. Its field is memoized, so one
          // AppPreferences exists per component and every PreferencesRepository reader shares it.
          return new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 21:
          return BasketRepositoryProvider.provideBasketRepository(component.getServiceComponent());

          case 22:
          return SurveyRepositoryProvider.provideSurveyRepository(component.getServiceComponent());

          case 23:
          return ReferralRepositoryProvider.provideReferralRepository(component.getServiceComponent());

          case 24:
          // Depends on the user-store repository (1), so the application's user repository comes
          // from the same auth chain as the registry.
          return UserRepositoryProvider.provideUserRepository(component.getServiceComponent(), (DelegatingUserStoreRepository) component.userStoreRepositoryProvider.get());

          case 25:
          return OloTokenStorageProvider.provideOloTokenStorage(component.getAppModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 26:
          return ConfigStoreProvider.provideConfigStore(component.getSettingsModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 27:
          return MParticleEventLoggerProvider.provideMParticleEventLogger(component.getServiceComponent());

          case 28:
          return StringProvider.provideString(component.getAppConfigModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 29:
          // Reads the payment methods service (30); both bindings come from the payment methods
          // module.
          return AuthRepositoryProvider.provideAuthRepository(component.getPaymentMethodsModule(), (PaymentMethodsService) component.paymentMethodsServiceProvider.get());

          case 30:
          return PaymentMethodsServiceProvider.providePaymentMethodsService(component.getPaymentMethodsModule());

          case 31:
          return FeedbackHandlerProvider.provideFeedbackHandler(component.getServiceComponent());

          case 32:
          return AnalyticsProvider.provideAnalytics(component.getServiceComponent());

          case 33:
          return MapViewFactoryProvider.provideMapViewFactory(component.getPlacesModule());

          case 34:
          return AutoCompleteViewFactoryProvider.provideAutoCompleteViewFactory(component.getPlacesModule());

          case 35:
          return StringConfigAccessor.getStringConfig(component.getAppConfigModule());

          case 36:
          // Both this case (36) and case 51 build from the user-store repository (1), and both are
          // read as StoreRepository. They are separate memoized fields, so what each returns
          // depends on its own provider method.
          return StoreServiceProvider.provideStoreService(component.getServiceComponent(), (DelegatingUserStoreRepository) component.userStoreRepositoryProvider.get());

          case 37:
          return TrackingAdapterProvider.provideTrackingAdapter(component.getServiceComponent());

          case 38:
          // Wraps the user repository (24), so a first read of 38 also creates 24 and the chain
          // beneath it.
          return ServiceUserRepositoryProvider.provideServiceUserRepository(component.getServiceComponent(), (UserRepository) component.userRepositoryProvider.get());

          case 39:
          return FavoriteOrderManagerProvider.provideFavoriteOrderManager(component.getServiceComponent());

          case 40:
          return MenuManagerProvider.provideMenuManager(component.getServiceComponent());

          case 41:
          // The first read builds the scope component (42), which needs the wallet config (43),
          // the authenticated client and preferences.
          return RemoteDataSourceProvider.provideRemoteDataSource(component.getServiceComponent(), (ScopeComponent) component.remoteServiceProvider.get());

          case 42:
          // Built on the same authenticated client and preferences as the waitlist data source
          // (18), but with the wallet config in place of the waitlist config.
          return ScopeComponentProvider.provideScopeComponent(component.getServiceComponent(), (OkHttpClient) component.authenticatedClientProvider.get(), (WalletConfig) component.remoteEndpointProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 43:
          return WalletConfigProvider.provideWalletConfig(component.getAppConfigModule(), (String) component.baseUrlProvider.get());

          case 44:
          return BasketManagerProvider.provideBasketManager(component.getServiceComponent());

          case 45:
          // Order submission uses its own payment client (47) and payment base URL (46), not the
          // authenticated client (4). The payment client is in turn built from the application context
          // and the payment config string (48).
          return OrderSubmitServiceProvider.provideOrderSubmitService(component.getOloModule(), (String) component.paymentBaseUrlProvider.get(), (OkHttpClient) component.paymentClientProvider.get());

          case 46:
          return ResourceStringAccessor.getResourceString(component.getAppConfigModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 47:
          // Unlike the device client (9), it takes no base client (5) or user agent (10), only the
          // context and the config string (48).
          return OloClientProvider.provideOloClient(component.getOloModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()), (String) component.paymentClientConfigProvider.get());

          case 48:
          return LocalizedStringAccessor.getLocalizedString(component.getAppConfigModule(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()));

          case 49:
          // Builds the error mapper with its own direct provideGson call.
          return ErrorMapperProvider.provideErrorMapper(component.getOloModule(), GsonProvider.provideGson(component.getAppModule()));

          case 50:
          return DrabeLioSdkProvider.provideDrabeLioSdk(component.getServiceComponent());

          case 51:
          return StoreRepositoryProvider.provideStoreRepository(component.getServiceComponent(), (DelegatingUserStoreRepository) component.userStoreRepositoryProvider.get());

          case 52:
          return ScheduleSourceProvider.provideScheduleProvider(component.getServiceComponent());

          case 53:
          // Reads the favorites service (54) as AppComponent. Id 54 takes the application context,
          // the authenticated client and the API config (55), which is built from the base URL.
          return CartServiceAccessor.getCartService(component.getServiceComponent(), (AppComponent) component.favoritesServiceProvider.get());

          case 54:
          return RepositoryAccessor.getRepository(component.getServiceComponent(), ApplicationContextModule_ProvideContextFactory.provideContext(component.getApplicationContextModule()), (OkHttpClient) component.authenticatedClientProvider.get(), (ApiConfig) component.favoritesEndpointProvider.get());

          case 55:
          return ApiConfigAccessor.getApiConfig(component.getAppConfigModule(), (String) component.baseUrlProvider.get());

          case 56:
          return AppConfigProvider.provideAppConfig(component.getAppConfigModule());

          case 57:
          // Another reader of the user-store repository (1); view models 12 and 21 receive it.
          return FavoriteStoreRepositoryAccessor.getFavoriteStoreRepository(component.getServiceComponent(), (DelegatingUserStoreRepository) component.userStoreRepositoryProvider.get());

          case 58:
          // The promo config is memoized here, so the repeated reads in provideElsaTorApi and
          // provideElsaTorRepository all get this same instance.
          return ElsaTorConfigProvider.provideElsaTorConfig(component.getAppConfigModule(), (String) component.baseUrlProvider.get());

          case 59:
          return StoreManagerProvider.provideStoreManager(component.getServiceComponent());

          case 60:
          // Takes Gson from GsonAccessor with the service component, not from GsonProvider with
          // the app module as cases 3, 8 and 49 do.
          return RemoteConfigProvider.provideRemoteConfig(component.getServiceComponent(), GsonAccessor.getGson(component.getServiceComponent()));

          // Reached only by an id outside 0–60. All 61 ids assigned by the initialize methods have
          // cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the app component and the activity components. It creates ActivityCBuilders that
   * carry it along, and view-model builders receive it through the activity component. Its only
   * binding of its own is the retained lifecycle, which is memoized per instance.
   */
  private static final class ActivityRetainedCImpl extends PartialComponentBase {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl self = this;

    /**
     * Memoized, so every getActivityRetainedLifecycle() call on one retained component returns the
     * same object.
     */
    Provider scopeProvider;

    ActivityRetainedCImpl(AppComponentImpl component, SavedStateHandleHolder module) {
      this.component = component;

      // self is set by its field initializer before this body runs, so initialize hands a non-null
      // reference to the provider.
      initialize(module);
    }

    private void initialize(final SavedStateHandleHolder module) {
      this.scopeProvider = DoubleCheck.provider(new SwitchingProvider(component, self, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call, all pointing at this retained component.
      return new ActivityCBuilder(component, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Each call reads scopeProvider, the field set in initialize(); the result is cast to
      // ActivityRetainedLifecycle.
      return (ActivityRetainedLifecycle) scopeProvider.get();
    }

    /**
     * Uses the same id switch as the app component, with one case. Case 0 reads neither stored
     * component.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl component;

      private final ActivityRetainedCImpl self;

      private final int id;

      SwitchingProvider(AppComponentImpl component, ActivityRetainedCImpl self, int id) {
        this.component = component;
        this.self = self;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Calls the library's lifecycle factory with no arguments; the DoubleCheck wrapper keeps
          // the first result.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It injects activities with app-level singletons, hands out fragment
   * builders, and produces the view-model factory used by activities and, through FragmentCImpl,
   * by their fragments. It defines no providers of its own; every value comes from the app
   * component's fields.
   */
  private static final class ActivityCImpl extends AppComponentBase {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    private final ActivityCImpl self = this;

    ActivityCImpl(AppComponentImpl component,
        ActivityRetainedCImpl activityRetained, Activity activityParam) {
      this.component = component;
      this.activityRetained = activityRetained;

    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder carries this activity component, so fragments route their view-model
      // lookups back here.
      return new FragmentCBuilder(component, activityRetained, self);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds both the key map and a ViewModelCBuilder on every call. Each factory therefore
      // starts a separate view-model component whose 24 providers are not shared with any other
      // call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(activityInjectorMap(), new ViewModelCBuilder(component, activityRetained));
    }

    /**
     * Returns without reading any provider, like the ScreenResolutionActivity method below, so
     * neither activity receives values from this graph.
     */
    @Override
    public void injectAddFavoriteOrderActivity(AddFavoriteOrderActivity arg0) {
    }

    @Override
    public void injectAddCreditCardActivity(AddCreditCardActivity arg0) {
      injectAddCreditCard(arg0);
    }

    @Override
    public void injectForcedUpdateActivity(ForcedUpdateActivity arg0) {
      injectForcedUpdate(arg0);
    }

    @Override
    public void injectAddGiftCardActivity(AddGiftCardActivity arg0) {
      injectAddGiftCard(arg0);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity arg0) {
      injectForgotPassword(arg0);
    }

    @Override
    public void injectUpdatePasswordActivity(UpdatePasswordActivity arg0) {
      injectUpdatePassword(arg0);
    }

    @Override
    public void injectScreenResolutionActivity(ScreenResolutionActivity arg0) {
    }

    @Override
    public void injectSignUp(AppSignUpActivity arg0) {
      injectAppSignUp(arg0);
    }

    @Override
    public void injectSelectFavoriteStoreActivity(SelectFavoriteStoreActivity arg0) {
      injectSelectFavoriteStore(arg0);
    }

    @Override
    public void injectLogIn(AppLogInActivity arg0) {
      injectAppLogIn(arg0);
    }

    @Override
    public void injectActivity(OnBoardingActivity arg0) {
      injectOnBoarding(arg0);
    }

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboard(arg0);
    }

    // Keys of the view models that may be created for this activity.
    public Map activityInjectorMap() {
      // Builds a new map on each call. Guava's ImmutableMap builder throws
      // IllegalArgumentException at build() on a duplicate key, so a repeated key fails on the
      // first factory request. The size 24 is a capacity hint, not a limit, and the 24 entries
      // follow the same order as getHiltViewModelMap.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(24)
          .put(CreditCardViewModelKey.key, CreditCardViewModelKeyProvider.provide())
          .put(OrderViewModelKey.key, OrderViewModelKeyProvider.provide())
          .put(AddGiftCardViewModelKey.key, AddGiftCardViewModelKeyProvider.provide())
          .put(UserProfileViewModelKey.key, UserProfileViewModelKeyProvider.provide())
          .put(OrderAddViewModelKey.key, OrderAddViewModelKeyProvider.provide())
          .put(CheckoutViewModelKey.key, CheckoutViewModelKeyProvider.provide())
          .put(WaitlistViewModelKey.key, WaitlistViewModelKeyProvider.provide())
          .put(MenuViewModelKey.key, MenuViewModelKeyProvider.provide())
          .put(DashboardViewModelKey.key, DashboardViewModelKeyProvider.provide())
          .put(DeliveryViewModelKey.key, DeliveryViewModelKeyProvider.provide())
          .put(FavoritesViewModelKey.key, FavoritesViewModelKeyProvider.provide())
          .put(JoinWaitlistViewModelKey.key, JoinWaitlistViewModelKeyProvider.provide())
          .put(StoreLocatorViewModelKey.key, StoreLocatorViewModelKeyProvider.provide())
          .put(FeaturedCarouselViewModelKey.key, FeaturedCarouselViewModelKeyProvider.provide())
          .put(AppSettingsViewModelKey.key, AppSettingsViewModelKeyProvider.provide())
          .put(PromoViewModelKey.key, PromoViewModelKeyProvider.provide())
          .put(CheckoutTimesViewModelKey.key, CheckoutTimesViewModelKeyProvider.provide())
          .put(ProductModifierViewModelKey.key, ProductModifierViewModelKeyProvider.provide())
          .put(MaintenanceViewModelKey.key, MaintenanceViewModelKeyProvider.provide())
          .put(ForcedUpdateViewModelKey.key, ForcedUpdateViewModelKeyProvider.provide())
          .put(DashboardOrderViewModelKey.key, DashboardOrderViewModelKeyProvider.provide())
          .put(StoreDetailViewModelKey.key, StoreDetailViewModelKeyProvider.provide())
          .put(DashboardWaitlistViewModelKey.key, DashboardWaitlistViewModelKeyProvider.provide())
          .put(WalletViewModelKey.key, WalletViewModelKeyProvider.provide())
          .build());
    }

    /**
     * Each activity helper passes one or two memoized values through static setters and returns
     * the instance, which the public inject methods discard.
     */
    private DashboardActivity injectDashboard(DashboardActivity instance) {
      DashboardInjection.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private AppLogInActivity injectAppLogIn(AppLogInActivity instance) {
      LogInActivityInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPassword(ForgotPasswordActivity instance) {
      ForgotPasswordInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private ForcedUpdateActivity injectForcedUpdate(ForcedUpdateActivity instance) {
      // The message is the forced update string from provider 28, which is derived from the app config
      // module and the application context.
      ForcedUpdateUtils.injectAppStorePageLink(instance, (String) component.forcedUpdateStringProvider.get());
      return instance;
    }

    private AddCreditCardActivity injectAddCreditCard(AddCreditCardActivity instance) {
      AddCreditCardInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private AddGiftCardActivity injectAddGiftCard(AddGiftCardActivity instance) {
      // The gift card activity is the only activity that takes the auth repository (29). Reading
      // it first also builds the payment methods service (30).
      AddGiftCardInjector.injectAuthRepository(instance, (AuthRepository) component.authRepositoryProvider.get());
      AddGiftCardInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private AppSignUpActivity injectAppSignUp(AppSignUpActivity instance) {
      SignUpActivityInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      // The store cache (14) read here is the same instance the application and the user-store
      // repository received.
      SignUpActivityInjector.injectStoreCache(instance, (StoreCache) component.storeCacheProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoarding(OnBoardingActivity instance) {
      // Onboarding gets the shared preferences object, the AppPreferences built in case 20.
      OnBoardingInjections.injectPreferencesRepository(instance, (PreferencesRepository) component.preferencesRepositoryProvider.get());
      return instance;
    }

    private UpdatePasswordActivity injectUpdatePassword(UpdatePasswordActivity instance) {
      UpdatePasswordInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private SelectFavoriteStoreActivity injectSelectFavoriteStore(
        SelectFavoriteStoreActivity instance) {
      SelectFavoriteStoreInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment component that owns no providers. Each injection method pulls app-level
   * singletons through the component reference, and view-model factories come from the enclosing
   * activity component.
   */
  private static final class FragmentCImpl extends FeatureComponentBase {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    private final ActivityCImpl activityC;

    private final FragmentCImpl self = this;

    FragmentCImpl(AppComponentImpl component,
        ActivityRetainedCImpl activityRetained, ActivityCImpl activityC, Fragment fragmentParam) {
      this.component = component;
      this.activityRetained = activityRetained;
      this.activityC = activityC;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so each call still builds a new key map and
      // view-model builder there.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectCheckoutSignUpFragment(CheckoutSignUpFragment arg0) {
      injectCheckoutSignUp(arg0);
    }

    @Override
    public void inject(OrderTimeSelectionFragment arg0) {
      injectOrderTimeSelection(arg0);
    }

    /**
     * OffersWallet, AddOffer, Favorites, FavoriteViewAll, the vehicle modal, ConfirmWaitlistTime,
     * ManageAddresses and the four PDP fragments all have inject methods that read no provider.
     */
    @Override
    public void inject(OffersWalletFragment arg0) {
    }

    @Override
    public void injectPDPMiddleFragment(PDPMiddleFragment arg0) {
    }

    @Override
    public void inject(AlleVexFragment arg0) {
      injectAlleVex(arg0);
    }

    @Override
    public void injectOnBoardingSecondPageFragment(OnBoardingSecondPageFragment arg0) {
      injectOnBoardingSecondPage(arg0);
    }

    @Override
    public void inject(ProductListFragment arg0) {
      injectProductList(arg0);
    }

    @Override
    public void injectSelectFavoriteStoreFragment(SelectFavoriteStoreFragment arg0) {
      injectSelectFavoriteStore(arg0);
    }

    @Override
    public void injectComponent(LocationSearchDialogFragment arg0) {
      injectLocationSearchDialog(arg0);
    }

    @Override
    public void injectStartOrderTimeSelectionFragment(StartOrderTimeSelectionFragment arg0) {
      injectStartOrderTimeSelection(arg0);
    }

    @Override
    public void injectFragment(LocationSearchFragment arg0) {
      injectLocationSearch(arg0);
    }

    @Override
    public void injectCrossSellDialogFragment(CrossSellDialogFragment arg0) {
      injectCrossSellDialog(arg0);
    }

    @Override
    public void inject(DashboardStartOrderFragment arg0) {
      injectDashboardStartOrder(arg0);
    }

    @Override
    public void injectOrderDetail(OrderDetailFragment arg0) {
      injectOrderDetailFragment(arg0);
    }

    @Override
    public void bindFragment(DashboardHomeFragment arg0) {
      injectDashboardHome(arg0);
    }

    @Override
    public void inject(WaitlistSuccessFragment arg0) {
      injectWaitlistSuccess(arg0);
    }

    @Override
    public void inject(AddOfferFragment arg0) {
    }

    @Override
    public void bind(ManagePaymentMethodsFragment arg0) {
      injectManagePaymentMethods(arg0);
    }

    @Override
    public void injectChangeStoreFragment(ChangeStoreFragment arg0) {
      injectChangeStore(arg0);
    }

    @Override
    public void injectAppProfileFragment(AppProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    @Override
    public void injectInto(DashboardRecentOrdersFragment arg0) {
      injectDashboardRecentOrders(arg0);
    }

    @Override
    public void inject(SearchPageFragment arg0) {
      injectLocationSearchPage(arg0);
    }

    @Override
    public void injectPDPStartFragment(PDPStartFragment arg0) {
    }

    @Override
    public void injectFragment(DeliveryAddressSearchFragment arg0) {
      injectDeliveryAddressSearch(arg0);
    }

    @Override
    public void injectAutocompleteFragment(AutocompleteFragment arg0) {
      injectSearchFragment(arg0);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment arg0) {
      injectCheckout(arg0);
    }

    @Override
    public void injectOnBoardingFirstPageFragment(OnBoardingFirstPageFragment arg0) {
      injectFirstPage(arg0);
    }

    @Override
    public void injectBasketFragment(BasketFragment arg0) {
      injectBasket(arg0);
    }

    @Override
    public void injectDialog(AppReviewDialog arg0) {
      injectAppReviewDialog(arg0);
    }

    @Override
    public void inject(FavoriteViewAllFragment arg0) {
    }

    @Override
    public void injectElvetroVehicleModalFragment(ElvetroVehicleModalFragment arg0) {
    }

    @Override
    public void injectCheckoutSuccess(CheckoutSuccessFragment arg0) {
      injectCheckoutSuccessFragment(arg0);
    }

    @Override
    public void injectAppSettingsFragment(AppSettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    @Override
    public void injectMenuFragment(MenuFragment arg0) {
      injectMenu(arg0);
    }

    @Override
    public void injectFragment(NegativeFeedbackDialog arg0) {
      injectNegativeFeedbackDialog(arg0);
    }

    @Override
    public void inject(FavoritesFragment arg0) {
    }

    @Override
    public void inject(JoinWaitlistFragment arg0) {
      injectJoinWaitlist(arg0);
    }

    @Override
    public void injectPDPNestedOptionsFragment(PDPNestedOptionsFragment arg0) {
    }

    @Override
    public void injectFragment(MainMenuFragment arg0) {
      injectMainMenu(arg0);
    }

    @Override
    public void inject(ConfirmWaitlistTimeFragment arg0) {
    }

    @Override
    public void injectPDPReviewFragment(PDPReviewFragment arg0) {
    }

    @Override
    public void injectOnBoardingLocationFragment(OnBoardingLocationFragment arg0) {
      injectSummarySheet(arg0);
    }

    @Override
    public void inject(StoreDetailFragment arg0) {
      injectStoreDetail(arg0);
    }

    @Override
    public void injectManageAddressesFragment(ManageAddressesFragment arg0) {
    }

    @Override
    public void inject(DashboardStoreSearchFragment arg0) {
      injectDashboardStoreSearch(arg0);
    }

    private CheckoutSignUpFragment injectCheckoutSignUp(CheckoutSignUpFragment instance) {
      // Checkout sign-up receives the event logger and the store cache, the same pair the sign-up
      // activity gets.
      CheckoutSignUpInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      CheckoutSignUpInjector.injectStoreCache(instance, (StoreCache) component.storeCacheProvider.get());
      return instance;
    }

    private OrderTimeSelectionFragment injectOrderTimeSelection(OrderTimeSelectionFragment instance) {
      // This fragment and StartOrderTimeSelectionFragment both hand the event logger to
      // FragmentFactories.setFactory.
      FragmentFactories.setFactory(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private AlleVexFragment injectAlleVex(AlleVexFragment instance) {
      FragmentMemberInjector.injectParticleEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private OnBoardingSecondPageFragment injectOnBoardingSecondPage(OnBoardingSecondPageFragment instance) {
      SecondPageInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private ProductListFragment injectProductList(ProductListFragment instance) {
      ProductListFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private SelectFavoriteStoreFragment injectSelectFavoriteStore(
        SelectFavoriteStoreFragment instance) {
      // Five screens receive this same four-value set through InjectionSetters: map-view factory,
      // place-search-view factory, event logger and config store. Keep the five in step when the set
      // changes.
      InjectionSetters.injectMapViewFactory(instance, (MapViewFactory) component.mapViewFactoryProvider.get());
      InjectionSetters.injectAutoCompleteViewFactory(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      InjectionSetters.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      InjectionSetters.injectPermissionsRepository(instance, (ConfigStore) component.configStoreProvider.get());
      return instance;
    }

    private LocationSearchDialogFragment injectLocationSearchDialog(
        LocationSearchDialogFragment instance) {
      // The location search dialog takes only the preferences repository, not the four-value set
      // that LocationSearchFragment receives.
      ProviderSetters.injectPreferencesRepository(instance, (PreferencesRepository) component.preferencesRepositoryProvider.get());
      return instance;
    }

    private StartOrderTimeSelectionFragment injectStartOrderTimeSelection(
        StartOrderTimeSelectionFragment instance) {
      FragmentFactories.setFactory(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private LocationSearchFragment injectLocationSearch(LocationSearchFragment instance) {
      InjectionSetters.injectMapViewFactory(instance, (MapViewFactory) component.mapViewFactoryProvider.get());
      InjectionSetters.injectAutoCompleteViewFactory(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      InjectionSetters.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      InjectionSetters.injectPermissionsRepository(instance, (ConfigStore) component.configStoreProvider.get());
      return instance;
    }

    private CrossSellDialogFragment injectCrossSellDialog(CrossSellDialogFragment instance) {
      CrossSellDialogFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private DashboardStartOrderFragment injectDashboardStartOrder(
        DashboardStartOrderFragment instance) {
      InjectionSetters.injectMapViewFactory(instance, (MapViewFactory) component.mapViewFactoryProvider.get());
      InjectionSetters.injectAutoCompleteViewFactory(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      InjectionSetters.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      InjectionSetters.injectPermissionsRepository(instance, (ConfigStore) component.configStoreProvider.get());
      return instance;
    }

    private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
      OrderDetailFactoryInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private DashboardHomeFragment injectDashboardHome(DashboardHomeFragment instance) {
      // The dashboard home fragment receives only the event logger.
      DashboardHomeInjector.setFragmentDependency(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private WaitlistSuccessFragment injectWaitlistSuccess(WaitlistSuccessFragment instance) {
      // Waitlist success reads three providers: store service (36), waitlist state (37) and the event
      // logger.
      WaitlistSuccessFragmentFieldSetter.injectStoreRepository(instance, (StoreRepository) component.storeServiceProvider.get());
      WaitlistSuccessFragmentFieldSetter.injectTracker(instance, (WaitlistState) component.waitlistStateProvider.get());
      WaitlistSuccessFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private ManagePaymentMethodsFragment injectManagePaymentMethods(
        ManagePaymentMethodsFragment instance) {
      ManagePaymentMethodsFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private ChangeStoreFragment injectChangeStore(ChangeStoreFragment instance) {
      InjectionSetters.injectMapViewFactory(instance, (MapViewFactory) component.mapViewFactoryProvider.get());
      InjectionSetters.injectAutoCompleteViewFactory(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      InjectionSetters.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      InjectionSetters.injectPermissionsRepository(instance, (ConfigStore) component.configStoreProvider.get());
      return instance;
    }

    private AppProfileFragment injectProfileFragment(AppProfileFragment instance) {
      AppProfileInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private DashboardRecentOrdersFragment injectDashboardRecentOrders(DashboardRecentOrdersFragment instance) {
      FragmentFactoryInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private SearchPageFragment injectLocationSearchPage(SearchPageFragment instance) {
      PageFieldInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private DeliveryAddressSearchFragment injectDeliveryAddressSearch(
        DeliveryAddressSearchFragment instance) {
      // Delivery address search receives only the place-search view factory (34), without the
      // map-view factory (33).
      DeliveryAddressInjection.injectDependency(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      return instance;
    }

    private AutocompleteFragment injectSearchFragment(AutocompleteFragment instance) {
      // The autocomplete string comes from provider 35, which is derived from the app config
      // module alone.
      AutocompleteInjector.injectAutocompleteString(instance, (String) component.autocompleteStringProvider.get());
      return instance;
    }

    private CheckoutFragment injectCheckout(CheckoutFragment instance) {
      CheckoutFragmentInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private BasketFragment injectBasket(BasketFragment instance) {
      BasketFragmentInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      // Once the application has been injected, this returns the same user repository instance the
      // application received.
      BasketFragmentInjector.injectUserRepository(instance, (UserRepository) component.userRepositoryProvider.get());
      return instance;
    }

    private AppReviewDialog injectAppReviewDialog(AppReviewDialog instance) {
      // The review dialog receives the user repository (24), analytics (32) and the event
      // logger.
      ViewModelInjectors.injectUserRepository(instance, (UserRepository) component.userRepositoryProvider.get());
      ViewModelInjectors.injectAnalytics(instance, (Analytics) component.analyticsProvider.get());
      // The event logger is read last, after the user repository and analytics (32) have been set.
      ViewModelInjectors.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private CheckoutSuccessFragment injectCheckoutSuccessFragment(
        CheckoutSuccessFragment instance) {
      CheckoutSuccessFragmentInjector.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private AppSettingsFragment injectSettingsFragment(AppSettingsFragment instance) {
      AppSettingsInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private MenuFragment injectMenu(MenuFragment instance) {
      MenuFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private NegativeFeedbackDialog injectNegativeFeedbackDialog(NegativeFeedbackDialog instance) {
      // Receives the feedback handler (31), read as AppReviewActions; no other screen here reads
      // 31.
      FragmentFactoryInjection.injectAppReviewActions(instance, (AppReviewActions) component.feedbackHandlerProvider.get());
      return instance;
    }

    private JoinWaitlistFragment injectJoinWaitlist(JoinWaitlistFragment instance) {
      JoinWaitlistFragmentFieldSetter.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private MainMenuFragment injectMainMenu(MainMenuFragment instance) {
      MainMenuFragmentFieldSetter.injectTracker(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private OnBoardingLocationFragment injectSummarySheet(OnBoardingLocationFragment instance) {
      LocationPageInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private StoreDetailFragment injectStoreDetail(StoreDetailFragment instance) {
      StoreDetailInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private OnBoardingFirstPageFragment injectFirstPage(OnBoardingFirstPageFragment instance) {
      FirstPageInjector.injectEventLogger(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      return instance;
    }

    private DashboardStoreSearchFragment injectDashboardStoreSearch(
        DashboardStoreSearchFragment instance) {
      InjectionSetters.injectMapViewFactory(instance, (MapViewFactory) component.mapViewFactoryProvider.get());
      InjectionSetters.injectAutoCompleteViewFactory(instance, (AutoCompleteViewFactory) component.autoCompleteViewFactoryProvider.get());
      InjectionSetters.injectMParticleAnalytics(instance, (MParticleEventLogger) component.eventLoggerProvider.get());
      InjectionSetters.injectPermissionsRepository(instance, (ConfigStore) component.configStoreProvider.get());
      return instance;
    }
  }

  /**
   * One view-model component per ViewModelCBuilder.build(). It maps each view-model key to a
   * provider that constructs that view model from app-level singletons. The only state shared
   * between view models is the constructor arguments drawn from the app component's memoized
   * fields.
   */
  private static final class ViewModelCImpl extends ModuleComponentBase {
    private final AppComponentImpl component;

    private final ActivityRetainedCImpl activityRetained;

    private final ViewModelCImpl self = this;

    Provider creditCardViewModelProvider;

    Provider orderViewModelProvider;

    Provider addGiftCardViewModelProvider;

    Provider userProfileViewModelProvider;

    Provider orderAddViewModelProvider;

    Provider checkoutViewModelProvider;

    Provider waitlistViewModelProvider;

    Provider menuViewModelProvider;

    Provider dashboardViewModelProvider;

    Provider deliveryViewModelProvider;

    Provider favoritesViewModelProvider;

    Provider joinWaitlistViewModelProvider;

    Provider storeLocatorViewModelProvider;

    Provider mellaZoViewModelProvider;

    Provider appSettingsViewModelProvider;

    Provider promoViewModelProvider;

    Provider checkoutTimesViewModelProvider;

    Provider productModifierViewModelProvider;

    Provider maintenanceViewModelProvider;

    Provider forcedUpdateViewModelProvider;

    Provider dashboardOrderViewModelProvider;

    Provider storeDetailViewModelProvider;

    Provider dashboardWaitlistViewModelProvider;

    Provider walletViewModelProvider;

    ViewModelCImpl(AppComponentImpl component, ActivityRetainedCImpl activityRetained,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle scopeParam) {
      this.component = component;
      this.activityRetained = activityRetained;

      // The providers are created here once per component, and getHiltViewModelMap hands out these
      // same objects on every call.
      initializeViewModels(savedStateHandleParam, scopeParam);
    }

    /**
     * Unlike the app-level providers, these are stored as bare SwitchingProviders and are not
     * passed through DoubleCheck.provider. Each get() on them reaches a case that calls new, so every request
     * builds a fresh view model. Ids 0 to 23 match the order of both key maps.
     */
    private void initializeViewModels(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle scopeParam) {
      this.creditCardViewModelProvider = new SwitchingProvider(component, activityRetained, self, 0);
      this.orderViewModelProvider = new SwitchingProvider(component, activityRetained, self, 1);
      this.addGiftCardViewModelProvider = new SwitchingProvider(component, activityRetained, self, 2);
      this.userProfileViewModelProvider = new SwitchingProvider(component, activityRetained, self, 3);
      this.orderAddViewModelProvider = new SwitchingProvider(component, activityRetained, self, 4);
      this.checkoutViewModelProvider = new SwitchingProvider(component, activityRetained, self, 5);
      this.waitlistViewModelProvider = new SwitchingProvider(component, activityRetained, self, 6);
      this.menuViewModelProvider = new SwitchingProvider(component, activityRetained, self, 7);
      this.dashboardViewModelProvider = new SwitchingProvider(component, activityRetained, self, 8);
      this.deliveryViewModelProvider = new SwitchingProvider(component, activityRetained, self, 9);
      this.favoritesViewModelProvider = new SwitchingProvider(component, activityRetained, self, 10);
      this.joinWaitlistViewModelProvider = new SwitchingProvider(component, activityRetained, self, 11);
      this.storeLocatorViewModelProvider = new SwitchingProvider(component, activityRetained, self, 12);
      this.mellaZoViewModelProvider = new SwitchingProvider(component, activityRetained, self, 13);
      this.appSettingsViewModelProvider = new SwitchingProvider(component, activityRetained, self, 14);
      this.promoViewModelProvider = new SwitchingProvider(component, activityRetained, self, 15);
      this.checkoutTimesViewModelProvider = new SwitchingProvider(component, activityRetained, self, 16);
      this.productModifierViewModelProvider = new SwitchingProvider(component, activityRetained, self, 17);
      this.maintenanceViewModelProvider = new SwitchingProvider(component, activityRetained, self, 18);
      this.forcedUpdateViewModelProvider = new SwitchingProvider(component, activityRetained, self, 19);
      this.dashboardOrderViewModelProvider = new SwitchingProvider(component, activityRetained, self, 20);
      this.storeDetailViewModelProvider = new SwitchingProvider(component, activityRetained, self, 21);
      this.dashboardWaitlistViewModelProvider = new SwitchingProvider(component, activityRetained, self, 22);
      this.walletViewModelProvider = new SwitchingProvider(component, activityRetained, self, 23);
    }

    @Override
    public Map getHiltViewModelMap() {
      // Each call builds a new map, but the values are the provider fields set in
      // initializeViewModels, so two lookups of one key return the same provider. Calling get() on
      // that provider still constructs a new view model. A duplicate key makes build() throw
      // IllegalArgumentException.
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>builderWithExpectedSize(24)
          .put(CreditCardViewModelBindsKey.key, creditCardViewModelProvider)
          .put(OrderViewModelBindsKey.key, orderViewModelProvider)
          .put(AddGiftCardViewModelBindsKey.key, addGiftCardViewModelProvider)
          .put(UserProfileViewModelBindsKey.key, userProfileViewModelProvider)
          .put(OrderAddViewModelBindsKey.key, orderAddViewModelProvider)
          .put(CheckoutViewModelBindsKey.key, checkoutViewModelProvider)
          .put(WaitlistViewModelBindsKey.key, waitlistViewModelProvider)
          .put(MenuViewModelBindsKey.key, menuViewModelProvider)
          .put(DashboardViewModelBindsKey.key, dashboardViewModelProvider)
          .put(DeliveryViewModelBindsKey.key, deliveryViewModelProvider)
          .put(FavoritesViewModelBindsKey.key, favoritesViewModelProvider)
          .put(JoinWaitlistViewModelBindsKey.key, joinWaitlistViewModelProvider)
          .put(StoreLocatorViewModelBindsKey.key, storeLocatorViewModelProvider)
          .put(FeaturedCarouselViewModelBindsKey.key, mellaZoViewModelProvider)
          .put(AppSettingsViewModelBindsKey.key, appSettingsViewModelProvider)
          .put(PromoViewModelBindsKey.key, promoViewModelProvider)
          .put(CheckoutTimesViewModelBindsKey.key, checkoutTimesViewModelProvider)
          .put(ProductModifierViewModelBindsKey.key, productModifierViewModelProvider)
          .put(MaintenanceViewModelBindsKey.key, maintenanceViewModelProvider)
          .put(ForcedUpdateViewModelBindsKey.key, forcedUpdateViewModelProvider)
          .put(DashboardOrderViewModelBindsKey.key, dashboardOrderViewModelProvider)
          .put(StoreDetailViewModelBindsKey.key, storeDetailViewModelProvider)
          .put(DashboardWaitlistViewModelBindsKey.key, dashboardWaitlistViewModelProvider)
          .put(WalletViewModelBindsKey.key, walletViewModelProvider)
          .build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // Returns an empty map, so no view model is created through an assisted factory here.
      return ImmutableMap.of();
    }

    /**
     * Cases read app-level fields through component and follow the same id-to-case scheme as the
     * app component's switch.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl component;

      private final ActivityRetainedCImpl activityRetained;

      private final ViewModelCImpl self;

      private final int id;

      SwitchingProvider(AppComponentImpl component, ActivityRetainedCImpl activityRetained,
          ViewModelCImpl self, int id) {
        this.component = component;
        this.activityRetained = activityRetained;
        this.self = self;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Reads the wrapped user repository (38) rather than 24.
          return new CreditCardViewModel((UserRepository) component.serviceUserRepositoryProvider.get());

          case 1:
          return new OrderViewModel((FavoriteOrderManager) component.favoriteOrderManagerProvider.get());

          case 2:
          return new AddGiftCardViewModel((AuthRepository) component.authRepositoryProvider.get());

          case 3:
          // Reads the user repository (24), the store service (36) and the event logger. The first
          // read of 36 builds the user-store chain if nothing earlier did.
          return new UserProfileViewModel((UserRepository) component.userRepositoryProvider.get(), (StoreRepository) component.storeServiceProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get());

          case 4:
          // Reads the menu manager (40) and the remote data source (41); the first read of 41
          // builds 42 and 43 behind it.
          return new OrderAddViewModel((MenuManager) component.menuManagerProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get());

          case 5:
          // The only case that calls providePaymentOrderService, so each new checkout view model
          // runs that method again. The method reads the memoized 45 and 49.
          return new CheckoutViewModel((UserRepository) component.userRepositoryProvider.get(), (BasketManager) component.basketManagerProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get(), component.providePaymentOrderService());

          case 6:
          // Reads the wrapped user repository (38), the waitlist repository (17), the event logger
          // and preferences.
          return new WaitlistViewModel((UserRepository) component.serviceUserRepositoryProvider.get(), (WaitlistRepository) component.waitlistRepositoryProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 7:
          // Served under MenuViewModelBindsKey. It builds the carousel-package CheckoutViewModel
          // from basket (44), SDK (50), menu (40) and preferences, a different class from case
          // 5's.
          return new app.carousel.CheckoutViewModel((BasketManager) component.basketManagerProvider.get(), (DrabeLioSdk) component.drabeLioSdkProvider.get(), (MenuManager) component.menuManagerProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 8:
          // Reads 24, the favorite order manager (39), preferences and the remote data source
          // (41), which it shares with cases 4 and 23.
          return new DashboardViewModel((UserRepository) component.userRepositoryProvider.get(), (FavoriteOrderManager) component.favoriteOrderManagerProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get());

          case 9:
          // Reads the store repository (51), the schedule (52) and the address repository (15),
          // which the application also receives.
          return new DeliveryViewModel((StoreRepository) component.storeRepositoryProvider.get(), (ScheduleProvider) component.scheduleProviderProvider.get(), (DeliveryAddressRepository) component.addressRepositoryProvider.get());

          case 10:
          // The only reader of the favorite repository (53); the first construction also builds 54
          // and 55.
          return new FavoritesViewModel((MenuManager) component.menuManagerProvider.get(), (FavoriteRepository) component.favoriteRepositoryProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 11:
          // Takes five inputs, among them the app config (56), which no other case reads.
          return new WaitlistJoinViewModel((UserRepository) component.serviceUserRepositoryProvider.get(), (WaitlistRepository) component.waitlistRepositoryProvider.get(), (StoreRepository) component.storeServiceProvider.get(), (AppConfig) component.appConfigProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get());

          case 12:
          // The store locator reads six providers, the most of any view model here: store (51),
          // favorite stores (57), schedule (52), user (24), event logger and preferences.
          return new StoreLocatorViewModel((StoreRepository) component.storeRepositoryProvider.get(), (FavoriteStoreRepository) component.favoriteStoreRepositoryProvider.get(), (ScheduleProvider) component.scheduleProviderProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get(), (PreferencesRepository) component.preferencesRepositoryProvider.get());

          case 13:
          // Served under FeaturedCarouselViewModelBindsKey; it reads only the basket (44) and menu
          // (40) managers.
          return new MellaZoViewModel((BasketManager) component.basketManagerProvider.get(), (MenuManager) component.menuManagerProvider.get());

          case 14:
          // Served under AppSettingsViewModelBindsKey and builds NotificationViewModel from
          // preferences, user repository and logger.
          return new NotificationViewModel((PreferencesRepository) component.preferencesRepositoryProvider.get(), (UserRepository) component.userRepositoryProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get());

          case 15:
          // provideElsaTorRepository runs first, producing a new promo repository and API for this
          // view model; the memoized user repository is read after it.
          return new PromoViewModel(component.provideElsaTorRepository(), (UserRepository) component.userRepositoryProvider.get());

          case 16:
          // The only reader of the store manager (59); it also takes schedule (52) and basket
          // (44).
          return new CheckoutTimesViewModel((StoreManager2) component.storeManagerProvider.get(), (ScheduleProvider) component.scheduleProviderProvider.get(), (BasketManager) component.basketManagerProvider.get());

          case 17:
          return new ProductModifierViewModel((MenuManager) component.menuManagerProvider.get());

          case 18:
          // Cases 18 and 19 take the same two inputs, preferences and remote config (60), so both
          // view models share one RemoteConfig per app component.
          return new MaintenanceViewModel((PreferencesRepository) component.preferencesRepositoryProvider.get(), (RemoteConfig) component.remoteConfigProvider.get());

          case 19:
          return new ForcedUpdateViewModel((PreferencesRepository) component.preferencesRepositoryProvider.get(), (RemoteConfig) component.remoteConfigProvider.get());

          case 20:
          // Served under DashboardOrderViewModelBindsKey. It builds the dashboard3-package
          // OrderViewModel, a different class from case 1's.
          return new app.dashboard3.OrderViewModel((PreferencesRepository) component.preferencesRepositoryProvider.get(), (MenuManager) component.menuManagerProvider.get());

          case 21:
          // Reads favorite stores (57) like case 12 does, but reads the store service (36) where
          // case 12 reads the store repository (51).
          return new StoreDetailViewModel((UserRepository) component.serviceUserRepositoryProvider.get(), (StoreRepository) component.storeServiceProvider.get(), (FavoriteStoreRepository) component.favoriteStoreRepositoryProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get());

          case 22:
          // Reads the user repository (24) where case 6 reads 38, and the store repository (51)
          // where case 11 reads 36.
          return new app.dashboard3.WaitlistViewModel((UserRepository) component.userRepositoryProvider.get(), (WaitlistRepository) component.waitlistRepositoryProvider.get(), (StoreRepository) component.storeRepositoryProvider.get(), (MParticleEventLogger) component.eventLoggerProvider.get());

          case 23:
          // Reads the remote data source (41) and the store service (36) along with the user
          // repository (24).
          return new WalletViewModel((UserRepository) component.userRepositoryProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get(), (StoreRepository) component.storeServiceProvider.get());

          // Ids outside 0–23 throw AssertionError; the 24 fields use exactly ids 0–23.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
