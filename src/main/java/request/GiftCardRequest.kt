package request

import account.LoginRequest

/** A gift card to check: the repository reads its number as the password and its PIN as the e-mail. */
data class GiftCardRequest(
    val cardNumber: String,
    val cardPin: String,
    private val remember: Boolean
) : LoginRequest {
    override fun getEmail(): String = cardPin

    override fun getPassword(): String = cardNumber

    override fun isRememberMe(): Boolean = remember
}
