// Stand-in for Mapbox search UI's SearchResultsView (mapbox-search-android-ui, not served): a plain
// RecyclerView that keeps the configuration it is initialized with.
package com.mapbox.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SearchResultsView extends RecyclerView {
    private Configuration configuration;

    public SearchResultsView(Context context) {
        super(context);
    }

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Configuration configuration) {
        this.configuration = configuration;
    }

    public static class Configuration {
        private final Object commonConfiguration;

        public Configuration(Object commonConfiguration) {
            this.commonConfiguration = commonConfiguration;
        }
    }
}
