/*
 * Pairs the onboarding flag with the chosen version screen state.
 */
package app.navigation

internal data class ScreenResEvent(val isOnBoardingComplete: Boolean, val versionData: VersionState)
