/*
 * Binds a form screen layout whose root is a SwipeRefreshLayout to typed fields, one per required
 * child view. bind looks up thirty-two children in a fixed order, nesting each lookup inside the
 * previous one's non-null check, and builds the binding only when every one is found. The first
 * missing view ends the chain, and the id variable, which holds the id most recently looked up,
 * becomes the resource name in the thrown message. The root itself is cast rather than looked up,
 * and it fills both rootView and refreshLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.libs.waitlist.ui.PartySizeView;
import com.seltatix.toolkit.views.AppTextInputLayout;
import com.seltatix.toolkit.views.StoreInformationCardView;

import waitlist.ViewIds;

public final class FormScreenBinding implements ViewBinding {
   /**
    * Returned by getRoot; it is the same object as refreshLayout, since bind passes one cast root
    * for both.
    */
   private final SwipeRefreshLayout rootView;
   public final TextInputEditText firstNameInput;
   public final AppTextInputLayout firstNameLayout;
   public final TextInputEditText lastNameInput;
   public final AppTextInputLayout lastNameLayout;
   public final CheckBox agreeCheckBox;
   public final ConstraintLayout contentLayout;
   public final TextView titleText;
   /**
    * Filled from the header_subtitle id, not subtitle_text; subtitle_text feeds bottomSubtitle
    * instead.
    */
   public final AppCompatTextView subtitleText;
   public final AppCompatButton submitButton;
   public final TextView errorText;
   public final TextInputEditText phoneInput;
   public final AppTextInputLayout phoneLayout;
   public final TextView hintText;
   public final ImageView iconImage;
   public final PartySizeView partySizeView;
   public final AppCompatTextView noteText;
   public final TextView labelText;
   public final TextInputEditText emailInput;
   public final AppTextInputLayout emailLayout;
   public final TextView footerText;
   public final StoreInformationCardView storeCard;
   /**
    * Same SwipeRefreshLayout instance as rootView; bind never searches for it by id.
    */
   public final SwipeRefreshLayout refreshLayout;
   public final CheckBox optInCheckBox;
   public final TextView statusText;
   /**
    * A ConstraintLayout Group is itself a View, so findChildViewById can return it like any other
    * child.
    */
   public final Group detailsGroup;
   public final ConstraintLayout bottomLayout;
   public final TextView bottomTitle;
   /**
    * Filled from the subtitle_text id.
    */
   public final TextView bottomSubtitle;
   /**
    * Filled from the details_layout id, which ItemOrderSummaryBinding also casts to LinearLayout
    * for its detailsLayout.
    */
   public final LinearLayout actionsLayout;
   public final TextView actionText;
   public final CheckBox termsCheckBox;
   public final ConstraintLayout footerLayout;
   public final TextView footerNote;

   /**
    * Private, so bind is the only way to build one; it stores each reference exactly as given and
    * checks none of them.
    */
   private FormScreenBinding(SwipeRefreshLayout rootView, TextInputEditText firstNameInput, AppTextInputLayout firstNameLayout, TextInputEditText lastNameInput, AppTextInputLayout lastNameLayout, CheckBox agreeCheckBox, ConstraintLayout contentLayout, TextView titleText, AppCompatTextView subtitleText, AppCompatButton submitButton, TextView errorText, TextInputEditText phoneInput, AppTextInputLayout phoneLayout, TextView hintText, ImageView iconImage, PartySizeView partySizeView, AppCompatTextView noteText, TextView labelText, TextInputEditText emailInput, AppTextInputLayout emailLayout, TextView footerText, StoreInformationCardView storeCard, SwipeRefreshLayout refreshLayout, CheckBox optInCheckBox, TextView statusText, Group detailsGroup, ConstraintLayout bottomLayout, TextView bottomTitle, TextView bottomSubtitle, LinearLayout actionsLayout, TextView actionText, CheckBox termsCheckBox, ConstraintLayout footerLayout, TextView footerNote) {
      this.rootView = rootView;
      this.firstNameInput = firstNameInput;
      this.firstNameLayout = firstNameLayout;
      this.lastNameInput = lastNameInput;
      this.lastNameLayout = lastNameLayout;
      this.agreeCheckBox = agreeCheckBox;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.submitButton = submitButton;
      this.errorText = errorText;
      this.phoneInput = phoneInput;
      this.phoneLayout = phoneLayout;
      this.hintText = hintText;
      this.iconImage = iconImage;
      this.partySizeView = partySizeView;
      this.noteText = noteText;
      this.labelText = labelText;
      this.emailInput = emailInput;
      this.emailLayout = emailLayout;
      this.footerText = footerText;
      this.storeCard = storeCard;
      this.refreshLayout = refreshLayout;
      this.optInCheckBox = optInCheckBox;
      this.statusText = statusText;
      this.detailsGroup = detailsGroup;
      this.bottomLayout = bottomLayout;
      this.bottomTitle = bottomTitle;
      this.bottomSubtitle = bottomSubtitle;
      this.actionsLayout = actionsLayout;
      this.actionText = actionText;
      this.termsCheckBox = termsCheckBox;
      this.footerLayout = footerLayout;
      this.footerNote = footerNote;
   }

   @Override
   public SwipeRefreshLayout getRoot() {
      return this.rootView;
   }

   /**
    * Throws NullPointerException naming the first missing view, or ClassCastException if a found
    * view, or rootView itself, has the wrong type. Nothing is cached, so each call searches the
    * view tree again.
    */
   public static FormScreenBinding bind(View rootView) {
      // id is reassigned before every lookup and never after a failed one, so when the chain
      // breaks it still holds the id that came back null.
      int id = ViewIds.first_name_input;
      // findChildViewById searches only below rootView, so a view carrying this id on the root
      // itself would count as missing.
      TextInputEditText firstNameInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
      // If this first view is absent, no other lookup runs: control falls past every closing brace
      // to the throw, with id still ViewIds.first_name_input.
      if (firstNameInput != null) {
         id = ViewIds.first_name_layout;
         AppTextInputLayout firstNameLayout = (AppTextInputLayout)ViewBindings.findChildViewById(rootView, id);
         if (firstNameLayout != null) {
            id = ViewIds.last_name_input;
            TextInputEditText lastNameInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput != null) {
               id = ViewIds.last_name_layout;
               AppTextInputLayout lastNameLayout = (AppTextInputLayout)ViewBindings.findChildViewById(rootView, id);
               if (lastNameLayout != null) {
                  id = ViewIds.agree_check_box;
                  CheckBox agreeCheckBox = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                  if (agreeCheckBox != null) {
                     id = ViewIds.content_layout;
                     ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                     if (contentLayout != null) {
                        id = ViewIds.title_text;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                           // The ids used here, not the field names, decide which layout view each
                           // field receives.
                           id = ViewIds.header_subtitle;
                           AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                           if (subtitleText != null) {
                              id = ViewIds.submit_button;
                              AppCompatButton submitButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                              if (submitButton != null) {
                                 id = ViewIds.error_text;
                                 TextView errorText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (errorText != null) {
                                    id = ViewIds.phone_input;
                                    TextInputEditText phoneInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                                    if (phoneInput != null) {
                                       id = ViewIds.phone_layout;
                                       AppTextInputLayout phoneLayout = (AppTextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                       // Example: a layout that has phone_input but lacks
                                       // phone_layout passes the test above, fails this one, and
                                       // throws with a message naming phone_layout; the views
                                       // already found, such as errorText, are discarded.
                                       if (phoneLayout != null) {
                                          id = ViewIds.hint_text;
                                          TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (hintText != null) {
                                             id = ViewIds.icon_image;
                                             ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                             if (iconImage != null) {
                                                id = ViewIds.party_size_view;
                                                // The cast to a custom view class runs before the
                                                // null check, so a view of another type at this id
                                                // throws ClassCastException here rather than
                                                // NullPointerException.
                                                PartySizeView partySizeView = (PartySizeView)ViewBindings.findChildViewById(rootView, id);
                                                if (partySizeView != null) {
                                                   id = ViewIds.note_text;
                                                   AppCompatTextView noteText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (noteText != null) {
                                                      id = ViewIds.label_text;
                                                      TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (labelText != null) {
                                                         id = ViewIds.email_input;
                                                         TextInputEditText emailInput = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                                                         if (emailInput != null) {
                                                            id = ViewIds.email_layout;
                                                            AppTextInputLayout emailLayout = (AppTextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (emailLayout != null) {
                                                               id = ViewIds.footer_text;
                                                               TextView footerText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                               if (footerText != null) {
                                                                  id = ViewIds.store_card;
                                                                  StoreInformationCardView storeCard = (StoreInformationCardView)ViewBindings.findChildViewById(rootView, id);
                                                                  if (storeCard != null) {
                                                                     // The root is cast, not searched for, and only after
                                                                     // the first twenty-one lookups succeed; a layout
                                                                     // with both a wrong root type and a missing earlier
                                                                     // view therefore reports the missing view.
                                                                     SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)rootView;
                                                                     // Lookups resume on the children; the cast above
                                                                     // leaves id at store_card, which is harmless because
                                                                     // a cast never yields null.
                                                                     id = ViewIds.opt_in_check_box;
                                                                     CheckBox optInCheckBox = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                                                                     if (optInCheckBox != null) {
                                                                        id = ViewIds.status_text;
                                                                        TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusText != null) {
                                                                           id = ViewIds.details_group;
                                                                           Group detailsGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                                                                           if (detailsGroup != null) {
                                                                              id = ViewIds.bottom_layout;
                                                                              ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                              if (bottomLayout != null) {
                                                                                 id = ViewIds.bottom_title;
                                                                                 TextView bottomTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                 if (bottomTitle != null) {
                                                                                    // bottomSubtitle and subtitleText come from
                                                                                    // different ids, so they are two separate views.
                                                                                    id = ViewIds.subtitle_text;
                                                                                    TextView bottomSubtitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomSubtitle != null) {
                                                                                       id = ViewIds.details_layout;
                                                                                       LinearLayout actionsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                       if (actionsLayout != null) {
                                                                                          id = ViewIds.action_text;
                                                                                          TextView actionText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                          if (actionText != null) {
                                                                                             id = ViewIds.terms_check_box;
                                                                                             CheckBox termsCheckBox = (CheckBox)ViewBindings.findChildViewById(rootView, id);
                                                                                             if (termsCheckBox != null) {
                                                                                                id = ViewIds.footer_layout;
                                                                                                ConstraintLayout footerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerLayout != null) {
                                                                                                   // The last required child; only after it is found
                                                                                                   // does bind return.
                                                                                                   id = ViewIds.footer_note;
                                                                                                   TextView footerNote = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (footerNote != null) {
                                                                                                      // refreshLayout is passed twice, once as the private
                                                                                                      // root and once as the public field, so both
                                                                                                      // references point at one view.
                                                                                                      return new FormScreenBinding(refreshLayout, firstNameInput, firstNameLayout, lastNameInput, lastNameLayout, agreeCheckBox, contentLayout, titleText, subtitleText, submitButton, errorText, phoneInput, phoneLayout, hintText, iconImage, partySizeView, noteText, labelText, emailInput, emailLayout, footerText, storeCard, refreshLayout, optInCheckBox, statusText, detailsGroup, bottomLayout, bottomTitle, bottomSubtitle, actionsLayout, actionText, termsCheckBox, footerLayout, footerNote);
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the int id into its package:type/entry form, so the message names
      // the view rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here means a caller never receives a half-filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
