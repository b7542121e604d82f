package app.auth.google

/**
 * POJO
 */
data class GoogleAuthData(
  val accessToken: String,
  val email: String?,
  val givenName: String?,
  val familyName: String?)
