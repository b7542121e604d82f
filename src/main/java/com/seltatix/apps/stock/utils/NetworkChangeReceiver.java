/*
 * Reacts to each broadcast it receives by checking connectivity through BasketUtils and logging
 * the result. When the device is connected, it asks DataSyncManager to refresh everything. Nothing
 * happens when it is offline.
 */
package com.seltatix.apps.stock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.checkout.order.BasketUtils;

import app.ui.tooltip.DataSyncManager;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = BasketUtils.isNetworkConnected(context);
        Log.i("NetworkChangeReceiver", "IsConnected: " + isConnected);
        if (isConnected) {
            DataSyncManager.refreshAll(false);
        }
    }
}
