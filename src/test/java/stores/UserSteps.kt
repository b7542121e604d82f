package stores

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.hilt.AutocompleteSearchFragment
import com.quavalor.texasroadhouse.R
import java.time.Duration
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServers

/**
 * The steps of a user of the store, waitlist and dashboard screens, from the app's start: a
 * returning user (onboarding done) in Austin, then taps on what the screen shows.
 */
object UserSteps {

    /** Starts the app from its launcher against the stand-in servers, with the device in central Austin. */
    fun startAtTheDashboard(): DashboardActivity {
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = -97.75; time = System.currentTimeMillis()
        })
        DrabeLioApplication.getInstance().preferencesRepository.markOnBoardingCompleted()
        return AppStart.start(AppStart.CURRENT) as DashboardActivity
    }

    /** From the start, with the device's clock at [hour], a pickup at the nearest store: its time screen opens. */
    fun startAtThePickupTime(clock: DeviceClock, hour: Int): DashboardActivity {
        clock.at(hour)
        val dashboard = startAtTheDashboard()
        dashboard.tap("Order now")
        dashboard.tap("Pickup")
        check(dashboard.waitFor { destination() == R.id.nav_order_time_selection }) { "no pickup time screen" }
        return dashboard
    }

    /** From the start, a pickup at the nearest store as soon as possible, at 3 pm when it is open: the menu opens. */
    fun startAtTheMenu(clock: DeviceClock): DashboardActivity {
        val dashboard = startAtThePickupTime(clock, 15)
        dashboard.tapAsap()
        val proceed = dashboard.findViewById<View>(R.id.proceedButton)
        check(dashboard.waitFor { proceed.isEnabled }) { "ASAP not accepted" }
        AppStart.tap(proceed)
        check(dashboard.waitFor { destination() == R.id.nav_menu }) { "no menu" }
        return dashboard
    }

    /** Taps the time screen's ASAP, which is drawn once the store's times for today have come. */
    fun DashboardActivity.tapAsap() {
        check(waitFor { findViewById<View>(R.id.timeSelectionAsapCheckbox)?.let { it.isShown && it.width > 0 } == true }) { "no ASAP" }
        AppStart.tap(findViewById(R.id.timeSelectionAsapCheckbox))
    }

    /** Runs the main looper, letting background answers come, until [done] holds (or 10 s pass). */
    fun DashboardActivity.waitFor(done: DashboardActivity.() -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    fun DashboardActivity.texts(): List<String> = AppStart.texts(this)

    fun DashboardActivity.destination(): Int? = navController.currentDestination?.id

    /**
     * Waits for a visible view showing [text] to be drawn, once scrolled into sight, and taps it where it is drawn (the
     * touch goes to it or its clickable parent). A page still settling (a sheet growing, a list filling) can hold it
     * past the screen's edge for a moment.
     */
    fun DashboardActivity.tap(text: String) {
        check(waitFor { find(window.decorView, text)?.let { AppStart.drawn(it, Rect()) } == true }) { "no \"$text\" drawn on the screen: ${texts()}" }
        AppStart.tap(find(window.decorView, text)!!)
    }

    /** The fragment of that type anywhere on the screen, dialogs included, once it is there. */
    fun <T : Fragment> DashboardActivity.fragment(type: Class<T>): T {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        check(waitFor { all(supportFragmentManager.fragments).any(type::isInstance) }) { "no ${type.simpleName} open" }
        return type.cast(all(supportFragmentManager.fragments).first(type::isInstance))
    }

    /** Taps the screen's place search box, types [typed] and taps the shown suggestion that starts with [suggested]. */
    fun DashboardActivity.searchPlace(typed: String, suggested: String) {
        AppStart.tap(findViewById(R.id.places_autocomplete_search_input))
        val dialog = fragment(AutocompleteSearchFragment::class.java).requireView()
        dialog.findViewById<EditText>(R.id.searchInput).setText(typed)
        val results = dialog.findViewById<RecyclerView>(R.id.searchResults)
        // A suggestion's row reads its name over its address; the earlier searches' rows (the name alone), which the list
        // shows until the answers come, go when they come.
        fun row() = (0 until results.childCount).map { results.getChildAt(it) as TextView }
            .firstOrNull { it.text.startsWith(suggested) && it.text.contains('\n') }
        check(waitFor { row() != null }) { "no suggestion \"$suggested\" for \"$typed\"" }
        AppStart.tap(row()!!)
    }

    /**
     * Taps the toolbar's menu button and waits for the drawer to slide open. The drawer moves as it
     * is drawn (DrawerLayout.computeScroll), and Robolectric lays frames out without drawing them,
     * so the wait draws the window as the screen would.
     */
    fun DashboardActivity.openDrawer() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        AppStart.tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        check(drawerSettles { isDrawerOpen(GravityCompat.START) }) { "the drawer did not open" }
    }

    /**
     * Draws the window until the drawer is as [settled] says (or 10 s pass), and one frame more, as
     * the screen goes on drawing: the drawer's scrim, which takes a tap on the screen beside it,
     * fades with the frame after the drawer's last move.
     */
    fun DashboardActivity.drawerSettles(settled: DrawerLayout.() -> Boolean): Boolean {
        val drawer = findViewById<View>(R.id.drawerMenuView).parent as DrawerLayout
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        return waitFor { window.decorView.draw(frame); drawer.settled() }.also { window.decorView.draw(frame) }
    }

    /** The contrast ratio of two colours (1 to 21), as the web's accessibility guidelines measure it; 4.5 reads as text. */
    fun contrast(first: Int, second: Int): Double {
        fun luminance(color: Int) = listOf(Color.red(color), Color.green(color), Color.blue(color)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
        val (light, dark) = listOf(luminance(first), luminance(second)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /** The message of the dialog on the screen; [answer] taps its button (android.R.id.button1 is the positive one). */
    fun dialogMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    fun answer(button: Int = android.R.id.button1) {
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(button))
    }

    /**
     * The device's clock, set by [at] to read that hour whenever the test runs (its zone is chosen
     * so; the stand-in's stores stand in the machine's zone, so their clock reads it too); the zone
     * is put back after the test.
     */
    class DeviceClock : ExternalResource() {
        private val zone = TimeZone.getDefault()
        private val jodaZone = DateTimeZone.getDefault()

        fun at(hour: Int) {
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((hour - LocalTime.now(ZoneOffset.UTC).hour + 36) % 24 - 12)))
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        }

        override fun after() {
            TimeZone.setDefault(zone)
            DateTimeZone.setDefault(jodaZone)
        }
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
