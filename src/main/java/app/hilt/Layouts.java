/*
 * Gathers layout resource ids for the location and waitlist screens' bindings as int constants;
 * each value goes to LayoutInflater.inflate.
 */
package app.hilt;

import com.quavalor.texasroadhouse.R;

/**
 * Layouts that the view bindings of the location and waitlist screens inflate.
 */
public abstract class Layouts {
    /**
     * These are R.layout ids, not views: each inflation of one yields a new view tree.
     */
    public static final int actionPanel = R.layout.action_panel;
    public static final int emptyState = R.layout.empty_state;
    public static final int itemCompactStore = R.layout.item_compact_store;
    public static final int itemWaitlist = R.layout.item_waitlist;
    public static final int list = R.layout.list;
    public static final int locationCard = R.layout.location_card;
    public static final int locationSearchDialog = R.layout.location_search_dialog;
    public static final int search = R.layout.search;
    public static final int waitlistTabs = R.layout.waitlist_tabs;
}
