/*
 * The screen that MainPresenter drives: navigation and progress calls forwarded unchanged, plus
 * one callback per outcome of its settings, token and logout requests; showRetryError receives an
 * AppConstants request type.
 */
package com.quavalor.texasroadhouse.ui

import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse

interface MainView : BasePresenterView {
    fun setUpView()
    fun openFragment(fragment: BaseFragment, tag: String)
    fun showProgress()
    fun dismissProgress()
    fun onNavIconClick()
    fun saveCloudConnectSettings(cloudConnectSettings: CloudConnectSettingsResponse)
    fun setHomePageInfo()
    fun showErrorMessage()
    fun showRetryError(requestType: Int)
    fun showOptionalUpdate(app_version: String, update_message: String)
    fun showRequiredUpdate(update_message: String)
    fun showSessionExpired(message: String)
    fun updateLoginStatus(result: String)
}
