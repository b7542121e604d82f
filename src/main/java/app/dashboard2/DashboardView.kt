package app.dashboard2

/**
 * The host activity that applies a screen's dashboard chrome (toolbar, bottom bar, cart icon).
 */
interface DashboardView {
    fun updateState(dashboardConfig: DashboardConfig)
}
