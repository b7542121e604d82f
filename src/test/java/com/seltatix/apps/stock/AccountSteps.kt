package com.seltatix.apps.stock

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.UserSteps.drawerSettles
import stores.UserSteps.openDrawer
import stubs.server.StandInServers

/**
 * The account jobs' steps as a user takes them from the app's start: the dashboard that the
 * launcher opens once onboarding is done, its drawer's items, the screens they start, and signing in.
 */
object AccountSteps {

    /** Starts the stand-in servers and the app from its launcher to the dashboard, the device in central Austin when asked. */
    @JvmStatic
    @JvmOverloads
    fun dashboard(inAustin: Boolean = false): DashboardActivity {
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication()
        if (inAustin) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.25; longitude = -97.75; time = System.currentTimeMillis()
            })
        }
        DrabeLioApplication.getInstance().preferencesRepository.markOnBoardingCompleted()
        return AppStart.start(AppStart.CURRENT) as DashboardActivity
    }

    /** Opens the drawer from the toolbar and taps one of its items where it is drawn. */
    fun drawer(dashboard: DashboardActivity, item: Int) {
        dashboard.openDrawer()
        AppStart.tap(dashboard.findViewById<View>(item))
        // The drawer closes over the page that the item opened; a tap before it settles lands on its scrim.
        dashboard.drawerSettles { !isDrawerVisible(GravityCompat.START) }
        idle()
    }

    /** Opens the activity that the app started last, as Android would, or null when none was started. */
    @JvmStatic
    fun opened(): Activity? {
        idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun type(screen: Activity, field: Int, text: String) = screen.findViewById<TextView>(field).setText(text)

    /** The first view on the screen of that type which passes [test]. */
    fun <T : View> find(screen: Activity, type: Class<T>, test: (T) -> Boolean = { true }): T =
        find(screen.window.decorView, type, test) ?: throw AssertionError("no ${type.simpleName} on ${screen.javaClass.simpleName}: ${AppStart.texts(screen)}")

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && test(type.cast(view))) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /** The texts on the screen. */
    fun texts(screen: Activity): List<String> = AppStart.texts(screen)

    /** The shown view whose text is [text]. */
    fun withText(screen: Activity, text: String): TextView = find(screen, TextView::class.java) { it.text.toString() == text && it.isShown }

    /** Makes an account on the stand-in auth API for the test, signed out again, and returns its e-mail. */
    fun newAccount(email: String): String {
        val users = DrabeLioApplication.getInstance().userRepository
        users.signUp(core.holder.SubmittedForm(listOf(core.holder.FirstNameProperty("Robin"), core.holder.LastNameProperty("Vale"),
            core.holder.EmailProperty(email), core.holder.CurrentPasswordInput(PASSWORD), core.holder.PhoneProperty("5125550100"))))
        users.signOut()
        return email
    }

    const val PASSWORD = "Secret123"

    /** Runs the main looper through the next frame, so that new list rows are laid out. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17))

    /** Runs the main looper until [done] holds (or about ten seconds have passed). */
    fun eventually(done: () -> Boolean): Boolean {
        repeat(500) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Signs in from the dashboard's drawer with an e-mail and password, as a user does. */
    fun signIn(dashboard: DashboardActivity, email: String, password: String): String {
        drawer(dashboard, R.id.logInBtn)
        val logIn = opened()!!
        type(logIn, R.id.emailAddress, email)
        type(logIn, R.id.password, password)
        AppStart.tap(logIn.findViewById(R.id.loginButton))
        check(eventually { DrabeLioApplication.isLoggedIn() }) { "not signed in as $email" }
        eventually { logIn.isFinishing }
        return email
    }
}
