/*
 * Static onboarding page that inflates a fixed layout and records a screen view each time it
 * resumes.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import com.quavalor.texasroadhouse.R
import javax.inject.Inject

class OnBoardingFirstPageFragment : OnBoardingBaseFragment() {

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.app_on_boarding_first_page_layout, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page logs the screen again to both loggers.
        // The injected logger must be set by then, or the lateinit access throws.
        mParticleAnalytics.logScreen("Onboarding", "To Go")
        AnalyticsEvents.logScreenView("Onboarding", "To Go")

    }


    private companion object OnBoardingFirstPageFragmentCompanion {

    }

}
