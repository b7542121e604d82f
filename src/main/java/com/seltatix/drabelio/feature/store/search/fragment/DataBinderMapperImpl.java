/*
 * Builds data-binding objects for this module's two dialog layouts and lists three other mappers,
 * from collectDependencies, that cover layouts not handled here. layoutIds turns a layout resource
 * id into a local index of 1 or 2. getDataBinder switches on that index and checks the root view's
 * tag before it creates the matching binding class. getLayoutId does the reverse, mapping a tag
 * string back to its layout resource id.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.quavalor.texasroadhouse.R;

import com.seltatix.drabelio.feature.store.search.fragment.databinding.StoreSearchDialogStorePermissionBinding;
import com.seltatix.drabelio.feature.store.search.fragment.databinding.StoreSearchFilterDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled by this
     * mapper; that is why the local indices start at 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.store_search_dialog_store_permission, 1);
        layoutIds.put(R.layout.store_search_filter_dialog, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.location.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, a layout id that is not in the table gives 0, which skips the switch and
        // falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a missing tag throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only this exact tag string is accepted; any other tag throws an
                    // IllegalArgumentException that includes the tag it received.
                    if("layout/store_search_dialog_store_permission_0".equals(tag)) {
                        return new StoreSearchDialogStorePermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_dialog_store_permission is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/store_search_filter_dialog_0".equals(tag)) {
                        return new StoreSearchFilterDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_filter_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null. A known layout only has its first view's tag
        // checked, and the method still returns null because no binding is built from a view array
        // here.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/store_search_dialog_store_permission_0".equals(tag)) {
            return R.layout.store_search_dialog_store_permission;
        }
        // Any other tag, including null, returns 0.
        return "layout/store_search_filter_dialog_0".equals(tag) ? R.layout.store_search_filter_dialog : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This method always returns null, so this mapper supplies no names for BR ids.
        return null;
    }
}
