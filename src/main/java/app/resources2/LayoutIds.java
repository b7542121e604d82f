/*
 * Gives layout resource ids from the app's R class short names, so the bindings refer to these
 * constants.
 */
package app.resources2;

import com.quavalor.texasroadhouse.R;

/**
 * Layouts that the card and footer bindings inflate.
 */
public abstract class LayoutIds {
    public static final int cardActions = R.layout.card_actions;
    public static final int cardDetail = R.layout.card_detail;
    public static final int cardForm = R.layout.card_form;
    public static final int footer = R.layout.footer;
    public static final int simpleCard = R.layout.simple_card;
}
