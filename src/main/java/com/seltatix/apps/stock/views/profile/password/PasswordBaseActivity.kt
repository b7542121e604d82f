package com.seltatix.apps.stock.views.profile.password

import base.BaseActivity

/** Base of the change-password screen: the toolbar activity, its toolbar set up on request. */
abstract class PasswordBaseActivity : BaseActivity() {

    protected fun setUpToolbar() = setupToolbar()
}
