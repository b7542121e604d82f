package config

/** Settings of this build of the app: the country whose phone numbers the forms take. */
class AppConfig(val countryCode: String = "US")
