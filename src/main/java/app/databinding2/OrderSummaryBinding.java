/*
 * Binds order totals onto a summary layout made of several root views. The constructor maps
 * eighteen tagged views into the fields of OrderTotalViewBinding, and executeBindings turns the
 * current OrderTotalData into formatted amount strings and visibility states. Every amount goes
 * through a string resource format, and credit, delivery fee, tip, discount and discount info also
 * decide whether their rows are shown. setViewModel sets bit 1 and invalidateAll sets bit 2, and
 * views are updated only when one of those bits was pending. A null view model binds zeros and
 * hides every optional row.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

import app.checkout.DiscountInfo;
import app.checkout.OrderTotalData;

public class OrderSummaryBinding extends OrderTotalViewBinding {
    // Local flags
    private long mDirtyFlags = -1;

    // Static CONSTANTS
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;
    static {
        // With no id table, mapBindings fills every slot from the views' binding tags.
        sViewsWithIds = null;
    }

    //////////////////////////////////////////////////////////////////
    /* LIFECYCLE */
    //////////////////////////////////////////////////////////////////

    public OrderSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Eighteen slots, 0 to 17; roots[0] becomes the binding's root view.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 18, sBindingComponent, sViewsWithIds));
    }

    private OrderSummaryBinding(@NonNull DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (Space) bindings[17]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[16]
        );
        // Clears the binding tags on all eighteen mapped views once mapBindings has used them.
        space.setTag(null);
        label1.setTag(null);
        label2.setTag(null);
        label3.setTag(null);
        label4.setTag(null);
        label5.setTag(null);
        label6.setTag(null);
        label7.setTag(null);
        label8.setTag(null);
        label9.setTag(null);
        label10.setTag(null);
        label11.setTag(null);
        label12.setTag(null);
        label13.setTag(null);
        label14.setTag(null);
        label15.setTag(null);
        label16.setTag(null);
        label17.setTag(null);

        // Tags each root view, not only roots[0], with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////
    /* VIEWMODEL */
    //////////////////////////////////////////////////////////////////

    @Override
    public void setViewModel(@Nullable OrderTotalData viewModel) {
        this.mViewModel = viewModel;
        // Bit 1 marks a model change; together with bit 2 from invalidateAll it forms the mask 3
        // tested below.
        synchronized(this) { mDirtyFlags |= 1; }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    //////////////////////////////////////////////////////////////////
    /* OVERRIDES */
    //////////////////////////////////////////////////////////////////

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OrderTotalData viewModel = this.mViewModel;
        // Nonzero when the model changed (bit 1) or everything was invalidated (bit 2); with
        // neither, the texts and visibilities get placeholders and no view is touched.
        long changedFlags = flags & 3;
        String discountInfoText = null;
        Object credit = null;
        String feeText;
        String subtotalText;
        String tipText;
        String discountText;
        String taxText;
        int creditVisibility;
        int feeVisibility;
        int discountInfoVisibility;
        int tipVisibility;
        String totalText;
        String creditText;
        int discountVisibility;
        if (changedFlags != 0) {
            double total;
            double fee;
            double subtotal;
            double tip;
            DiscountInfo discountInfo;
            Double discount;
            double tax;
            if (viewModel != null) {
                total = viewModel.getTotal();
                // Held as an Object so that null means no credit and hides its row, while the
                // other amounts are primitive doubles tested against zero.
                credit = viewModel.getCredit();
                fee = viewModel.getDeliveryFee();
                subtotal = viewModel.getSubtotal();
                tip = viewModel.getTip();
                discountInfo = viewModel.getDiscountInfo();
                discount = viewModel.getDiscount();
                tax = viewModel.getTax();
            } else {
                // Without a model every amount is 0.0 and both discount values are null, so only
                // total, subtotal and tax get text and all optional rows end up hidden.
                discountInfo = null;
                discount = null;
                total = 0.0;
                fee = 0.0;
                subtotal = 0.0;
                tip = 0.0;
                tax = 0.0;
            }
            totalText = String.format(label17.getResources().getString(R.string.order_cost_format), Double.valueOf(total));
            boolean hasCredit = credit != null;
            // Formatted even when credit is null; in that case creditVisibility hides the row.
            creditText = String.format(label7.getResources().getString(R.string.order_cost_format), credit);
            feeText = String.format(label12.getResources().getString(R.string.order_cost_format), Double.valueOf(fee));
            // Strictly greater than zero: a fee of 0.0 hides its rows and 3.99 shows them; the tip
            // below follows the same rule.
            boolean hasFee = fee > 0.0;
            subtotalText = String.format(label8.getResources().getString(R.string.order_cost_format), Double.valueOf(subtotal));
            boolean hasTip = tip > 0.0;
            tipText = String.format(label13.getResources().getString(R.string.order_cost_format), Double.valueOf(tip));
            boolean noDiscountInfo = discountInfo == null;
            boolean noDiscount = discount == null;
            discountText = String.format(label4.getResources().getString(R.string.order_cost_discount), discount);
            taxText = String.format(label10.getResources().getString(R.string.order_cost_format), Double.valueOf(tax));
            if (changedFlags != 0) {
                // These extra bits go only into the local copy of flags and are never stored back;
                // the (flags & 3) tests that follow see the same bits 1 and 2.
                flags |= hasCredit ? 2048 : 1024;
            }
            if ((flags & 3) != 0) {
                flags |= hasFee ? 512 : 256;
            }
            if ((flags & 3) != 0) {
                flags |= hasTip ? 128 : 64;
            }
            if ((flags & 3) != 0) {
                flags |= noDiscountInfo ? 8 : 4;
            }
            if ((flags & 3) != 0) {
                flags |= noDiscount ? 32 : 16;
            }
            // Falls back to 0.0 so the format call below always gets a number, even though the row
            // is hidden in that case.
            double discountInfoAmount = discountInfo != null ? discountInfo.getAmount() : 0.0;
            creditVisibility = hasCredit ? View.VISIBLE : View.GONE;
            feeVisibility = hasFee ? View.VISIBLE : View.GONE;
            tipVisibility = hasTip ? View.VISIBLE : View.GONE;
            // Discount info and discount use null checks, not a zero test, so a discount of 0.0
            // still shows its rows.
            discountInfoVisibility = noDiscountInfo ? View.GONE : View.VISIBLE;
            discountVisibility = noDiscount ? View.GONE : View.VISIBLE;
            // Uses the discount format string, the same one as discountText, on the discount-info
            // amount.
            discountInfoText = String.format(label2.getResources().getString(R.string.order_cost_discount), Double.valueOf(discountInfoAmount));
        } else {
            // Placeholders only; the update block below is skipped whenever this branch runs,
            // since both depend on the same two bits.
            creditText = null;
            taxText = null;
            feeText = null;
            subtotalText = null;
            totalText = null;
            tipText = null;
            discountText = null;
            discountVisibility = 0;
            creditVisibility = 0;
            feeVisibility = 0;
            discountInfoVisibility = 0;
            tipVisibility = 0;
        }

        // Update UI
        if ((flags & 3) != 0) {
            // Rows are paired: label1 and label12 follow the fee, label11 and label13 the tip,
            // label7 and label15 the credit, label3 and label4 the discount, and label2 and label5
            // the discount info. label8, label10 and label17 only get their text set, for
            // subtotal, tax and total.
            label1.setVisibility(feeVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label2, discountInfoText);
            label2.setVisibility(discountInfoVisibility);
            label3.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label4, discountText);
            label4.setVisibility(discountVisibility);
            label5.setVisibility(discountInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label7, creditText);
            label7.setVisibility(creditVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label8, subtotalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label10, taxText);
            label11.setVisibility(tipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label12, feeText);
            label12.setVisibility(feeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label13, tipText);
            label13.setVisibility(tipVisibility);
            label15.setVisibility(creditVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label17, totalText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with bit 2, which on its own passes the mask 3 test and rebuilds
        // every text and visibility.
        synchronized(this){ mDirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 1) {
            setViewModel((OrderTotalData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }
}
