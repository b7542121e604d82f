/*
 * Presents one object that serves as the app's user repository, store repository and
 * favorite-store repository by forwarding to three injected repositories. Most user and store
 * methods pass their arguments straight through, and some log the call first. Setting a favorite
 * is the one path with extra steps. It writes to the favorite store repository, and only when a
 * store is being marked as favorite does it also send a user profile update. If that update fails,
 * the error is logged and not thrown.
 */
package app.di

import app.location.DataSource
import app.location.FormInput
import app.location.SearchCriteria
import app.location.Store2
import app.location.UserProfile
import app.location.request.StoreRequest
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.common.ChainedException
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import core.holder.SubmittedForm
import favorites.FavoriteStoreRepository
import logging.Logger
import repository.Optional
import rx.Observable
import repository.StoreRepository
import user.UserRepository

class DelegatingUserStoreRepository(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>
) : app.auth.UserRepository, StoreRepository, FavoriteStoreRepository<Store2> {

    /**
     * Sends the store id as a FavoriteStoreUserProperty inside a SubmittedForm through a user
     * update. Any Throwable is caught and logged as a ChainedException, so a failed profile update
     * does not fail the favorite change that was already saved.
     */
    private fun sendFavoriteEvent(store: Store2) {
        try {
            userRepository.updateUser(SubmittedForm(listOf(FavoriteStoreUserProperty(store.id))))
        } catch (e: Throwable) {
            Logger.instance.error(ChainedException(e))
        }
    }

    /**
     * Order matters: the favorite is saved first, then the profile event is sent only when
     * isFavorite is true. So setFavorite(store, true) makes two repository calls, while
     * setFavorite(store, false) makes one.
     */
    fun updateFavoriteStore(store: Store, isFavorite: Boolean) {
        Logger.instance.info("updateFavoriteStore([${store.id}, ${store.name}], $isFavorite)")
        favoriteStoreRepository.setFavorite(store, isFavorite)
        if (isFavorite) {
            sendFavoriteEvent(store)
        }
    }

    override fun signUp(userProperties: FormInput): UserProfile {
        Logger.instance.info("signUp(" + userProperties + ")")
        return userRepository.signUp(userProperties)
    }


    override fun signIn(userProperties: FormInput): UserProfile {
        return userRepository.signIn(userProperties)
    }

    override fun forgotPassword(userProperties: FormInput) {
        userRepository.forgotPassword(userProperties)
    }

    override fun observe(): Observable<Optional<UserProfile>> {
        return userRepository.observe()
    }

    override fun fetchOloToken(): String {
        return userRepository.fetchOloToken()
    }

    override fun getCurrentUserOrNull(): UserProfile? {
        return userRepository.getCurrentUserOrNull()
    }

    override fun refreshUser(): UserProfile {
        return userRepository.refreshUser()
    }

    override fun exchangeTokens(tokens: Map<String, String>) {
        userRepository.exchangeTokens(tokens)
    }

    override fun getCurrentUser(): UserProfile? {
        return userRepository.getCurrentUser()
    }

    override fun updateUser(userPropertiesToUpdate: FormInput): UserProfile {
        Logger.instance.info("update(" + userPropertiesToUpdate + ")")
        return userRepository.updateUser(userPropertiesToUpdate)
    }

    override fun getUserProfile(): UserProfile? {
        return userRepository.getUserProfile()
    }

    override fun getAccountInfo(): UserProfile? {
        return userRepository.getAccountInfo()
    }

    override fun findStores(
        criteria: SearchCriteria,
        dataOrigin: DataSource
    ): List<Store> {
        return storeRepository.findStores(criteria, dataOrigin)
    }

    override fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>> {
        return storeRepository.observeStores(storeCriteria)
    }

    /**
     * The interface passes a Store2, which is cast to Store. A Store2 that is not a Store throws
     * ClassCastException here, before anything is saved.
     */
    override fun setFavorite(store: Store2, isFavorite: Boolean) =
        updateFavoriteStore(store as Store, isFavorite)

    /**
     * Casts the store repository's result to Store?, so a null result stays null.
     */
    override fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store? =
        storeRepository.findStore(criteria, dataOrigin) as Store?

    override fun isSignedIn(): Boolean {
        return userRepository.isSignedIn()
    }

    override fun saveTokens(tokens: Map<String, String>) {
        userRepository.saveTokens(tokens)
    }

    override fun saveUserProperties(userProperties: FormInput): UserProfile {
        return userRepository.saveUserProperties(userProperties)
    }

    override fun signOut() {
        userRepository.signOut()
    }

    override fun getToken(): String? {
        return userRepository.getToken()
    }
}
