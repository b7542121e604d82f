/*
 * Supplies the order screen's pager with one fragment per tab, creating a new instance whenever
 * the pager asks.
 */
package app.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.orders.recent.RecentOrdersFragment
import com.seltatix.apps.stock.views.order.favorites.FavoritesFragment
import com.seltatix.apps.stock.views.order.menu.MenuFragment

class TabPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val tabOptions: Map<*, *>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Only the map's size is used, as the tab count. Its keys and values are never read.
     */
    override fun getItemCount(): Int = tabOptions.size

    /**
     * Any position above 2, such as a fourth tab, gets another MenuFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MenuFragment()
            1 -> FavoritesFragment()
            2 -> RecentOrdersFragment()
            else -> MenuFragment()
        }
    }

    companion object
}
