/*
 * Data binding mapper for a module without registered layouts. collectDependencies returns the
 * base adapters mapper and the common module's mapper for the framework to merge, while this
 * class's own binder, layout and id lookups all come back null or 0.
 */
package com.seltatix.drabelio.feature.paymentmethods;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // layoutIdsWithTags is empty, so SparseIntArray.get yields its default of 0 for any id and
        // this branch returns null; the tag check below runs only once entries exist.
        if (layoutIdsWithTags.get(layoutId) <= 0) {
            return null;
        } else {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (layoutId) {
                    default:
                        return null;
                }
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Null or empty views give null; otherwise only views[0] is checked for a tag.
        if (views != null && views.length != 0) {
            if (layoutIdsWithTags.get(layoutId) <= 0) {
                return null;
            } else {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    switch (layoutId) {
                        default:
                            return null;
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Declared empty with capacity 0; nothing in this class adds entries.
     */
    private static final SparseIntArray layoutIdsWithTags = new SparseIntArray(0);

    @Override
    public int getLayoutId(String tag) {
        // No layout is registered here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every binding variable id maps to null here.
        return null;
    }
}
