/*
 * Abstract binding for the middle page of the product detail flow. It exposes the advance button,
 * the scroll container, the modifier list and a nested quantity section binding. bind turns an
 * already inflated view into this binding by asking the library for the class registered for the
 * middle page layout.
 */
package app.databinding2;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;

public abstract class PdpMiddlePageBinding extends ViewDataBinding {

    public final PDPAdvanceButton advanceButton;
    public final NestedScrollView scrollContent;
    public final RecyclerView modifiersRecycler;
    public final LayoutIncrementDecrementQuantityBinding quantitySection;

    protected PdpMiddlePageBinding(Object obj, View view, int i, PDPAdvanceButton advanceButton, NestedScrollView scrollContent, RecyclerView modifiersRecycler, LayoutIncrementDecrementQuantityBinding quantitySection) {
        super(obj, view, i);
        this.advanceButton = advanceButton;
        this.scrollContent = scrollContent;
        this.modifiersRecycler = modifiersRecycler;
        this.quantitySection = quantitySection;
    }

    public static PdpMiddlePageBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindInternal(view, null);
    }

    public static PdpMiddlePageBinding bindInternal(View view, Object obj) {
        // The cast assumes the view was inflated from fragment_pdp_middle_page and that the
        // library maps that layout to a subclass of this type; obj is passed on as the binding
        // component.
        return (PdpMiddlePageBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_pdp_middle_page);
    }
}
