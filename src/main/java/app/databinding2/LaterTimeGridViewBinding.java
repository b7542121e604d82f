/*
 * Declares the typed views of the later-time grid layout: background, guideline, time
 * RecyclerView, root layout, close icon and three text views. The class is abstract. A concrete
 * binding built through ViewDataBinding.inflateInternal passes the views to the protected
 * constructor. Unlike the parentless inflaters, both overloads forward a parent and an attach
 * flag.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;

public abstract class LaterTimeGridViewBinding extends androidx.databinding.ViewDataBinding {


    /**
     * Plain View, so no subclass methods are available without a cast.
     */
    public final View backgroundView;
    public final Guideline timeGuideline;
    public final RecyclerView timeGridRecyclerView;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;

    /**
     * Three parameters share the type AppCompatTextView (title, subtitle, action), so a swap among
     * them compiles but binds the wrong text.
     */
    protected LaterTimeGridViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , View backgroundView
        , Guideline timeGuideline
        , RecyclerView timeGridRecyclerView
        , ConstraintLayout rootLayout
        , AppCompatImageView closeIcon
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.timeGuideline = timeGuideline;
        this.timeGridRecyclerView = timeGridRecyclerView;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }


    /**
     * Here root means the parent ViewGroup, not the layout's root view, which the binding exposes
     * as rootLayout.
     */
    public static LaterTimeGridViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Only this overload calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LaterTimeGridViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflater adds the layout to root. root must then be non-null.
        return (LaterTimeGridViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.later_time_grid_view, root, attachToRoot, component);
    }
}
