/*
 * Data binding mapper for a module that registers no layouts of its own. It hands binding lookups
 * to three dependency mappers and answers its own lookups with null or 0. collectDependencies
 * names the base adapters mapper and the mappers of the common and location modules, which the
 * data binding framework merges with this one.
 */
package com.seltatix.drabelio.feature.authentication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the SparseIntArray default of 0 for every layout id.
     */
    private static final SparseIntArray layoutIdsWithTags = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.location.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // With the lookup empty, every layoutId lands here, and null is returned before the tag is
        // read.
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
        // A null or empty array returns null without touching the lookup; otherwise only the first
        // view's tag is checked.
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

    @Override
    public int getLayoutId(String tag) {
        // No layout is registered here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable ids are mapped here, so every id gives null.
        return null;
    }
}
