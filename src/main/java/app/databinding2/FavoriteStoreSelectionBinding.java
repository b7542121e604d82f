/*
 * Abstract base binding for the favorite store selection layout. It exposes the edit text, input
 * layout, selected-store group and store view as public final fields that a concrete subclass
 * fills through the constructor. The static inflate methods let the library inflate the layout and
 * choose the concrete class, and they return it under this common type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.favoritestore.AuthFavoriteStoreView;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class FavoriteStoreSelectionBinding extends ViewDataBinding {

    public final EditText favoriteStoreEditText;
    public final AppTextInputLayout favoriteStoreInputLayout;
    public final LinearLayout favoriteStoreSelectedGroup;
    public final AuthFavoriteStoreView favoriteStoreView;

    protected FavoriteStoreSelectionBinding(Object obj, View view, int i, EditText editText, AppTextInputLayout appTextInputLayout, LinearLayout linearLayout, AuthFavoriteStoreView authFavoriteStoreView) {
        super(obj, view, i);
        this.favoriteStoreEditText = editText;
        this.favoriteStoreInputLayout = appTextInputLayout;
        this.favoriteStoreSelectedGroup = linearLayout;
        this.favoriteStoreView = authFavoriteStoreView;
    }

    public static FavoriteStoreSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    public static FavoriteStoreSelectionBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // ViewDataBinding.inflateInternal inflates the layout by its id and returns whatever
        // binding class the library maps to that layout; the cast assumes that class extends this
        // one, and obj is passed on as the binding component.
        return (FavoriteStoreSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.favorite_store_selection_view, viewGroup, attachToParent, obj);
    }
}
