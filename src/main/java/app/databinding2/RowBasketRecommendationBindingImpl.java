/*
 * Binds one basket recommendation card to a Product2. setRecommendation stores the product, sets
 * dirty bit 2, notifies property 1 and requests a rebind. executeBindings then snapshots and
 * clears the flags; when bit 2 or the invalidate-all bit 4 is set, it loads the product image into
 * itemImage and writes the product name into priceText. setVariable routes variable id 1 to the
 * same setter, and the action handler is stored without touching the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

import app.location.Product2;
import app.list.callbacks.ItemActionCallbacks;
import productdetail.ProductHelper;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowBasketRecommendationBindingImpl extends RowBasketRecommendationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public RowBasketRecommendationBindingImpl(final DataBindingComponent component, final View view) {
        // Seven slots: the root card at 0, the two bound views at 1 and 2, which have no entry in
        // sViewsWithIds, and the ids registered in the static block at 3 to 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRecommendation(Product2 recommendation) {
        this.recommendation = recommendation;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(ItemActionCallbacks actionHandler) {
        // Sets no dirty bit and requests no rebind, and executeBindings does not read the handler.
        this.actionHandler = actionHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs after
            // this point marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Product2 productItem = recommendation;

        String currencyText = null;
        // Mask 6 covers bit 2 from setRecommendation and bit 4 from invalidateAll. After
        // setRecommendation alone the flags are 2, 2 & 6 is 2, so both views update. With a null
        // product the name stays null, and loadImage still receives the null product.
        if ((dirtyFlags & 6L) != 0L) {
            if (productItem != null) {
                // read recommendation.name
                currencyText = productItem.getName();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            ProductHelper.loadImage(itemImage, productItem);
            TextViewBindingAdapter.setText(priceText, currencyText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls inside the mask 6 that executeBindings tests, so a full invalidation
            // refreshes both the image and the text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private RowBasketRecommendationBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (AppCompatButton) array[6], (ConstraintLayout) array[3], (AppCompatTextView) array[4], (AppCompatImageView) array[1], (AppCompatTextView) array[2], (AppCompatTextView) array[5]);
        this.mDirtyFlags = -1L;

        this.mRootCard = (CardView) array[0];
        mRootCard.setTag(null);
        // Clears the tags on the two views that executeBindings writes to.
        itemImage.setTag(null);
        priceText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private final CardView mRootCard;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.productCalories, 4);
        sViewsWithIds.put(R.id.productPrice, 5);
        sViewsWithIds.put(R.id.addButton, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 1) {
            // The cast throws ClassCastException for any value that is not a Product2.
            setRecommendation((Product2) variable);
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
