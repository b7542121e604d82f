/*
 * Wraps LocalBroadcastManager so in-process events, named by DataEvent values, can be registered
 * and sent. Registered receivers are also kept in a static list of weak references.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.model.DataEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BroadcastHelper {
	private static ArrayList receivers = new ArrayList();

	/**
	 * A null intent or a null action yields false instead of throwing.
	 */
	public static boolean matchesAction(Intent intent, String actionString) {
		return (intent != null && intent.getAction() != null && intent.getAction().equals(actionString));
	}

	/**
	 * A null receiver is ignored; the filter matches only the event's action string, action.val.
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, DataEvent action) {
		if (receiver != null) {
			receivers.add(new WeakReference(receiver));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,new IntentFilter(action.val));
		}
	}

	public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * The intent carries only the action, with no extras.
	 */
	public static void sendLocalBroadcastAction(Context context, DataEvent action) {
		Intent intent = new Intent(action.val);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
