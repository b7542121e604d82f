package app.di;

import com.seltatix.apps.stock.views.order.pickup.StartOrderTimeSelectionFragment_GeneratedInjector;
import startorder.StartOrderInjector;
import app.address.ManageAddressesInjector;
import app.basket.ui.BasketFragmentInjectable;
import basket3.CheckoutSignUpFragmentInjector;
import app.carousel.MenuDetailAware;
import app.carousel.MenuFragmentInjector;
import app.carousel.MenuViewAware;
import stock.change.ChangeStoreInjector;
import app.checkout.payment.CheckoutFragmentInjector;
import app.checkout.success.CheckoutSuccessInjector;
import com.seltatix.drabelio.feature.location.search.pages.PageInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.elvetro.ElvetroVehicleModalInjector;
import app.dashboard.DashboardHomeListener;
import app.delivery2.DeliveryAddressSearchFragmentInjector;
import detail.DetailInjector;
import app.dialogs.DialogInjector;
import app.dialogs.FragmentInjector;
import app.allevex.FavoriteFragmentComponent;
import app.allevex.FavoriteViewAllInjector;
import favoritestore.SelectFavoriteStoreFragmentComponent;
import app.hilt.ComponentInjector;
import app.locationsearch.DashboardStoreSearchFragmentInjector;
import map.MapInjector;
import onboarding2.OnBoardingSecondPageInjector;
import onboarding2.OnBoardingFirstPageInjector;
import onboarding2.OnBoardingLocationInjector;
import app.orders.recent.OrderDetailInjector;
import app.payments.PaymentMethodsFragmentBinder;
import app.pdp.MiddleFragmentInjector;
import app.pdp.NestedOptionsInjector;
import app.pdp.ReviewFragmentInjector;
import app.pdp.StartFragmentInjector;
import app.productlist.ProductListInjector;
import profile.ProfileFragmentInjector;
import profile2.AppSettingsFragmentInjector;
import searchpage.SearchFragmentInjector;
import storehours.StoreDetailFragmentInjector;
import app.waitlist2.ConfirmWaitlistTimeFragmentInjector;
import app.waitlist2.JoinWaitlistFragmentInjector;
import app.waitlist2.WaitlistSuccessFragmentInjector;
import app.wallet.AddOfferInjector;
import app.wallet.OffersWalletInjector;

/**
 * Feature-level aggregate of the fragment, dialog and screen injector interfaces. Several of them
 * share the simple name FragmentInjector, so every one except the imported one is written fully
 * qualified (app.allevex, orders, app.checkout, app.hilt); importing another would clash. It
 * implements BasketFragmentInjectable, which BasketFragmentBase requires of its generated
 * component before injecting. It is abstract, so a subclass supplies every interface method.
 */
public abstract class FeatureComponentBase implements FragmentInjector, DialogInjector, SelectFavoriteStoreFragmentComponent, ChangeStoreInjector, SearchFragmentInjector, DashboardHomeListener, MapInjector, OnBoardingFirstPageInjector, OnBoardingSecondPageInjector, OnBoardingLocationInjector, BasketFragmentInjectable, CheckoutFragmentInjector, CheckoutSignUpFragmentInjector, ElvetroVehicleModalInjector, CheckoutSuccessInjector, DeliveryAddressSearchFragmentInjector, FavoriteFragmentComponent, FavoriteViewAllInjector, app.allevex.FragmentInjector, MenuViewAware, MenuFragmentInjector, MenuDetailAware, ProductListInjector, DetailInjector, MiddleFragmentInjector, NestedOptionsInjector, ReviewFragmentInjector, StartFragmentInjector, OrderDetailInjector, app.orders.recent.FragmentInjector, app.checkout.FragmentInjector, PaymentMethodsFragmentBinder, ManageAddressesInjector, ProfileFragmentInjector, AppSettingsFragmentInjector, DashboardStoreSearchFragmentInjector, StartOrderInjector, StartOrderTimeSelectionFragment_GeneratedInjector, StoreDetailFragmentInjector, AddOfferInjector, OffersWalletInjector, ConfirmWaitlistTimeFragmentInjector, JoinWaitlistFragmentInjector, WaitlistSuccessFragmentInjector, ComponentInjector, app.hilt.FragmentInjector, PageInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
