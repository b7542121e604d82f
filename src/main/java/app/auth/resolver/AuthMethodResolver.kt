package app.auth.resolver

import app.auth.common.AuthMethod
import app.location.FormInput
import com.seltatix.nomnomsdk.auth.OauthSignInInfo
import com.seltatix.nomnomsdk.auth.OauthSignInUserProperty
import com.seltatix.nomnomsdk.auth.SocialProvider

/** Tells from a sign-in form how the user signs in: a social provider's token, else email. */
object AuthMethodResolver {
    fun resolve(userProperties: FormInput): AuthMethod =
        when ((userProperties.get(OauthSignInUserProperty::class) as OauthSignInInfo?)?.provider) {
            SocialProvider.Google -> AuthMethod.GOOGLE
            SocialProvider.Facebook -> AuthMethod.FACEBOOK
            SocialProvider.Apple -> AuthMethod.APPLE
            null -> AuthMethod.EMAIL
        }
}
