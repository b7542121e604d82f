/*
 * Holds typed references to a form row: a label, an input field with its container, a submit
 * button and a visibility toggle, all under a ConstraintLayout root. Only bind is offered, so the
 * view must be inflated elsewhere. bind resolves the five children in order and throws for the
 * first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.toolkit.views.AppTextInputLayout;

import app.resources2.ViewIds;

public final class FormFieldsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final AppTextInputLayout inputLayout;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * A ToggleButton, so the lookup below must find that widget type under this id.
     */
    @NonNull
    public final ToggleButton visibilityToggle;

    private FormFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull TextInputEditText inputEdit, @NonNull AppTextInputLayout inputLayout,
            @NonNull AppCompatButton submitButton, @NonNull ToggleButton visibilityToggle) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.visibilityToggle = visibilityToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller supplies an already inflated view, since there is no inflate method here.
     */
    @NonNull
    public static FormFieldsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and a break leaves id on the first view that was not found.
        missingId: {
            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The edit field is looked up before its container, so when both are absent, the edit
            // field's id is reported.
            id = ViewIds.inputEdit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = ViewIds.inputLayout;
            AppTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.visibilityToggle;
            ToggleButton visibilityToggle = ViewBindings.findChildViewById(rootView, id);
            if (visibilityToggle == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root view is a ConstraintLayout.
            return new FormFieldsBinding((ConstraintLayout) rootView, labelText, inputEdit,
                    inputLayout, submitButton, visibilityToggle);
        }
        // The resource name of the failing id is put in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
