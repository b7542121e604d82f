/*
 * Declares the Dagger component that builds the app's shared objects from AppModule and hands them
 * to MainActivity and the listed fragments. Bindings marked @Singleton in AppModule are created
 * once per component instance, so whichever component object the app keeps (fragments reach it as
 * MyApplication.myComponent) decides how long the API service, preferences and other singletons
 * live. AppModule takes an application Context in its constructor, so the component can only be
 * built by passing it a module instance. Each screen pulls in its dependencies by calling the
 * matching inject overload on itself, as ContactUsFragment does in onViewCreated.
 */
package com.quavalor.texasroadhouse.di

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.fragments.ContactUsFragment
import com.quavalor.texasroadhouse.fragments.FavLocationFragment
import com.quavalor.texasroadhouse.fragments.ForgotPasswordFragment
import com.quavalor.texasroadhouse.fragments.ForgotPasswordSecurityQuestion
import com.quavalor.texasroadhouse.fragments.HomeFragment
import com.quavalor.texasroadhouse.fragments.LogInFragment
import com.quavalor.texasroadhouse.fragments.MainLoginFragment
import com.quavalor.texasroadhouse.fragments.MainSignUpFragment
import com.quavalor.texasroadhouse.fragments.ManageAccountFragment
import com.quavalor.texasroadhouse.fragments.SearchRoadhouseFragment
import com.quavalor.texasroadhouse.fragments.SignUpWithEmailFragment
import com.quavalor.texasroadhouse.fragments.StoreInfoFragment
import com.quavalor.texasroadhouse.fragments.UpdateAccountFragment
import com.quavalor.texasroadhouse.fragments.WebViewFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManageConnectedPaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.ManagePaymentFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PayBillFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PayConfirmationFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.PaymentMainFragment
import com.quavalor.texasroadhouse.fragments.mobilepay.SurveyFragment
import com.quavalor.texasroadhouse.fragments.order.CheckOutSummaryFragment
import com.quavalor.texasroadhouse.fragments.order.GiftCardOrderPayment
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment
import com.quavalor.texasroadhouse.fragments.order.ItemCustomizeFragment
import com.quavalor.texasroadhouse.fragments.order.ItemDetailFragment
import com.quavalor.texasroadhouse.fragments.order.OrderHistoryFragment
import com.quavalor.texasroadhouse.fragments.order.PaymentFragment
import com.quavalor.texasroadhouse.fragments.order.SummaryFragment
import com.quavalor.texasroadhouse.fragments.order.ThankYouFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardScanFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardSelectedFragment
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.fragments.rewards.ViewActivityRewardsFragment
import com.quavalor.texasroadhouse.fragments.waitlist.RequestWaitTimeFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListConfirmationFragment
import com.quavalor.texasroadhouse.fragments.waitlist.WaitListFragment
import com.quavalor.texasroadhouse.notification_centar.NotificationCenterFragment
import com.quavalor.texasroadhouse.retrofit.ApiService
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /**
     * This is a provision method, so code that is not member-injected can fetch the same singleton
     * ApiService straight from the component.
     */
    fun getNSRApiService(): ApiService

    fun inject(mainActivity: MainActivity)

    fun inject(contactUsFragment: ContactUsFragment)

    fun inject(favLocationFragment: FavLocationFragment)
    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
    fun inject(forgotPasswordSecurityQuestion: ForgotPasswordSecurityQuestion)
    fun inject(homeFragment: HomeFragment)
    fun inject(logInFragment: LogInFragment)
    fun inject(mainLoginFragment: MainLoginFragment)
    fun inject(mainSignUpFragment: MainSignUpFragment)
    fun inject(manageAccountFragment: ManageAccountFragment)
    fun inject(searchRoadhouseFragment: SearchRoadhouseFragment)
    fun inject(signUpWithEmailFragment: SignUpWithEmailFragment)
    fun inject(storeInfoFragment: StoreInfoFragment)
    fun inject(updateAccountFragment: UpdateAccountFragment)
    fun inject(webViewFragment: WebViewFragment)

    /**
     * These overloads cover the mobile payment screens.
     */
    fun inject(manageConnectedPaymentFragment: ManageConnectedPaymentFragment)
    fun inject(managePaymentFragment: ManagePaymentFragment)
    fun inject(payBillFragment: PayBillFragment)
    fun inject(payConfirmationFragment: PayConfirmationFragment)
    fun inject(paymentMainFragment: PaymentMainFragment)
    fun inject(surveyFragment: SurveyFragment)

    /**
     * These overloads cover the ordering flow, from item detail through checkout to the thank-you
     * screen.
     */
    fun inject(checkOutSummaryFragment: CheckOutSummaryFragment)
    fun inject(giftCardOrderPayment: GiftCardOrderPayment)
    fun inject(guestOrderFragment: GuestOrderFragment)
    fun inject(itemCustomizeFragment: ItemCustomizeFragment)
    fun inject(itemDetailFragment: ItemDetailFragment)
    fun inject(orderHistoryFragment: OrderHistoryFragment)
    fun inject(paymentFragment: PaymentFragment)
    fun inject(summaryFragment: SummaryFragment)
    fun inject(thankYouFragment: ThankYouFragment)

    /**
     * These overloads cover the rewards screens.
     */
    fun inject(rewardScanFragment: RewardScanFragment)
    fun inject(rewardSelectedFragment: RewardSelectedFragment)
    fun inject(rewardsFragment: RewardsFragment)
    fun inject(viewActivityRewardsFragment: ViewActivityRewardsFragment)

    /**
     * These overloads cover the wait-list screens.
     */
    fun inject(requestWaitTimeFragment: RequestWaitTimeFragment)
    fun inject(waitListConfirmationFragment: WaitListConfirmationFragment)
    fun inject(waitListFragment: WaitListFragment)

    /**
     * This fragment lives outside the fragments package, but it is injected the same way as the
     * others.
     */
    fun inject(notificationCenterFragment: NotificationCenterFragment)

}
