/*
 * Shows featured products as a horizontal carousel in one outer list row, with previous and next
 * arrows. The holder owns its adapter and layout manager; bindProducts replaces the adapter's
 * list, arrow clicks step one item from the first visible position, and updateArrowVisibility
 * shows an arrow only when an item lies further in that direction.
 */
package mellazo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Product
import app.databinding2.FeaturedProductListBinding
import ui.common.setVisible
import delegate.DelegateAdapter

class MellaZoViewHolder(
    private val binding: FeaturedProductListBinding,
    onProductClick: (Product) -> Unit
) : DelegateAdapter.DelegateViewHolder(binding.root) {

    private val adapter: FeaturedProductAdapter =
        FeaturedProductAdapter(emptyList(), onProductClick)

    private val recycler = binding.menuFeaturedItemRecycler
    private val layoutManager =
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    private val previousButton: AppCompatImageView = binding.previousPage
    private val nextButton: AppCompatImageView = binding.nextPage

    init {
        previousButton.setOnClickListener {
            // findFirstVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) when nothing is
            // laid out, which the check below also rejects.
            var position = layoutManager.findFirstVisibleItemPosition()
            if (position > 0) {
                position--
                recycler.smoothScrollToPosition(position)
            }
        }
        nextButton.setOnClickListener {
            var position = layoutManager.findFirstVisibleItemPosition()
            // With 5 items and item 4 first visible, 4 < 4 fails and nothing scrolls.
            if (position < adapter.itemCount - 1) {
                position++
                recycler.smoothScrollToPosition(position)
            }
        }

        recycler.layoutManager = layoutManager
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Arrows are refreshed only when scrolling, snap settling included, has stopped,
                // so they reflect the final page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateArrowVisibility()
                }
            }
        })
        // PagerSnapHelper makes each swipe settle on a single item.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recycler)
        recycler.adapter = adapter
        updateArrowVisibility()
    }

    private fun updateArrowVisibility() {
        previousButton.setVisible(layoutManager.findFirstVisibleItemPosition() > 0, gone = true)
        // With 3 items and item 2 the last visible, the next arrow is hidden.
        nextButton.setVisible(adapter.itemCount > 1 && layoutManager.findLastVisibleItemPosition() < adapter.itemCount - 1, gone = true)
    }

    fun bindProducts(products: List<Product>) {
        adapter.updateProducts(products)
        updateArrowVisibility()
    }

    companion object {
        fun create(parent: ViewGroup, onProductClick: (Product) -> Unit) =
            MellaZoViewHolder(
                FeaturedProductListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onProductClick
            )
    }
}
