package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.model.DataEvent;

import e1.a_2;

public abstract class BroadcastHelper {
	/**
	 * Weak references let registered receivers still be garbage collected. Entries are never
	 * removed here.
	 */
	private static ArrayList receivers = new ArrayList();

	/**
	 * Returns false for a null intent or a null action instead of throwing.
	 */
	public static boolean matchesAction(Intent intent, String actionString) {
		return (intent != null && intent.getAction() != null && intent.getAction().equals(actionString));
	}

	/**
	 * A null receiver is ignored entirely. The action's val becomes the filter's action string.
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, DataEvent action) {
		if (receiver != null) {
			receivers.add(new WeakReference(receiver));
        a_2.b(context).c(receiver,new IntentFilter(action.val));
		}
	}

	public static void sendLocalBroadcast(Context context, Intent intent) {
        a_2.b(context).d(intent);
	}

	public static void sendLocalBroadcastAction(Context context, DataEvent action) {
		Intent intent = new Intent(action.val);
        a_2.b(context).d(intent);
	}
}
