/*
 * Data-binding implementation of HomeOrderBinding for a layout with no variables and no included
 * layouts. The public constructor has mapBindings walk the root and fill an 18-slot array. Slot 0
 * is the root SwipeRefreshLayout, and slots 1 to 17 come from the id table in the static block.
 * The private constructor casts each slot to the type HomeOrderBinding expects in that position.
 * Because nothing is bound, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quavalor.texasroadhouse.R;
import com.seltatix.libs.waitlist.ui.confirmationbanner.WaitlistConfirmationBanner;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public class HomeFragmentBinding extends HomeOrderBinding {

    /**
     * This is null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 1 before any use.
     * hasPendingBindings reports true until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the largest index in sViewsWithIds, which leaves slot 0 for the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and several share a type, so each index must match the view
        // HomeOrderBinding expects there. For example, bindings[13] is the view under
        // R.id.order_now_btn and bindings[12] the one under R.id.waitlist_btn.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
                (TabLayout) bindings[16], (ViewPager2) bindings[17], (FrameLayout) bindings[5],
                (CollapsingToolbarLayout) bindings[3], (WaitlistConfirmationBanner) bindings[4],
                (CoordinatorLayout) bindings[1], (DrabeLioButton) bindings[13],
                (ConstraintLayout) bindings[6], (ImageView) bindings[10],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[11],
                (SwipeRefreshLayout) bindings[0], (DrabeLioTextView) bindings[14],
                (DrabeLioButton) bindings[12], (DrabeLioTextView) bindings[15]
        );
        // Clears the tag the layout gives the root for mapBindings, before setRootTag attaches
        // this binding to the root view.
        this.refreshLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_layout, 3);
        sViewsWithIds.put(R.id.confirmationBanner, 4);
        sViewsWithIds.put(R.id.app_order_fragment_container, 5);
        sViewsWithIds.put(R.id.promoBackground, 6);
        sViewsWithIds.put(R.id.promoSubtitle1Txt, 7);
        sViewsWithIds.put(R.id.promoTitleTxt, 8);
        sViewsWithIds.put(R.id.promoSubtitle2Txt, 9);
        sViewsWithIds.put(R.id.promoImage, 10);
        sViewsWithIds.put(R.id.restaurant_header, 11);
        sViewsWithIds.put(R.id.waitlist_btn, 12);
        sViewsWithIds.put(R.id.order_now_btn, 13);
        sViewsWithIds.put(R.id.user_name_txt, 14);
        sViewsWithIds.put(R.id.welcome_txt, 15);
        sViewsWithIds.put(R.id.app_home_order_tab_layout, 16);
        sViewsWithIds.put(R.id.app_home_order_view_pager, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }
}
