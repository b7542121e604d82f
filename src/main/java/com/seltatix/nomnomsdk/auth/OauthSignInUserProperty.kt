/*
 * Wraps an OauthSignInInfo in a ValueHolder, and is visible only within this module.
 */
package com.seltatix.nomnomsdk.auth

import core.holder.ValueHolder

internal class OauthSignInUserProperty(authInfo: OauthSignInInfo) : ValueHolder<OauthSignInInfo>(authInfo)
