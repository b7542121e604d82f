package app.checkout.repository

/** One of the repositories the service registry is built from; nothing reads it through the registry. */
class SurveyRepository
