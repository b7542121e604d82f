/*
 * Feeds a fixed three-page onboarding pager, where each enum constant holds a factory that builds
 * its page fragment.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.onboarding2.OnBoardingFirstPageFragment
import app.onboarding2.OnBoardingLocationFragment
import app.onboarding2.OnBoardingSecondPageFragment

class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm
) {
    enum class Tab(val factory: () -> Fragment) {
        FIRST({ createFirstTabFragment() }),
        SECOND({ createSecondTabFragment() }),
        THIRD({ createThirdTabFragment() });

        companion object {
            private fun createFirstTabFragment(): Fragment {
                return OnBoardingFirstPageFragment()
            }
            private fun createSecondTabFragment(): Fragment {
                return OnBoardingSecondPageFragment()
            }
            private fun createThirdTabFragment(): Fragment {
                return OnBoardingLocationFragment()
            }
        }
    }
    /**
     * The page count follows the number of Tab constants, so adding a constant adds a page.
     */
    override fun getCount() = Tab.values().size
    /**
     * Position maps to the enum ordinal and builds a new fragment per call; for example, position
     * 2 yields THIRD, an OnBoardingLocationFragment. Out-of-range positions throw.
     */
    override fun getItem(position: Int) = Tab.values()[position].factory.invoke()
}
