/*
 * Holds typed references to the views of the store detail fragment layout and binds an existing
 * view hierarchy to them. Subclasses hand the views to the protected constructor, which passes the
 * binding component, root and local field count to ViewDataBinding and stores each view in a
 * public final field. The static bind method delegates to bindWithComponent with a null component.
 * bindWithComponent asks ViewDataBinding to build the binding registered for
 * R.layout.fragment_store_detail on the given view and casts the result to this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioImageView;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

/**
 * Being abstract, this type is obtained only through a subclass, such as the one bind returns, and
 * every view field is final and set once in the constructor.
 */
public abstract class FragmentStoreDetailBinding extends ViewDataBinding {
    /**
     * The fields are public so callers reach a view directly, for example binding.closeButton,
     * without looking it up by id.
     */
    public final RecyclerView recyclerView;
    public final DrabeLioImageView imageView;

    public final RelativeLayout headerLayout;

    public final DrabeLioButton primaryButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final DrabeLioTextView titleText;

    public final DrabeLioTextView subtitleText;

    public final DrabeLioButton secondaryButton;

    public final DrabeLioTextView footerText;

    public final DrabeLioImageView footerImage;

    public final RelativeLayout footerLayout;

    public final DrabeLioButton footerButton;

    public final LinearLayout actionLayout;

    public final DrabeLioImageView actionImage;

    public final DrabeLioTextView actionText;

    public final LinearLayout bottomLayout;

    public final Space bottomSpace;

    public final RecyclerView secondaryRecyclerView;

    public final DrabeLioImageView closeImage;

    public final DrabeLioTextView closeText;

    public final DrabeLioButton closeButton;

    /**
     * Subclasses pass views by position. Several neighbouring parameters share a type: two
     * Guidelines, four DrabeLioButtons, and several text and image views. Reordering them still
     * compiles but puts views in the wrong fields.
     */
    protected FragmentStoreDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView recyclerView,
            DrabeLioImageView imageView,
            RelativeLayout headerLayout,
            DrabeLioButton primaryButton,
            Guideline startGuideline,
            Guideline endGuideline,
            DrabeLioTextView titleText,
            DrabeLioTextView subtitleText,
            DrabeLioButton secondaryButton,
            DrabeLioTextView footerText,
            DrabeLioImageView footerImage,
            RelativeLayout footerLayout,
            DrabeLioButton footerButton,
            LinearLayout actionLayout,
            DrabeLioImageView actionImage,
            DrabeLioTextView actionText,
            LinearLayout bottomLayout,
            Space bottomSpace,
            RecyclerView secondaryRecyclerView,
            DrabeLioImageView closeImage,
            DrabeLioTextView closeText,
            DrabeLioButton closeButton) {
        // Java requires the superclass call first, so the root and the count of observable local
        // fields are recorded before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.footerImage = footerImage;
        this.footerLayout = footerLayout;
        this.footerButton = footerButton;
        this.actionLayout = actionLayout;
        this.actionImage = actionImage;
        this.actionText = actionText;
        this.bottomLayout = bottomLayout;
        this.bottomSpace = bottomSpace;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.closeImage = closeImage;
        this.closeText = closeText;
        this.closeButton = closeButton;
    }


    /**
     * Delegates to bindWithComponent with a null component, so the returned binding carries no
     * binding component.
     */
    public static FragmentStoreDetailBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindWithComponent(view, (Object)null);
    }

    public static FragmentStoreDetailBinding bindWithComponent(View view, Object o) {
        // ViewDataBinding.bind picks the binding for R.layout.fragment_store_detail, so the view
        // is expected to be the root of a hierarchy inflated from that layout; the cast throws
        // ClassCastException if the binding it builds is not a FragmentStoreDetailBinding.
        return (FragmentStoreDetailBinding)ViewDataBinding.bind(o, view, R.layout.fragment_store_detail);
    }

}
