/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, and Retrofit builds the
 * implementation at runtime from the annotations. Most methods take the full address through @Url,
 * so the caller picks host and path on each call. A few use a fixed relative path, which is
 * resolved against the Retrofit instance's base URL. Two credential styles appear: an
 * Authorization plus X-Api-CompanyCode header pair, and an appkey with an auth token sent as
 * headers or as query parameters, depending on the endpoint. Request bodies arrive as prebuilt
 * strings, and each call returns an RxJava Single or Completable that sends nothing until
 * subscribed.
 */
package com.quavalor.texasroadhouse.retrofit

import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CheckGiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.ClaimRewardResponse
import com.quavalor.texasroadhouse.model.CompanySettingsResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.Customer
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.model.DiscountResponse
import com.quavalor.texasroadhouse.model.GetNotificationResponse
import com.quavalor.texasroadhouse.model.GetSecurityQuestionResponse
import com.quavalor.texasroadhouse.model.GetSurveyResponse
import com.quavalor.texasroadhouse.model.GetTimesResponse
import com.quavalor.texasroadhouse.model.GiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.LocationDetailResponse
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.MaxPartySizeResponse
import com.quavalor.texasroadhouse.model.MenuResponse
import com.quavalor.texasroadhouse.model.NCRCodeResponse
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.model.NCRWaitListEntryResponse
import com.quavalor.texasroadhouse.model.NotificationCountResponse
import com.quavalor.texasroadhouse.model.NotificationSeenResponse
import com.quavalor.texasroadhouse.model.Order
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.model.PayYourBillResponse
import com.quavalor.texasroadhouse.model.ReceiptSubmitOrderResponse
import com.quavalor.texasroadhouse.model.RewardNearbyLocationResponse
import com.quavalor.texasroadhouse.model.RewardsActivityResponse
import com.quavalor.texasroadhouse.model.RewardsResponse
import com.quavalor.texasroadhouse.model.RewardsWarnMessageResponse
import com.quavalor.texasroadhouse.model.SiteActiveResponse
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SiteRecentResponse
import com.quavalor.texasroadhouse.model.SkipSurveyResponse
import com.quavalor.texasroadhouse.model.SubmitOrderResponse
import com.quavalor.texasroadhouse.model.SubmitPaymentResponse
import com.quavalor.texasroadhouse.model.SubmitSurveyResponse
import com.quavalor.texasroadhouse.model.UserActivityResponse
import com.quavalor.texasroadhouse.model.UserPaymentInfoResponse
import com.quavalor.texasroadhouse.model.UserProfileResponse
import com.quavalor.texasroadhouse.model.VNCRWaitListEntryResponse
import com.quavalor.texasroadhouse.model.WaitListSearchResponse
import com.quavalor.texasroadhouse.model.WaitListSettingsResponse
import com.quavalor.texasroadhouse.model.WaitQuoteResponse
import com.quavalor.texasroadhouse.model.WaitlistSeatingRequestResponse
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse
import com.quavalor.texasroadhouse.model.requests.DeleteConnectedPaymentResponse
import com.quavalor.texasroadhouse.model.requests.ValidateUserTokenResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every returned Single or Completable is lazy, so subscribing sends the request. A second
 * subscription sends it again. With the RxJava 2 call adapter, a non-2xx status arrives as an
 * error rather than a value. Where a parameter goes is set only by its annotation, not by its
 * position in the signature.
 */
interface ApiService {
    /**
     * The response is a JSON array, mapped to a list by the converter. Authorization is sent
     * exactly as given, so any scheme prefix the server expects must already be in the string.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getCompanySettings(@Url url: String,
                           @Header("Authorization") authorization: String,
                           @Header("X-Api-CompanyCode") company_code: String,
    ): Single<List<CompanySettingsResponse>>

    /**
     * The appkey travels as a header here, while sendCode and getNCRUserPayments put the same key
     * in the query. Each endpoint only reads the place and name it expects.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getLocationDetails(
        @Url url: String,
        @Header("appkey") appkey: String,
    ): Single<LocationDetailResponse>

    /**
     * authToken and code are nullable, and Retrofit leaves a null query parameter out of the URL
     * entirely. Passing null for code therefore sends only appkey plus any token.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun sendCode(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("auth_token") authToken: String?,
        @Query("code") code: String?,
    ): Single<PayCodeResponse>

    /**
     * Latitude and longitude are written in their Kotlin toString form, for example 30.2672
     * becomes "30.2672". The search value is always sent, so an empty string still yields
     * "search=".
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getRestaurants(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double,
        @Query("search") search: String,
    ): Single<LocationResponse>

    /**
     * Same query names and response type as getUserPaymentInfo, so only the url decides which
     * endpoint answers.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getNCRUserPayments(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("auth_token") auth_token: String?,
    ): Single<UserPaymentInfoResponse>

    /**
     * The timeout is an Int here but a String in waitQuote, isSiteActive and getMaxPartySize.
     * Either way it ends up as plain text in the query.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getSeatingRequest(
        @Url url: String,
        @Query("timeout") waitQuoteTimeout: Int,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<WaitlistSeatingRequestResponse>

    @GET
    @Headers("Content-Type: application/json")
    fun getSiteDetail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<SiteDetailResponse>

    /**
     * The token parameter is named authtoken here, without the underscore used by sendCode, and a
     * null token drops it. How the body string reaches the wire depends on the converter the
     * Retrofit instance registers for String.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun sendNCRCode(
        @Url url: String,
        @Query("appkey") app_key: String,
        @Query("authtoken") auth_token: String?,
        @Body requestBody: String,
    ): Single<NCRCodeResponse>

    @GET
    @Headers("Content-Type: application/json")
    fun getUserPaymentInfo(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("auth_token") auth_token: String?,
    ): Single<UserPaymentInfoResponse>

    /**
     * Combines a body, the credential header pair and a timeout query parameter in one request.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun addWaitlistEntryNCR(
        @Url url: String,
        @Body requestBody: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
        @Query("timeout") timeout: Int,
    ) : Single<NCRWaitListEntryResponse>

    /**
     * email is marked encoded, so Retrofit does not percent-encode it. The caller must encode
     * characters such as '&' or '#', or the query string will be split or cut at that point.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getConnectedPaymentDetails(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("authtoken") authtoken: String?,
        @Query("email", encoded = true) email: String,
        @Query("temp_guest_id") tempGuestId: String,
    ): Single<ConnectedPaymentTokenDetailsResponse>

    /**
     * aoid is an Int and is written into the query as decimal text.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getConnectedPayment(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Query("aoid") aoid: Int,
    ): Single<ConnectedPaymentResponse>

    /**
     * A DELETE with no body that still expects a typed result, so the server's reply must be
     * parseable as DeleteConnectedPaymentResponse or the Single errors.
     */
    @DELETE
    @Headers("Content-Type: application/json")
    fun deleteConnectedPayment(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("authtoken") authtoken: String?,
    ): Single<DeleteConnectedPaymentResponse>

    /**
     * Takes the header pair and a String timeout, unlike getSeatingRequest, whose timeout is an
     * Int.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun isSiteActive(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("X-Api-CompanyCode") companyCode: String,
        @Query("timeout") timeout: String,
    ): Single<SiteActiveResponse>

    /**
     * Sends only the appkey, as a query parameter, with no user token.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getCloudConnectSettings(
        @Url url: String,
        @Query("appkey") appkey: String,
    ): Single<CloudConnectSettingsResponse>

    /**
     * No credential header or query parameter is attached. Anything that identifies the client
     * must be in the url or the body.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun signUp(
        @Url url: String,
        @Body requestBody: String,
    ): Single<NCRSignUpResponse>

    /**
     * appkey and token go as headers named appkey and auth_token, the same pair used by the other
     * rewards, profile and survey calls.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getRewards(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<RewardsResponse>

    /**
     * A PUT carrying a body along with the auth_token and appkey headers.
     */
    @PUT
    @Headers("Content-Type: application/json")
    fun notificationSeen(
        @Url url: String,
        @Body requestBody: String,
        @Header("auth_token") authtoken: String,
        @Header("appkey") appkey: String,
    ): Single<NotificationSeenResponse>

    /**
     * Carries no headers or query parameters of its own, only the url and body.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun addWaitlistEntryVNCR(@Url url: String, @Body requestBody: String, ): Single<VNCRWaitListEntryResponse>

    /**
     * Same headers as notificationSeen, sent on a GET without a body.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getNotificationCount(
        @Url url: String,
        @Header("auth_token") authtoken: String,
        @Header("appkey") appkey: String,
    ): Single<NotificationCountResponse>

    /**
     * Posts with no credentials and parses a GiftCardBalanceResponse. checkGiftCardBalance instead
     * sends the header pair and parses CheckGiftCardBalanceResponse, so choosing between them
     * changes both authentication and parsing.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun checkGiftCardBalance_(
        @Url url: String,
        @Body requestBody: String,
    ): Single<GiftCardBalanceResponse>

    /**
     * The session to end must be identified through the body, since no token header is sent.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun logOut(
        @Url url: String,
        @Body requestBody: String,
    ): Single<BasicResponse>


    /**
     * Uses the same appkey and auth_token header pair as getRewards.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getRewardsActivity(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<RewardsActivityResponse>

    /**
     * Here the token parameter is named authtoken, but it still goes out under the auth_token
     * header.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getRewardsClaimMessage(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") authtoken: String,
    ): Single<RewardsWarnMessageResponse>

    /**
     * Sends the details in a POST body and returns the same session type as
     * getConnectedPaymentSession, which sends appkey and authtoken in the query instead.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun getConnectedPaymentDetailsBody(
        @Url url: String,
        @Body requestBody: String,
    ): Single<ConnectedPaymentSessionResponse>

    /**
     * Sends a body together with the appkey and auth_token headers.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun validateToken(
        @Url url: String,
        @Body requestBody: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<ValidateUserTokenResponse>

    /**
     * Takes a url plus the appkey and auth_token headers. updateProfile posts to a fixed relative
     * path with only a body.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun updateUserProfile(
        @Url url: String,
        @Body requestBody: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<BasicResponse>

    @GET
    @Headers("Content-Type: application/json")
    fun getUserProfile(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<UserProfileResponse>

    @POST
    @Headers("Content-Type: application/json")
    fun claimReward(
        @Url url: String,
        @Body requestBody: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") authToken: String,
    ): Single<ClaimRewardResponse>

    /**
     * limit caps how many orders the list holds, and the response is a JSON array.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getCustomerRecentOrder(
        @Url url: String,
        @Query("limit") limit: Int,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<List<Order>>

    /**
     * Returns a JSON array of recent sites, authenticated by the header pair.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getCustomerRecentSite(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<List<SiteRecentResponse>>

    @GET
    @Headers("Content-Type: application/json")
    fun getCustomerInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<Customer>

    @GET
    @Headers("Content-Type: application/json")
    fun getCustomerPaymentInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<CustomerPaymentInfoRegular>

    /**
     * The parameter elements is sent under the name limit. With offset 20 and elements 10, the
     * query is offset=20&limit=10.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getCustomerSavedOrder(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("limit") elements: Int,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<List<Order>>

    /**
     * The reply body is handed back as a String, converted by whichever String converter the
     * Retrofit instance has.
     */
    @DELETE
    @Headers("Content-Type: application/json")
    fun deleteCustomerSavedOrder(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<String>

    /**
     * days is sent as numberofdays, for example 7 becomes numberofdays=7.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getTimes(
        @Url url: String,
        @Query("numberofdays") days: Int,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<List<GetTimesResponse>>

    @GET
    @Headers("Content-Type: application/json")
    fun getSiteTime(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<String>

    /**
     * The email is sent already encoded, as in getConnectedPaymentDetails, so the caller must
     * percent-encode it. requestSecurityQuestion lets Retrofit do that encoding.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getSecurityQuestion(
        @Url url: String,
        @Query(encoded = true, value = "email")email: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<String>

    /**
     * A GET carrying the appkey and auth_token headers.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getSurvey(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") authtoken: String,
    ): Single<GetSurveyResponse>

    @POST
    @Headers("Content-Type: application/json")
    fun getConnectedPaymentSession(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("authtoken") authtoken: String?,
    ): Single<ConnectedPaymentSessionResponse>

    /**
     * Authorization and X-Api-CompanyCode go in request headers; every other argument, Accept-Language
     * included, goes into the query string. A null Email or authtoken drops that parameter from the
     * URL rather than sending an empty value.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getConnectedPaymentTokenDetails(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
        @Query("Email") email: String?,
        @Query("Accept-Language") language: String,
        @Query("appkey") appkey: String,
        @Query("authtoken") authtoken: String?,
    ): Single<ConnectedPaymentTokenDetailsResponse>

    /**
     * Only the appkey is sent, as a query parameter.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getWaitlistSettngs(
        @Url url: String,
        @Query("appkey") appkey: String,
    ): Single<WaitListSettingsResponse>

    /**
     * The coordinates follow the same text form as getRestaurants, but no search term is sent.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getRewardNearbyLocation(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Single<RewardNearbyLocationResponse>

    @GET
    @Headers("Content-Type: application/json")
    fun getUserActivity(
        @Url url: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") token: String,
    ): Single<UserActivityResponse>

    /**
     * skip and take page through notifications. With a page size of 10, the third page is skip=20
     * and take=10.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getNotification(
        @Url url: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Header("auth_token") authToken: String,
        @Header("appkey") appkey: String,
    ): Single<GetNotificationResponse>

    /**
     * term is percent-encoded by Retrofit, and limit caps the number of results.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getWaitlistSearch(
        @Url url: String,
        @Query("appkey") appkey: String,
        @Query("term") term: String,
        @Query("limit") limit: Int,
    ): Single<WaitListSearchResponse>

    /**
     * Same parameters as waitQuote, including a String timeout.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getMaxPartySize(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
        @Query("timeout") timeout: String,
    ): Single<MaxPartySizeResponse>

    /**
     * The path has no leading slash, so it is appended to the base URL's path. email is not marked
     * encoded, so Retrofit percent-encodes it here.
     */
    @GET("user/onlineorder/security_questions")
    @Headers("Content-Type: application/json")
    fun requestSecurityQuestion(
        @Query("appkey") appkey: String,
        @Query("email") email: String,
    ): Single<GetSecurityQuestionResponse>

    @Multipart
    @POST
    fun payBillNormalPayment(
        @Url url: String,
        @Part("appkey") appKey: RequestBody,
        @Part("authtoken") authtoken: RequestBody,
        @Part("qrcode") code: RequestBody,
        @Part("tip") tip: RequestBody,
        @Part signature: MultipartBody.Part
    ): Single<PayYourBillResponse>

    /**
     * Same parts as payBillNormalPayment plus a security_code part.
     */
    @Multipart
    @POST
    fun payBillConnectedPayment(
        @Url url: String,
        @Part("appkey") appKey: RequestBody,
        @Part("authtoken") authtoken: RequestBody,
        @Part("qrcode") code: RequestBody,
        @Part("tip") tip: RequestBody,
        @Part signature: MultipartBody.Part,
        @Part("security_code") security_code: RequestBody,
    ): Single<PayYourBillResponse>

    /**
     * Posts to a fixed relative path and parses the same NCRSignUpResponse type as signUp.
     */
    @POST("user/onlineorder/customer_connect")
    @Headers("Content-Type: application/json")
    fun signIn(@Body requestBody: String,): Single<NCRSignUpResponse>

    /**
     * Only a body is sent, to a fixed relative path.
     */
    @POST("user/onlineorder/forgot_password")
    @Headers("Content-Type: application/json")
    fun submitForgetPassword(@Body requestBody: String,): Single<BasicResponse>

    @POST("user/onlineorder/login_update")
    @Headers("Content-Type: application/json")
    fun updateProfile(@Body requestBody: String): Single<BasicResponse>

    /**
     * Submits with PUT, while skipSurvey uses POST with the same headers.
     */
    @PUT
    @Headers("Content-Type: application/json")
    fun submitSurvey(
        @Url url: String,
        @Body requestBody: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") authToken: String,
    ): Single<SubmitSurveyResponse>

    /**
     * Sends the header pair, unlike checkGiftCardBalance_, confirmGiftCardBalance and
     * cancelGiftCardBalance.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun checkGiftCardBalance(
        @Url url: String,
        @Body requestBody: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<CheckGiftCardBalanceResponse>

    /**
     * confirmGiftCardBalance and cancelGiftCardBalance have the same shape and result type, so
     * only the url and body tell them apart.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun confirmGiftCardBalance(
        @Url url: String,
        @Body requestBody: String,
    ): Single<GiftCardBalanceResponse>

    @POST
    @Headers("Content-Type: application/json")
    fun cancelGiftCardBalance(
        @Url url: String,
        @Body requestBody: String,
    ): Single<GiftCardBalanceResponse>

    /**
     * The reply body comes back as a String rather than a parsed type.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun addCreditCard(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
        @Body requestBody: String,
    ): Single<String>

    /**
     * Completable ignores any reply body. It completes on a 2xx status and errors otherwise.
     */
    @DELETE
    @Headers("Content-Type: application/json")
    fun deleteCreditCard(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Completable

    /**
     * verbose is written as "true" or "false" in the query.
     */
    @PUT
    @Headers("Content-Type: application/json")
    fun submitCurrentOrder(
        @Url url: String,
        @Query("verbose") verbose: Boolean,
        @Body requestBody: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<SubmitOrderResponse>

    /**
     * Posts the body with the header pair and parses SubmitPaymentResponse.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun confirmOrder(
        @Url url: String,
        @Body requestBody: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<SubmitPaymentResponse>

    /**
     * The discount is applied with a POST and parsed as DiscountResponse.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun applyDiscount(
        @Url url: String,
        @Body requestBody: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<DiscountResponse>

    /**
     * Posts to a fixed relative path with no credential headers or query parameters.
     */
    @POST("user/receipts/onlineorder")
    @Headers("Content-Type: application/json")
    fun submitReceiptToRelevant(@Body requestBody: String,): Single<ReceiptSubmitOrderResponse>

    /**
     * The timeout is passed as given in String form.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun waitQuote(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
        @Query("timeout") waitQuoteTimeout: String,
    ): Single<WaitQuoteResponse>

    /**
     * promiseTime is sent as given, with Retrofit percent-encoding it. includeInvisible is written
     * as "true" or "false".
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getSiteMenu(
        @Url url: String,
        @Query("promiseTime") promiseTime: String,
        @Query("includeInvisible") includeInvisible: Boolean,
        @Header("Authorization") authorization: String,
        @Header("X-Api-CompanyCode") company_code: String,
    ): Single<MenuResponse>

    /**
     * Same headers as submitSurvey, sent with POST instead of PUT.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun skipSurvey(
        @Url url: String,
        @Body requestBody: String,
        @Header("appkey") appkey: String,
        @Header("auth_token") authToken: String,
    ): Single<SkipSurveyResponse>
}
