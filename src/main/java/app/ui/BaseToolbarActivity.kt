/*
 * Gives activities a shared toolbar with edge-to-edge layout. The toolbar binding is created only
 * in the View overload of setContentView, which then installs a window insets listener and runs
 * setupToolbar. The listener pushes the toolbar below the status bar and cutout, keeps the content
 * above the keyboard or navigation bar, and then passes the insets to subclasses. The title
 * setters mirror the title into the toolbar and need that binding first.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding2.ToolbarBinding
import com.quavalor.texasroadhouse.R

/**
 * Base activity[AppCompatActivity] to use standard toolbar UI and behavior
 */
abstract class BaseToolbarActivity: AppCompatActivity() {
    /**
     * Assigned only in setContentView(View), so setTitle or the navigation setters called before
     * it throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the status bar to transparent
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Looks up toolbarContainer after super.setContentView, because the view only exists once
        // the content is attached.
        binding = ToolbarBinding.bind(findViewById(R.id.toolbarContainer))
        view?.run {
            installInsetsListener(this)
            setupToolbar()
        }
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The action bar title is turned off in setupToolbar, so this text view is the only
        // visible title.
        binding.title.text = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.title.setText(titleId)
    }

    private fun installInsetsListener(view: View) {
        // Returns CONSUMED, so child views receive no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val systemBarsAndCutout = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            binding.toolbarInnerContent.layoutParams =
                (binding.toolbarInnerContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = systemBarsAndCutout.top
                }

            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // Example: a 24px status bar, a 48px navigation bar and a visible 300px keyboard give
            // a bottom margin of 300, or 48 once the keyboard is hidden.
            val bottomInset = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                imeInsets.bottom
            } else {
                systemBarsAndCutout.bottom
            }

            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = bottomInset
            }

            onWindowInsetsChanged(systemBarsAndCutout)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Called on every insets pass with the system bar and cutout insets only, not the keyboard
     * inset.
     */
    open fun onWindowInsetsChanged(viewInsets: Insets) {
        // Default no-op implementation
    }

    private fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.run {
            setHomeButtonEnabled(enabled)
            setDisplayHomeAsUpEnabled(enabled)
        }
    }

    private fun setProgressVisibility(visibility: Int) {
        binding.contentRoot.visibility = visibility
    }

    /**
     * Shows the logo instead of the title container in the toolbar when [isVisible] is true.
     */
    fun setBackButtonVisible(isVisible: Boolean) {
        binding.drabelioLogo.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.titleContainer.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    protected fun setupToolbar() {
        // Must come before the supportActionBar!! call, which would otherwise throw.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.run {
            setDisplayShowTitleEnabled(false)
        }
        setHomeButtonEnabled(true)
        setProgressVisibility(View.VISIBLE)
        setBackButtonVisible(false)
        setBackNavigation()
    }

    /**
     * Sets a toolbar navigation button to go back when clicked.
     */
    fun setBackNavigation() {
        setNavigationIcon(R.drawable.ic_back_btn)
        // The default getter reads the toolbar's current description, so this keeps it, or sets an
        // empty string when there is none; overriding the getter supplies a new one.
        setNavigationDescription(getNavigationContentDescription())
        binding.toolbar.setNavigationOnClickListener(::handleBackClick)
    }

    /**
     * Sets the close drawer icon and action.
     */
    fun setCloseNavigation() {
        setNavigationIcon(R.drawable.ic_close_drawer)
        binding.toolbar.setNavigationOnClickListener(::handleCloseClick)
    }

    fun setNavigationIcon(@DrawableRes iconResId: Int) {
        binding.toolbar.setNavigationIcon(iconResId)
    }

    fun setNavigationDescription(description: String) {
        binding.toolbar.navigationContentDescription = description
    }

    open fun getNavigationContentDescription(): String =
        binding.toolbar.navigationContentDescription?.toString() ?: ""

    private fun handleBackClick(view: View) {
        DimensionUtils.hideKeyboard(this)
        onBackPressed()
    }

    private fun handleCloseClick(view: View) {
        DimensionUtils.hideKeyboard(this)
        onBackPressed()
    }
}
