/*
 * Feeds a ViewPager2 one SearchPageFragment for each PageName in a list that setPages replaces as
 * a whole, building every page from the shared LocationSearchSetup.
 */
package app.hilt

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.SearchPageFragment

class LocationSearchPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val locationSearchSetup: LocationSearchSetup,
) : FragmentStateAdapter(fm, lifecycle) {
    private var pages: List<PageName> = emptyList()

    override fun createFragment(position: Int): SearchPageFragment =
        SearchPageFragment.newInstance(locationSearchSetup, pages[position])

    override fun getItemCount(): Int = pages.size

    /**
     * Ids come from the page's hashCode, and containsItem uses the same mapping. After setPages, a
     * page still in the list keeps its fragment and one that left loses it; for example, going
     * from two pages to only the second keeps that page's fragment.
     */
    override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        pages.any { it.hashCode().toLong() == itemId }

    fun setPages(value: List<PageName>) {
        pages = value
        notifyDataSetChanged()
    }
}
