package ui.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import app.ui.DimensionUtils;
import util.TextViewUtils;

/**
 * Make changes to the toolbar
 * Contains actions that need to be performed by most activities, such as setting up the toolbar and header
 */

public abstract class ToolbarActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    /**
     * True only between onResume and onPause. It is set after super.onResume and cleared before
     * super.onPause.
     */
    private boolean resumed;

    /**
     * Get icon color
     * @return icon color
     */
    private int getIconColor(){
        return ColorResources.colorIcon;
    }

    /**
     * Get text color
     * @return  text color
     */
    private int getTextColor(){
        return ColorResources.colorText;
    }

    /**
     * Get whether the activity should be full screen
     * @return Whether the activity should be full screen
     */
    protected boolean isFullscreenEnabled() {
        return false;
    }

    /**
     * If the activity is full screen, lay its content out behind the system bars
     */
    private void applyFullscreenFlags(){
        if (isFullscreenEnabled()) {
            // Lets content draw behind the status bar while layout insets stay fixed as the bars
            // show or hide.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Call navigateUp to take it to parent screen
     */
    protected void navigateUp() {
        // Null when no parent activity is declared. The activity still finishes, so back just
        // closes it.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            // Reuses an existing parent instance on the stack and clears the activities above it,
            // instead of creating a new parent.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(upIntent);
        }
        // Runs whether or not a parent intent was found.
        DimensionUtils.hideKeyboard(this);

        finish();
    }
    /**
     * Set up the toolbar if it is present in the layout
     */
    protected void setupToolbar() {
        // Toolbar setup
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Layouts without the toolbar id skip all of this, including the header and content
        // visibility.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            setHomeEnabled(true);
            applyNavigationIcon();
            setHeaderVisibility(View.VISIBLE);
            // Content starts hidden with the empty state shown. Callers must call
            // setContentVisible(true) to reveal it.
            setContentVisible(false);
        }
    }
    /**
     * Get whether the activity contains a navigation icon. The navigation icon is the icon that will take users back to the past screen.
     * which by default is an arrow representing going backwards
     * @return Whether the activity contains a navigation icon
     */
    protected boolean hasNavigationIcon() {
        return false;
    }

    /**
     *  set toolbar to be enabled or disabled
     *
     * @param enabled Whether the home button of the action bar is enabled
     */
    public void setHomeEnabled(boolean enabled) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(enabled);
            supportActionBar.setDisplayShowHomeEnabled(enabled);
        }
    }
    /**
     * Get the navigation content description
     * @return The navigation content description string
     */
    public String getNavigationDescription() {
        if (toolbar != null) {
            return toolbar.getNavigationContentDescription().toString();
        }

        // An empty string when there is no toolbar.
        return "";
    }
    @Override
    public void onBackPressed() {
        // Back always goes through navigateUp, so it opens the declared parent rather than calling
        // super.onBackPressed.
        navigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button is handled exactly like back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
    /**
     * Find the navigation button in the toolbar
     * @return The navigation button
     */
    public ImageButton findNavigationButton() {
        if (toolbar != null) {
            // Matches by drawable identity with the toolbar's navigation icon. Returns null when
            // there is no toolbar or no child matches.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);

                if (child instanceof ImageButton) {
                    ImageButton imageButton = (ImageButton) child;
                    Drawable navigationDrawable = toolbar.getNavigationIcon();

                    if (imageButton.getDrawable() == navigationDrawable) {
                        return imageButton;
                    }
                }
            }
        }

        return null;
    }
    /**
     * Set this AppCompat activity's content view
     * @param layoutResID Reference of the layout representing the content view of this activity
     */
    @Override
    public void setContentView(int layoutResID) {
        // Toolbar setup runs after super.setContentView so findViewById sees the new layout. Every
        // setContentView call repeats it.
        super.setContentView(layoutResID);

        applyFullscreenFlags();
        setupToolbar();
    }
    /**
     * Apply the default navigation icon to the toolbar if hasNavigationIcon returns true
     */
    public void applyNavigationIcon() {
        if (hasNavigationIcon()) {
            setNavigationIconRes(DrawableResources.navigationIcon);
            // Reapplies the toolbar's current navigation description after the icon changes.
            setNavigationDescription(getNavigationDescription());
        }
    }
    /**
     * Set the activity's content to be visible or not
     * @param visible If this value is true, the activity's content becomes visible and if it is false, the content is hidden
     * @note The activity's content is set by providing a view in the layout with the same id as the ContentViewId
     */
    public void setContentVisible(boolean visible) {
        // Content and empty state are always shown inversely. Either view may be missing.
        View contentView = findViewById(ViewIds.content);
        View emptyView = findViewById(ViewIds.emptyState);
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Set the content of the navigation button
     * @param contentDescription The content of the navigation button
     */
    public void setNavigationButtonDescription(String contentDescription) {
        ImageButton navigationButton = findNavigationButton();
        AccessibilityUtils.setDescription(navigationButton, contentDescription);
    }
    /**
     * Set the content description of the toolbar's navigation button
     * @param contentDescription The content description of the navigation button
     */
    public void setNavigationDescription(String contentDescription) {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
    /**
     * Set the navigation icon to display in the toolbar
     * @param navigationIconRes The resource for the navigation icon
     */
    public void setNavigationIconRes(int navigationIconRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIconRes);
        }
    }
    /**
     * Set the visibility of the header. If the header is not set on the page, nothing will happen.
     * @param visibility The visibility of the header container: View.VISIBLE and View.GONE
     */
    public void setHeaderVisibility(int visibility){
        View parentHeader = findViewById(ViewIds.header);
        if(parentHeader != null){
            parentHeader.setVisibility(visibility);
        }
    }

    /**
     * Set header's content including the icon visibility and text and icon colors which are optional on the header.
     * @param title The header's title.
     * @param subtitle The header's subtitle. If the subtitle is null, the subtitle will be hidden.
     * @param colorIconId The id of the color of the header's icon.
     * @param colorFontId The id of the color of the header's content font.
     *
     */
    public void setHeader(String title, String subtitle, int colorIconId , int colorFontId) {
        View parentHeader = findViewById(ViewIds.header);
        TextView headerTitle, headerSubtitle;
        ImageView headerIcon;
        // A null title skips the header views but still reaches setTitle with null.
        if(parentHeader != null && title != null) {
            headerTitle = parentHeader.findViewById(ViewIds.title);
            headerTitle.setText(title);
            AccessibilityUtils.setHeadingDescription(this, headerTitle, title);
            headerSubtitle = parentHeader.findViewById(ViewIds.subtitle);
            headerIcon = parentHeader.findViewById(ViewIds.icon);

            // Subtitle and icon are updated only when both views exist, and they always show or
            // hide together.
            if (headerSubtitle != null && headerIcon != null) {
                if (subtitle != null){
                    TextViewUtils.setText(headerSubtitle, subtitle);
                    // colorFontId and colorIconId are color resource ids resolved through
                    // ContextCompat, not color values.
                    headerSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, colorFontId));
                    headerSubtitle.setVisibility(View.VISIBLE);
                    headerIcon.setVisibility(View.VISIBLE);
                    headerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, colorIconId));
                }
                else{
                    headerSubtitle.setVisibility(View.GONE);
                    headerIcon.setVisibility(View.GONE);
                }
            }
        }
        // Runs even when the layout has no header view.
        super.setTitle(title);
    }
    /**
     * Show the title in the layout's title view, as setupToolbar turns off the toolbar's own title
     * @param title The screen's title
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    public void setTitleText(String buttonText){
        // Passes a null subtitle, so the subtitle and icon are hidden.
        setHeader(buttonText, null, getIconColor(), getTextColor());
    }

    /**
     * Set this AppCompat activity content view with provided view
     * @param view The view to set
     */
    @Override
    public void setContentView(View view) {
        // Same order as the layout-id overload: super first, then fullscreen flags and toolbar
        // setup.
        super.setContentView(view);

        applyFullscreenFlags();
        setupToolbar();
    }

}
