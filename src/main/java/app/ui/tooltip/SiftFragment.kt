/*
 * Ties a Sift session to the fragment lifecycle, using the account id the subclass supplies: it
 * opens and collects on start, resumes, pauses, and closes on destroy.
 */
package app.ui.tooltip

import androidx.fragment.app.Fragment
import siftscience.android.Sift

abstract class SiftFragment : Fragment() {
    protected abstract fun getSiftAccountId(): String

    override fun onDestroy() {
        super.onDestroy()
        Sift.close()
    }

    override fun onPause() {
        super.onPause()
        Sift.pause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { Sift.resume(it, getSiftAccountId()) }
    }

    override fun onStart() {
        super.onStart()
        // This is skipped when no activity is attached, but collect still runs.
        activity?.let { Sift.open(it, getSiftAccountId()) }
        Sift.collect()
    }
}
