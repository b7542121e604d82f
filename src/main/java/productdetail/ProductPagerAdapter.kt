/*
 * Backs a ViewPager2 with two pages: DashboardRecentOrdersFragment at position 0 and
 * AlleVexFragment at position 1.
 */
package productdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.allevex.AlleVexFragment
import app.orders.recent.DashboardRecentOrdersFragment

class ProductPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Positions outside 0 to 1 throw IllegalStateException; getItemCount keeps the pager from
     * asking for them.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DashboardRecentOrdersFragment()
            1 -> AlleVexFragment()
            else -> throw IllegalStateException("Invalid State")
        }
    }
}
