package com.seltatix.drabelio.feature.store.search.fragment.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean L1() {
        return false;
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void X0(RecyclerView.w recycler, RecyclerView.b0 state) {
        // Only IndexOutOfBoundsException is caught, so the layout pass ends early after logging,
        // and any other exception still propagates.
        try {
            super.X0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Log and swallow index errors raised during layout
            timber.log.a.e(e);
        }
    }
}
