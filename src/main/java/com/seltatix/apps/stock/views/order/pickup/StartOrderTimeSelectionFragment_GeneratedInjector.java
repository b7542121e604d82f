package com.seltatix.apps.stock.views.order.pickup;

/** The order-time screen's injection hook; the fragment component implements it. */
public interface StartOrderTimeSelectionFragment_GeneratedInjector {
    void injectStartOrderTimeSelectionFragment(StartOrderTimeSelectionFragment fragment);
}
