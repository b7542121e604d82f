/*
 * Runs the onboarding screen: a pager of tutorial pages with next and previous buttons, a
 * background image that scrolls in step with page swipes, and three action buttons whose clicks go
 * to a SessionHandler presenter. The presenter is built in onCreate from preferencesRepository,
 * attached to this activity as its view between onStart and onStop, and reaches back through the
 * SessionView and OnBoardingListener overrides below. Those overrides show messages, request
 * location permission, or open the sign-up, log-in or dashboard screens.
 */
package com.seltatix.apps.stock.views.onboarding

import app.analytics.AnalyticsEvents
import app.analytics.PreferencesRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.auth2.AppScreen
import app.checkout.order.BasketUtils
import com.google.android.material.snackbar.Snackbar
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import ui.common.ActivityLauncher
import app.databinding2.OnboardingBinding
import app.onboarding.OnBoardingListener
import app.onboarding.SessionView
import app.onboarding.SessionHandler
import app.onboarding.TabsPagerAdapter
import messages.MessageDisplay
import util.LocationPermissionRequester

class OnBoardingActivity : OnBoardingActivityBase(), SessionView, OnBoardingListener {
    private lateinit var binding: OnboardingBinding
    private var presenter: SessionHandler? = null
    private lateinit var adapter: TabsPagerAdapter
    /**
     * Must be assigned before onCreate runs, because onCreate reads it to build the presenter and
     * an unset lateinit throws there.
     */
    lateinit var preferencesRepository: PreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is drawn edge to edge, with a dark system-bar
        // style and a zero scrim colour.
        enableEdgeToEdge(SystemBarStyle.dark(0))
        super.onCreate(savedInstanceState)

        binding = OnboardingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        presenter = SessionHandler(preferencesRepository)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logTutorialBegin()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached first, so the presenter can call back into this activity while it
        // handles the force-logout data in the launching intent.
        presenter!!.attachView(this)
        presenter!!.handleForceLogout(intent)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with attachView in onStart, so the presenter is attached only while the activity
        // is started.
        presenter!!.detachView()
    }

    override fun onDone() {
        MessageDisplay.show(this, getString(R.string.forceLogoutError))
    }

    override fun onFinished() {
        LocationPermissionRequester.request(this)
    }

    private fun setupViews() {
        binding.logInButton.setOnClickListener { onFirstActionClick(this, it) }
        binding.signUpButton.setOnClickListener { onSecondActionClick(this, it) }
        binding.asGuestButton.setOnClickListener { onThirdActionClick(this, it) }
        binding.nextPageButton.setOnClickListener { onNextPageClick(this, it) }
        binding.previousPageButton.setOnClickListener {
            onPreviousPageClick(this, it)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(this, view, windowInsets)
        }

        binding.pageIndicator.setSnap(true)
        adapter = TabsPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Branches are checked in order and each changes only the buttons it names. With
                // four pages, page 0 hides previous, page 3 hides next, and pages 1 and 2 show
                // both. With a single page, position 0 takes the first branch.
                when (position) {
                    0 -> {
                        binding.previousPageButton.visibility = View.GONE
                    }

                    adapter.count - 1 -> binding.nextPageButton.visibility = View.GONE
                    else -> {
                        binding.nextPageButton.visibility = View.VISIBLE
                        binding.previousPageButton.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Maps pager scroll onto the background. For example, a page width of 1000, a
                // background width of 2500 and four pages give a factor of 1500 / 3000 = 0.5. Then
                // position 1 with a 400 px offset scrolls the background to (1000 + 400) * 0.5 =
                // 700.
                val scrollFactor = calculateScrollFactor()
                val xPos =
                    (position * binding.viewPager.width + positionOffsetPixels) * scrollFactor
                binding.backgroundScroll.smoothScrollTo(xPos.toInt(), 0)
            }

            // Ratio of the background's scrollable width to the pager's total swipe distance.
            private fun calculateScrollFactor(): Float {
                val adapter = binding.viewPager.adapter
                    ?: throw NullPointerException("Adapter should be added")
                // With a single page the divisor below is zero, and float division then gives
                // infinity or NaN rather than throwing.
                val scrollRange = (binding.backgroundImage.width - binding.viewPager.width).toFloat()
                val swipeableRange =
                    binding.viewPager.width * (adapter.count - 1.0f)
                return scrollRange / swipeableRange
            }
        })

        // Connectivity is checked once, when the views are set up, and the snackbar is not
        // refreshed later.
        if (!BasketUtils.isNetworkConnected(this)) {
            val snackBar = Snackbar.make(
                binding.snackbarContainer,
                getString(R.string.noInternetConnection),
                Snackbar.LENGTH_LONG
            )
            snackBar.show()
        }
    }

    private fun onFirstActionClick(activity: OnBoardingActivity, view: View) {
        // The safe call makes each click do nothing while the presenter is null.
        activity.presenter?.onSessionExpired()
    }

    private fun onSecondActionClick(activity: OnBoardingActivity, view: View) {
        activity.presenter?.onSessionEnded()
    }

    private fun onThirdActionClick(activity: OnBoardingActivity, view: View) {
        activity.presenter?.logout()
    }

    private fun onNextPageClick(activity: OnBoardingActivity, view: View) {
        // ViewPager clamps the target index to the valid page range, so pressing next or previous
        // at either end does not move past the first or last page.
        activity.binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun onPreviousPageClick(activity: OnBoardingActivity, view: View) {
        activity.binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
    }

    private fun applyWindowInsets(
        activity: OnBoardingActivity,
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // System bars and display cutout are combined. The bottom inset becomes the root's bottom
        // margin and the top inset becomes the height of the status bar background view.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom
        }
        activity.binding.statusBarBackground.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = insets.top
        }
        // Returning CONSUMED stops these insets from being dispatched on to child views.
        return WindowInsetsCompat.CONSUMED
    }


    override fun onNext() {
        // Sign-up is opened with the onboarding screen as its origin, and this activity finishes
        // so Back does not return here.
        startActivity(AppSignUpActivity.createIntent(this, AppScreen.ON_BOARDING))
        finish()
    }

    override fun onSkip() {
        // Unlike onNext and onBack, this does not finish, so Back from log-in returns to
        // onboarding.
        ActivityLauncher.launchActivity(this, AppLogInActivity::class.java)
    }

    override fun onBack() {
        ActivityLauncher.launchActivity(this, DashboardActivity::class.java)
        finish()
    }

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras attached.
         */
        fun createIntent(context: Context) = Intent(context, OnBoardingActivity::class.java)
    }
}
