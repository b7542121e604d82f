/*
 * Phone number split into area code, number and optional parts.
 */
package waitlist

data class PhoneProcessorResult(val countryCode: String? = null, val areaCode: String, val phoneNumber: String, val extension: String? = null)
