/*
 * Onboarding page that asks the user to turn on location services. It inflates a view binding and
 * logs a screen view on each resume. When the enable button is tapped, it finds the onboarding
 * host, tells it onboarding is finished, then logs the tap.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.fragment.findHost
import app.onboarding.OnBoardingListener
import app.databinding2.OnBoardingThirdPageBinding
import javax.inject.Inject

class OnBoardingLocationFragment : OnBoardingLocationBaseFragment() {


    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: OnBoardingThirdPageBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = OnBoardingThirdPageBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        mParticleAnalytics.logScreen("Onboarding", "Location Services")
        AnalyticsEvents.logScreenView("Onboarding", "Location Services")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.enableLocationButton.setOnClickListener { onEnableLocationClicked(this, it) }
    }


    private companion object OnBoardingLocationFragmentCompanion {
        private fun onEnableLocationClicked(fragment: OnBoardingLocationFragment, view: View) {
            // A null from findHost raises IllegalArgumentException, so this page needs a host that
            // implements OnBoardingListener.
            val host = fragment.findHost(OnBoardingListener::class.java)
                ?: throw IllegalArgumentException("host fragment or activity doesn't implement OnBoardingHost interface")


            host.onFinished()
            // Logged only after onFinished returns; if onFinished throws, no event is recorded.
            AnalyticsEvents.logOnboardingEnableLocations()

        }

    }

}
