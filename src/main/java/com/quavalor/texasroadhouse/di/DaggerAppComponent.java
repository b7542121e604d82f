/*
 * Builds one object graph from an AppModule and uses it to fill fields on the main activity and
 * many fragments. Building must go through Builder: build() rejects a missing module, and the
 * constructor then wraps two module factories in caching providers, one for SharedPreferences and
 * one for ApiService. Each public inject overload sends its argument to a private helper, and that
 * helper passes the argument and a provider value to the matching members injector. All injected
 * objects share these two providers, so every screen receives the same SharedPreferences instance
 * and the two password screens receive the same ApiService instance.
 */
package com.quavalor.texasroadhouse.di;

import android.content.SharedPreferences;

import com.quavalor.texasroadhouse.MainActivity;
import com.quavalor.texasroadhouse.MainActivity_MembersInjector;
import com.quavalor.texasroadhouse.fragments.ContactUsFragment;
import com.quavalor.texasroadhouse.fragments.FavLocationFragment;
import com.quavalor.texasroadhouse.fragments.FavLocationFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.ForgotPasswordFragment;
import com.quavalor.texasroadhouse.fragments.ForgotPasswordFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.ForgotPasswordSecurityQuestion;
import com.quavalor.texasroadhouse.fragments.ForgotPasswordSecurityQuestion_MembersInjector;
import com.quavalor.texasroadhouse.fragments.HomeFragment;
import com.quavalor.texasroadhouse.fragments.HomeFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.LogInFragment;
import com.quavalor.texasroadhouse.fragments.LogInFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.MainLoginFragment;
import com.quavalor.texasroadhouse.fragments.MainSignUpFragment;
import com.quavalor.texasroadhouse.fragments.MainSignUpFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.ManageAccountFragment;
import com.quavalor.texasroadhouse.fragments.ManageAccountFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.SearchRoadhouseFragment;
import com.quavalor.texasroadhouse.fragments.SearchRoadhouseFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.SignUpWithEmailFragment;
import com.quavalor.texasroadhouse.fragments.SignUpWithEmailFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.StoreInfoFragment;
import com.quavalor.texasroadhouse.fragments.StoreInfoFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.UpdateAccountFragment;
import com.quavalor.texasroadhouse.fragments.UpdateAccountFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.WebViewFragment;
import com.quavalor.texasroadhouse.fragments.WebViewFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.PayConfirmationFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.PayConfirmationFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.mobilepay.SurveyFragment;
import com.quavalor.texasroadhouse.fragments.mobilepay.SurveyFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment;
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.GiftCardOrderPayment;
import com.quavalor.texasroadhouse.fragments.order.GiftCardOrderPayment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment;
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.ItemCustomizeFragment;
import com.quavalor.texasroadhouse.fragments.order.ItemCustomizeFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.ItemDetailFragment;
import com.quavalor.texasroadhouse.fragments.order.ItemDetailFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.OrderHistoryFragment;
import com.quavalor.texasroadhouse.fragments.order.OrderHistoryFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment;
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment;
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.order.ThankYouFragment;
import com.quavalor.texasroadhouse.fragments.order.ThankYouFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.rewards.RewardScanFragment;
import com.quavalor.texasroadhouse.fragments.rewards.RewardScanFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.rewards.RewardSelectedFragment;
import com.quavalor.texasroadhouse.fragments.rewards.RewardSelectedFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment;
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.rewards.ViewActivityRewardsFragment;
import com.quavalor.texasroadhouse.fragments.rewards.ViewActivityRewardsFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment;
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment;
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment_MembersInjector;
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListFragment;
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListFragment_MembersInjector;
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment;
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment_MembersInjector;
import com.quavalor.texasroadhouse.retrofit.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with exactly two scoped bindings. Instances come only from
 * Builder.build(), because the constructor is private. One component holds one cached
 * SharedPreferences and one cached ApiService. A second component built from another Builder gets
 * its own providers, so its instances are not shared with the first.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once by initialize() and read by the activity helper and every fragment helper except the
   * two that take ApiService. Because DoubleCheck caches the first result, all of those callers
   * get one SharedPreferences object.
   */
  public Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Read by getNSRApiService() and by the two forgot-password helpers. DoubleCheck means the
   * factory runs at most once for the life of this component.
   */
  public Provider<ApiService> provideApiServiceNSRProvider;

  /**
   * Runs initialize() at once, so both providers are set before any inject or getter call can
   * reach them. A component can never exist with null providers.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Entry point for building the component: callers chain appModule(...) and then build(). The
   * Builder constructor is private, so this is the only way to get a Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the module from the builder and wraps each factory with DoubleCheck.provider. The
   * wrapper does not ask the factory for anything until its own first get(), so building the
   * component does not yet create SharedPreferences or ApiService. build() has already checked
   * that the module is non-null when this runs.
   */
  private void initialize(final Builder builder) {


    // The first get() on this provider, from whichever screen is injected first, creates the
    // value, and later calls return that same cached object.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(Builder.getAppModule(builder)));
    // Built from the same module object as the preferences provider, so both bindings come from
    // one AppModule.
    this.provideApiServiceNSRProvider = DoubleCheck.provider(AppModule_ProvideApiServiceNSRFactory.create(Builder.getAppModule(builder)));
  }

  /**
   * Exposes the cached ApiService to code that is not field-injected. Example: calling this twice
   * returns the same object, and that object is also the one the two forgot-password fragments
   * receive.
   */
  @Override
  public ApiService getNSRApiService(){
    return this.provideApiServiceNSRProvider.get();
  }

  /**
   * MainActivity receives only SharedPreferences, from the shared provider.
   */
  @Override
  public void inject(MainActivity activity){
    injectMainActivity(activity);
  }

  /**
   * Takes a ContactUsFragment but sets nothing on it and does not touch either provider.
   */
  @Override
  public void inject(ContactUsFragment fragment){
    //NOOP
  }


  @Override
  public void inject(FavLocationFragment fragment){
    injectFavLocationFragment(fragment);
  }


  /**
   * One of only two fragments that receive ApiService instead of SharedPreferences.
   */
  @Override
  public void inject(ForgotPasswordFragment fragment){
    injectForgotPasswordFragment(fragment);
  }


  /**
   * Receives the same cached ApiService as ForgotPasswordFragment and getNSRApiService().
   */
  @Override
  public void inject(ForgotPasswordSecurityQuestion fragment){
    injectForgotPasswordSecurityQuestion(fragment);
  }


  /**
   * Like most overloads below, this delegates to a private helper that supplies SharedPreferences.
   * The helper returns the instance, and the overload ignores it.
   */
  @Override
  public void inject(HomeFragment fragment){
    injectHomeFragment(fragment);
  }


  @Override
  public void inject(LogInFragment fragment){
    injectLogInFragment(fragment);
  }


  /**
   * Like the ContactUsFragment overload, this sets nothing on the fragment and reads neither
   * provider.
   */
  @Override
  public void inject(MainLoginFragment fragment){
    //NOOP
  }

  @Override
  public void inject(MainSignUpFragment fragment){
    injectMainSignUpFragment(fragment);
  }


  @Override
  public void inject(ManageAccountFragment fragment){
    injectManageAccountFragment(fragment);
  }


  @Override
  public void inject(SearchRoadhouseFragment fragment){
    injectSearchRoadhouseFragment(fragment);
  }


  @Override
  public void inject(SignUpWithEmailFragment fragment){
    injectSignUpWithEmailFragment(fragment);
  }


  @Override
  public void inject(StoreInfoFragment fragment){
    injectStoreInfoFragment(fragment);
  }


  @Override
  public void inject(UpdateAccountFragment fragment){
    injectUpdateAccountFragment(fragment);
  }


  @Override
  public void inject(WebViewFragment fragment){
    injectWebViewFragment(fragment);
  }


  /**
   * The mobilepay fragments, from here through SurveyFragment, all receive the one cached
   * SharedPreferences.
   */
  @Override
  public void inject(ManageConnectedPaymentFragment fragment){
    injectManageConnectedPaymentFragment(fragment);
  }


  @Override
  public void inject(ManagePaymentFragment fragment){
    injectManagePaymentFragment(fragment);
  }


  @Override
  public void inject(PayBillFragment fragment){
    injectPayBillFragment(fragment);
  }


  @Override
  public void inject(PayConfirmationFragment fragment){
    injectPayConfirmationFragment(fragment);
  }


  @Override
  public void inject(PaymentMainFragment fragment){
    injectPaymentMainFragment(fragment);
  }


  @Override
  public void inject(SurveyFragment fragment){
    injectSurveyFragment(fragment);
  }


  /**
   * The order fragments, from here through ThankYouFragment, all receive SharedPreferences from
   * the same provider.
   */
  @Override
  public void inject(CheckOutSummaryFragment fragment){
    injectCheckOutSummaryFragment(fragment);
  }


  @Override
  public void inject(GiftCardOrderPayment fragment){
    injectGiftCardOrderPayment(fragment);
  }


  @Override
  public void inject(GuestOrderFragment fragment){
    injectGuestOrderFragment(fragment);
  }


  @Override
  public void inject(ItemCustomizeFragment fragment){
    injectItemCustomizeFragment(fragment);
  }


  @Override
  public void inject(ItemDetailFragment fragment){
    injectItemDetailFragment(fragment);
  }


  @Override
  public void inject(OrderHistoryFragment fragment){
    injectOrderHistoryFragment(fragment);
  }


  @Override
  public void inject(PaymentFragment fragment){
    injectPaymentFragment(fragment);
  }


  @Override
  public void inject(SummaryFragment fragment){
    injectSummaryFragment(fragment);
  }


  @Override
  public void inject(ThankYouFragment fragment){
    injectThankYouFragment(fragment);
  }


  /**
   * The rewards fragments all take SharedPreferences, which is the same object MainActivity holds.
   */
  @Override
  public void inject(RewardScanFragment fragment){
    injectRewardScanFragment(fragment);
  }


  @Override
  public void inject(RewardSelectedFragment fragment){
    injectRewardSelectedFragment(fragment);
  }


  @Override
  public void inject(RewardsFragment fragment){
    injectRewardsFragment(fragment);
  }


  @Override
  public void inject(ViewActivityRewardsFragment fragment){
    injectViewActivityRewardsFragment(fragment);
  }


  /**
   * The wait-list fragments, and the notification center after them, also receive only
   * SharedPreferences.
   */
  @Override
  public void inject(RequestWaitTimeFragment fragment){
    injectRequestWaitTimeFragment(fragment);
  }


  @Override
  public void inject(WaitListConfirmationFragment fragment){
    injectWaitListConfirmationFragment(fragment);
  }


  @Override
  public void inject(WaitListFragment fragment){
    injectWaitListFragment(fragment);
  }


  @Override
  public void inject(NotificationCenterFragment fragment){
    injectNotificationCenterFragment(fragment);
  }




  /**
   * Calls get() on the preferences provider. If no other screen has been injected yet, this call
   * creates the cached instance, and later calls reuse it. Returning the instance allows chaining,
   * but inject(MainActivity) discards the result.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Passes the cached preferences to the member injector's injectSharedPreferences. Some helpers
   * call injectSharedPreferences and others call injectMySharedPreferences, so each helper must
   * use the method that its own injector declares.
   */
  private FavLocationFragment injectFavLocationFragment(FavLocationFragment instance) {
    FavLocationFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The first call here, if getNSRApiService() has not run yet, creates the ApiService.
   * SharedPreferences is not provided to this fragment.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectApiService(instance, this.provideApiServiceNSRProvider.get());
    return instance;
  }

  /**
   * Uses the same provider as the helper above, so both password screens share one ApiService.
   */
  private ForgotPasswordSecurityQuestion injectForgotPasswordSecurityQuestion(ForgotPasswordSecurityQuestion instance) {
    ForgotPasswordSecurityQuestion_MembersInjector.injectApiService(instance, this.provideApiServiceNSRProvider.get());
    return instance;
  }

  /**
   * HomeFragment's injector uses the injectMySharedPreferences name. Renaming a member of this
   * kind means changing the call here to match.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private LogInFragment injectLogInFragment(LogInFragment instance) {
    LogInFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Uses injectSharedPreferences rather than injectMySharedPreferences, as its own injector
   * requires.
   */
  private MainSignUpFragment injectMainSignUpFragment(MainSignUpFragment instance) {
    MainSignUpFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ManageAccountFragment injectManageAccountFragment(ManageAccountFragment instance) {
    ManageAccountFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private SearchRoadhouseFragment injectSearchRoadhouseFragment(SearchRoadhouseFragment instance) {
    SearchRoadhouseFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private SignUpWithEmailFragment injectSignUpWithEmailFragment(SignUpWithEmailFragment instance) {
    SignUpWithEmailFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private StoreInfoFragment injectStoreInfoFragment(StoreInfoFragment instance) {
    StoreInfoFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private UpdateAccountFragment injectUpdateAccountFragment(UpdateAccountFragment instance) {
    UpdateAccountFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    WebViewFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Mobilepay helpers call different method names, injectMySharedPreferences or
   * injectSharedPreferences, but all pass the same cached object.
   */
  private ManageConnectedPaymentFragment injectManageConnectedPaymentFragment(ManageConnectedPaymentFragment instance) {
    ManageConnectedPaymentFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ManagePaymentFragment injectManagePaymentFragment(ManagePaymentFragment instance) {
    ManagePaymentFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private PayBillFragment injectPayBillFragment(PayBillFragment instance) {
    PayBillFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private PayConfirmationFragment injectPayConfirmationFragment(PayConfirmationFragment instance) {
    PayConfirmationFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private PaymentMainFragment injectPaymentMainFragment(PaymentMainFragment instance) {
    PaymentMainFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
    SurveyFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Every order-screen helper from here down calls injectSharedPreferences with the shared cached
   * instance.
   */
  private CheckOutSummaryFragment injectCheckOutSummaryFragment(CheckOutSummaryFragment instance) {
    CheckOutSummaryFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private GiftCardOrderPayment injectGiftCardOrderPayment(GiftCardOrderPayment instance) {
    GiftCardOrderPayment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private GuestOrderFragment injectGuestOrderFragment(GuestOrderFragment instance) {
    GuestOrderFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ItemCustomizeFragment injectItemCustomizeFragment(ItemCustomizeFragment instance) {
    ItemCustomizeFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
    ItemDetailFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private OrderHistoryFragment injectOrderHistoryFragment(OrderHistoryFragment instance) {
    OrderHistoryFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
    SummaryFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ThankYouFragment injectThankYouFragment(ThankYouFragment instance) {
    ThankYouFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The rewards helpers read the same provider, so a change made through preferences on one screen
   * is visible through the same object on the others.
   */
  private RewardScanFragment injectRewardScanFragment(RewardScanFragment instance) {
    RewardScanFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private RewardSelectedFragment injectRewardSelectedFragment(RewardSelectedFragment instance) {
    RewardSelectedFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private RewardsFragment injectRewardsFragment(RewardsFragment instance) {
    RewardsFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private ViewActivityRewardsFragment injectViewActivityRewardsFragment(ViewActivityRewardsFragment instance) {
    ViewActivityRewardsFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * RequestWaitTimeFragment uses injectMySharedPreferences, while the two wait-list helpers after
   * it use injectSharedPreferences.
   */
  private RequestWaitTimeFragment injectRequestWaitTimeFragment(RequestWaitTimeFragment instance) {
    RequestWaitTimeFragment_MembersInjector.injectMySharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private WaitListConfirmationFragment injectWaitListConfirmationFragment(WaitListConfirmationFragment instance) {
    WaitListConfirmationFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  private WaitListFragment injectWaitListFragment(WaitListFragment instance) {
    WaitListFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Last helper. The notification center, which lives in a different package, gets the same cached
   * preferences as every other screen.
   */
  private NotificationCenterFragment injectNotificationCenterFragment(NotificationCenterFragment instance) {
    NotificationCenterFragment_MembersInjector.injectSharedPreferences(instance, this.provideSharedPreferencesProvider.get());
    return instance;
  }



  /**
   * Collects the module before the component exists. build() is the only path that calls the
   * private DaggerAppComponent constructor, and it always checks the module first.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) stores a value. build() treats null as not set.
     */
    public AppModule appModule;

    private Builder() {
    }

    /**
     * Static accessor used by initialize() to read the module. By the time initialize() runs,
     * build() has already confirmed the value is non-null.
     */
    public static AppModule getAppModule(Builder builder) {
      return builder.appModule;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException right away on null, so a null module
     * fails here instead of at build(). Calling this twice keeps only the second module. Returns
     * this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks that a module is present, then constructs the component, and the constructor sets up
     * the providers. Calling build() twice on one Builder gives two separate components, each with
     * its own cached instances.
     */
    public AppComponent build() {
      // A Builder that never had appModule(...) called reaches this branch.
      if (appModule == null) {
        // The canonical name is that of AppModule in this package. The message reads
        // "com.quavalor.texasroadhouse.di.AppModule must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, which reads the module through getAppModule while
      // wrapping the two factories.
      return new DaggerAppComponent(this);
    }
  }
}
