package app.account

/** The source of the app's remote configuration that AppInitializer is started with. */
interface ConfigRepository
