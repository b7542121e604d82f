package push

import app.ui.tooltip.MParticleHelper

/** Turns the app's push registration on (with the sender token) or off. */
class PushManager private constructor() {

    fun enablePush(token: String) = MParticleHelper.enablePushRegistration(token)

    fun disablePush() = MParticleHelper.clearPushRegistration()

    companion object {
        val instance = PushManager()
    }
}
