/*
 * Shows a horizontally scrolling row of recommended products with previous and next buttons, in a
 * full or compact style read from the layout attributes. The adapter reports item taps and
 * selection events back to this view. The view forwards each one to the listener given through
 * setOnRecommendationSelectedListener, and that listener must be set before any adapter event or
 * button press arrives. setData pushes the same list into both the layout binding and the adapter.
 */
package com.seltatix.apps.stock.views.order.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import app.location.Product2
import app.list.callbacks.ItemActionCallbacks
import app.list.callbacks.RecommendationsAdapter
import app.databinding2.RecommendationsBinding
import app.decoration.SpacingItemDecoration
import app.ui.DimensionUtils

class RecommendationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ItemActionCallbacks {
    /**
     * Inflated with attachToRoot true, so the inflated layout is added as this FrameLayout's
     * child.
     */
    private val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.basket_recommendation_view,
        this,
        true
    ) as RecommendationsBinding

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private lateinit var onRecommendationSelectedListener: ItemActionCallbacks
    /**
     * Reads the first attribute of the RecommendationsView styleable and defaults to false when it
     * is absent; the finally block recycles the TypedArray even if reading fails. It must stay
     * above adapter, since Kotlin runs property initializers in declaration order and the adapter
     * receives this value.
     */
    private val compact: Boolean = context.theme.obtainStyledAttributes(attrs, R.styleable.RecommendationsView, 0, 0).let {
        try {
            it.getBoolean(0, false)
        } finally {
            it.recycle()
        }
    }
    private val adapter = RecommendationsAdapter(context, this, compact)

    init {
        // Compact mode hides the title and gives both navigation buttons the same arrow drawable.
        if (compact) {
            binding.recommendationsTitle.visibility = GONE
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_next_yellow)
            binding.navigateNextButton.setImageDrawable(icon)
            binding.navigatePreviousButton.setImageDrawable(icon)
        }

        with(binding.recommendationsRecycler) {
            layoutManager = this@RecommendationsView.layoutManager
            adapter = this@RecommendationsView.adapter

            // Passes 27dp, converted to pixels, as both decoration arguments.
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dpToPx(27),
                    DimensionUtils.dpToPx(27)
                )
            )
        }
        // Notifies the listener, then scrolls forward. With items 2 to 4 visible out of 10, it
        // first asks for position 3 and then for position 5, one past the last visible item; the
        // second request is issued last.
        binding.navigateNextButton.setOnClickListener {
            onRecommendationSelectedListener.onSelectionEnd()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val itemCount = layoutManager.itemCount
            if (firstVisibleItem < itemCount - 1) {
                binding.recommendationsRecycler.smoothScrollToPosition(firstVisibleItem + 1)
            }
            binding.recommendationsRecycler.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1)
        }
        binding.navigatePreviousButton.setOnClickListener {
            // Scrolls back by one from the first fully visible item, so with item 3 first it goes
            // to 2. When item 0 is first, or no item is fully visible (position -1), nothing
            // scrolls.
            onRecommendationSelectedListener.onSelectionStart()
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItem > 0) {
                binding.recommendationsRecycler.smoothScrollToPosition(firstVisibleItem - 1)
            }
        }
    }

    override fun onSelectionStart() {
        // Each callback override throws IllegalStateException when no listener has been set, so
        // adapter events fail loudly instead of being dropped.
        if (!::onRecommendationSelectedListener.isInitialized) {
            throw IllegalStateException("RecommendationView must have valid onRecommendationSelected listener")
        }
        onRecommendationSelectedListener.onSelectionStart()
    }

    override fun onSelectionEnd() {
        if (!::onRecommendationSelectedListener.isInitialized) {
            throw IllegalStateException("RecommendationView must have valid onRecommendationSelected listener")
        }
        onRecommendationSelectedListener.onSelectionEnd()
    }

    override fun onItemSelected(product: Product2, position: Int) {
        if (!::onRecommendationSelectedListener.isInitialized) {
            throw IllegalStateException("RecommendationView must have valid onRecommendationSelected listener")
        }
        onRecommendationSelectedListener.onItemSelected(product, position)
    }

    /**
     * The binding receives the list for its layout expressions and the adapter receives it for the
     * rows.
     */
    fun setData(products: List<Product2>) {
        binding.setItems(products)
        adapter.setItems(products)
    }

    fun setOnRecommendationSelectedListener(listener: ItemActionCallbacks) {
        this.onRecommendationSelectedListener = listener
    }
}
