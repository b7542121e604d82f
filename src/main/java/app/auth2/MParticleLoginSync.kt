package app.auth2

import app.auth.common.AuthMethod
import app.auth.resolver.AuthMethodResolver
import app.location.FormInput
import app.location.UserProfile
import login.LogInPresenter
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityHttpResponse

/**
 * Logs the user into mParticle identity before handing off to the normal login.
 */
class MParticleLoginSync : LogInPresenter() {

    protected override fun logIn(user: UserProfile, authMethod: AuthMethod) {
        val identityRequest = IdentityApiRequest.withEmptyUser().email(user.emailAddress).userIdentity(MParticle.IdentityType.MobileNumber, user.contactNumber)
            .build()
        val application = MParticle.getInstance()
        // The normal login runs whether the identity call succeeds or fails, and at once when
        // mParticle is not initialized or the chain returns null.
        if (application == null || application.Identity().login(identityRequest)
            .addSuccessListener { result ->
                super.logIn(user, authMethod)
            }
            .addFailureListener { response: IdentityHttpResponse? ->
                super.logIn(user, authMethod)
            } == null) {
            super.logIn(user, authMethod)
        }

    }

    override fun resolveAuthMethod(userProperties: FormInput): AuthMethod {
        return AuthMethodResolver.resolve(userProperties)
    }
}
