package app.onboarding

/**
 * The onboarding screen as SessionHandler drives it: each of its outcomes is one of the screen's
 * navigation actions (log in, sign up, continue as guest, forced logout message).
 */
interface SessionView : OnBoardingNavigation {
    fun onSessionExpired() = onSkip()

    fun onSessionEnded() = onNext()

    fun onLogout() = onBack()

    fun onForceLogout() = onDone()
}
