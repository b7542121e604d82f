/*
 * Holds typed references to the twelve child views of the activity_onboarding layout. These
 * include a ViewPager with a CirclePageIndicator, next and previous arrows, three DrabeLioButton
 * actions, and a background image inside a HorizontalScrollView. The one-argument inflate
 * delegates to the three-argument one with no parent. That one inflates detached, optionally adds
 * the root to the parent, and hands it to bind. bind resolves every child by id in declaration
 * order and either returns a holder whose public fields are all non-null or throws, naming the
 * first absent id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.viewpager.indicator.CirclePageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final DrabeLioButton asGuestButton;

    public final AppCompatImageView backgroundImage;

    public final HorizontalScrollView backgroundScroll;

    /**
     * A ConstraintLayout helper that lines up against the extremes of a set of views. It is still
     * a required child here, so a layout without it fails bind.
     */
    public final Barrier barrier;

    public final CirclePageIndicator pageIndicator;

    public final DrabeLioButton logInButton;

    public final AppCompatImageView nextPageButton;

    public final AppCompatImageView previousPageButton;

    public final DrabeLioButton signUpButton;

    /**
     * Typed as plain View, so any view type with this id binds; only View methods are reachable
     * through this field.
     */
    public final View snackbarContainer;

    /**
     * Also a plain View, looked up by the snake-case id status_bar_background, unlike the
     * camel-case ids around it.
     */
    public final View statusBarBackground;

    public final ViewPager viewPager;

    private OnboardingBinding(ConstraintLayout rootView, DrabeLioButton asGuestButton,
            AppCompatImageView backgroundImage, HorizontalScrollView backgroundScroll,
            Barrier barrier, CirclePageIndicator pageIndicator, DrabeLioButton logInButton,
            AppCompatImageView nextPageButton, AppCompatImageView previousPageButton,
            DrabeLioButton signUpButton, View snackbarContainer, View statusBarBackground,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.asGuestButton = asGuestButton;
        this.backgroundImage = backgroundImage;
        this.backgroundScroll = backgroundScroll;
        this.barrier = barrier;
        this.pageIndicator = pageIndicator;
        this.logInButton = logInButton;
        this.nextPageButton = nextPageButton;
        this.previousPageButton = previousPageButton;
        this.signUpButton = signUpButton;
        this.snackbarContainer = snackbarContainer;
        this.statusBarBackground = statusBarBackground;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no parent. The root's layout params from the XML are dropped, so whoever
     * adds the root later must supply params.
     */
    public static OnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and attaches in the next step. A true attachToParent with a
        // null parent fails at addView.
        final View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each step sets id before searching, so a break always leaves id naming the view that was
        // not found. For example, a layout lacking only status_bar_background passes ten checks,
        // fails the eleventh, and the message names that id.
        missingId: {
            id = R.id.asGuest;
            DrabeLioButton asGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (asGuestButton == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.backgroundScroll;
            HorizontalScrollView backgroundScroll = ViewBindings.findChildViewById(rootView, id);
            if (backgroundScroll == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // The field is pageIndicator but the layout id is circlePageIndicator. Renaming either
            // side must keep this lookup in step.
            id = R.id.circlePageIndicator;
            CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.logIn;
            DrabeLioButton logInButton = ViewBindings.findChildViewById(rootView, id);
            if (logInButton == null) {
                break missingId;
            }

            id = R.id.nextPage;
            AppCompatImageView nextPageButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPageButton == null) {
                break missingId;
            }

            id = R.id.previousPage;
            AppCompatImageView previousPageButton = ViewBindings.findChildViewById(rootView, id);
            if (previousPageButton == null) {
                break missingId;
            }

            id = R.id.signUp;
            DrabeLioButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.snackbarContainer;
            View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }

            id = R.id.status_bar_background;
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all twelve children are found.
            return new OnboardingBinding((ConstraintLayout) rootView, asGuestButton, backgroundImage,
                    backgroundScroll, barrier, pageIndicator, logInButton, nextPageButton,
                    previousPageButton, signUpButton, snackbarContainer, statusBarBackground,
                    viewPager);
        }
        // Reached only through a break. It converts the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
