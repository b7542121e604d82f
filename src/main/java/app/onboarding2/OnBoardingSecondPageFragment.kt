/*
 * Onboarding page with a fixed layout. Unlike the other onboarding pages, it extends BaseFragment,
 * and it logs a screen view on every resume.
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

class OnBoardingSecondPageFragment : BaseFragment() {

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.app_on_boarding_second_page_layout, container, false)


    override fun onResume() {
        super.onResume()
        // Both loggers run on each resume, so moving back and forth gives repeated screen events.
        // mParticleAnalytics must be injected before this point.
        mParticleAnalytics.logScreen("Onboarding", "Join the Club")
        AnalyticsEvents.logScreenView("Onboarding", "Join the Club")

    }

    private companion object OnBoardingSecondPageFragmentCompanion {

    }

}
