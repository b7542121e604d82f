/*
 * A Runnable that, when run, adds a dialog fragment through a given transaction, but only when the
 * supplied fragment is null. It commits with state loss allowed and logs any exception instead of
 * letting it propagate.
 */
package com.quavalor.texasroadhouse

import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class ShowDialogRunnable(private val fragment: Fragment?, private val transaction: FragmentTransaction, private val dialogFragment: DialogFragment) : Runnable {
    override fun run() {
        try {
            if (fragment == null) {
                // The fragment tag is the dialog's toString text.
                transaction.add(dialogFragment, "" + dialogFragment.toString())
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            Log.e("ShowDialog", "Activity is in background", e)
        }
    }
}
