/*
 * Immutable settings for a dashboard screen's title, navigation icon, toolbar and bars.
 */
package app.dashboard2

/**
 * Defaults: logo title, drawer icon, toolbar and bottom bar shown, cart icon and mobile pay
 * hidden.
 */
data class DashboardConfig(val titleType: TitleType = TitleType.LOGO, val title: String = "", val navigationIconType: NavigationIconType = NavigationIconType.DRAWER, val navigationIconContentDescription: String = "", val hasCartIcon: Boolean = false, val hasBottomBar: Boolean = true, val hasToolbar: Boolean = true, val hasMobilePay: Boolean = false)
{
	enum class TitleType
	{
		LOGO,
		TEXT
	}

	enum class NavigationIconType
	{
		DRAWER,
		BACK,
		CLOSE
	}
}
