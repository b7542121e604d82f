/*
 * Gives typed, final references to the views of the fragment_checkout_success layout, whose top
 * view is a NestedScrollView. Control enters through inflate, which builds the view tree and hands
 * its root to bind, or through bind directly when a caller already holds an inflated root. bind
 * looks up thirty child views by resource id in a fixed order and builds the object only when
 * every one is found. The first absent id stops the chain and raises an exception naming that id.
 * After construction nothing changes: every field is final, and getRoot returns the same root each
 * time.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

/**
 * Instances come only from bind, because the constructor is private, so none of an instance's
 * public view fields is ever null.
 */
public final class CheckoutSuccessBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the narrower NestedScrollView type; bind fills
     * it by casting the view it was given.
     */
    private final NestedScrollView rootView;

    /**
     * The public fields mirror the layout's view ids, and bind resolves them in this declaration
     * order. Most names match their id, but neonDivider is read from R.id.neon_divider, so
     * renaming a field here does not change which id bind searches for.
     */
    public final TextView addressDeliveryTypeFrom;
    public final TextView addressDistance;
    public final TextView addressFirstLineText;
    public final TextView addressSecondLineText;
    /**
     * Typed as the custom OrderTotalView class. The generic lookup in bind casts to this type, so
     * a layout that declared another class under this id would fail with a ClassCastException at
     * bind time rather than yield null.
     */
    public final OrderTotalView checkoutSuccessOrderTotal;
    public final LinearLayout container;
    public final TextView deliveryAddressLine1;
    public final TextView deliveryAddressLine2;
    public final TextView deliveryBuilding;
    public final TextView deliveryDetailsHeader;
    public final LinearLayout deliveryDetailsLayout;
    public final TextView deliveryInstruction;
    public final TextView headsUpMessage;
    /**
     * Held as a plain View, so whatever widget class the layout uses under R.id.neon_divider
     * satisfies the lookup.
     */
    public final View neonDivider;
    public final ImageView orderFavIcon;
    /**
     * Typed as the same custom button class as storeCallButton and storeDirectionsButton, not as a
     * text view.
     */
    public final DrabeLioButton orderFavTitle;
    public final TextView orderNumberText;
    public final TextView orderReadyAtText;
    /**
     * Typed as AppCompatTextView rather than TextView, so the layout must declare a class
     * assignable to it under this id.
     */
    public final AppCompatTextView paymentMethod;
    /**
     * bind sets no adapter or layout manager on it; the binding only hands over the widget as
     * inflated.
     */
    public final RecyclerView productsRecyclerView;
    public final FrameLayout signUpContainer;
    public final LinearLayout specialInstructionsContainer;
    public final TextView specialInstructionsContent;
    public final TextView specialInstructionsLabel;
    public final DrabeLioButton storeCallButton;
    public final LinearLayout storeDetailsLayout;
    public final Space storeDirectionsBtnSpacing;
    public final DrabeLioButton storeDirectionsButton;
    public final TextView storeNameText;
    public final TextView thanksMessageText;

    /**
     * Stores views that bind has already resolved and null-checked. The argument list is
     * positional, so adding or removing a view means changing the parameters, the assignments and
     * the call in bind together, in the same order.
     */
    private CheckoutSuccessBinding(NestedScrollView rootView, TextView addressDeliveryTypeFrom,
                                   TextView addressDistance, TextView addressFirstLineText,
                                   TextView addressSecondLineText, OrderTotalView checkoutSuccessOrderTotal,
                                   LinearLayout container, TextView deliveryAddressLine1,
                                   TextView deliveryAddressLine2, TextView deliveryBuilding,
                                   TextView deliveryDetailsHeader, LinearLayout deliveryDetailsLayout,
                                   TextView deliveryInstruction, TextView headsUpMessage, View neonDivider,
                                   ImageView orderFavIcon, DrabeLioButton orderFavTitle, TextView orderNumberText,
                                   TextView orderReadyAtText, AppCompatTextView paymentMethod,
                                   RecyclerView productsRecyclerView, FrameLayout signUpContainer,
                                   LinearLayout specialInstructionsContainer, TextView specialInstructionsContent,
                                   TextView specialInstructionsLabel, DrabeLioButton storeCallButton,
                                   LinearLayout storeDetailsLayout, Space storeDirectionsBtnSpacing,
                                   DrabeLioButton storeDirectionsButton, TextView storeNameText,
                                   TextView thanksMessageText) {
        this.rootView = rootView;
        this.addressDeliveryTypeFrom = addressDeliveryTypeFrom;
        this.addressDistance = addressDistance;
        this.addressFirstLineText = addressFirstLineText;
        this.addressSecondLineText = addressSecondLineText;
        this.checkoutSuccessOrderTotal = checkoutSuccessOrderTotal;
        this.container = container;
        this.deliveryAddressLine1 = deliveryAddressLine1;
        this.deliveryAddressLine2 = deliveryAddressLine2;
        this.deliveryBuilding = deliveryBuilding;
        this.deliveryDetailsHeader = deliveryDetailsHeader;
        this.deliveryDetailsLayout = deliveryDetailsLayout;
        this.deliveryInstruction = deliveryInstruction;
        this.headsUpMessage = headsUpMessage;
        this.neonDivider = neonDivider;
        this.orderFavIcon = orderFavIcon;
        this.orderFavTitle = orderFavTitle;
        this.orderNumberText = orderNumberText;
        this.orderReadyAtText = orderReadyAtText;
        this.paymentMethod = paymentMethod;
        this.productsRecyclerView = productsRecyclerView;
        this.signUpContainer = signUpContainer;
        this.specialInstructionsContainer = specialInstructionsContainer;
        this.specialInstructionsContent = specialInstructionsContent;
        this.specialInstructionsLabel = specialInstructionsLabel;
        this.storeCallButton = storeCallButton;
        this.storeDetailsLayout = storeDetailsLayout;
        this.storeDirectionsBtnSpacing = storeDirectionsBtnSpacing;
        this.storeDirectionsButton = storeDirectionsButton;
        this.storeNameText = storeNameText;
        this.thanksMessageText = thanksMessageText;
    }

    /**
     * Resolves each required child of view by id, with one nested null check per view, so a lookup
     * runs only if every earlier one succeeded. When a lookup returns null, control drops out of
     * all the ifs to the throw below. For example, if deliveryBuilding is absent, the first eight
     * lookups succeed, id is left holding R.id.deliveryBuilding, and the exception message names
     * that resource.
     */
    public static CheckoutSuccessBinding bind(View view) {
        // One id variable is reused for every step instead of a constant per call; that is what
        // lets the single throw at the end report whichever lookup failed.
        int id = R.id.addressDeliveryTypeFrom;
        // findChildViewById searches the children of view, not view itself, and returns null when
        // no descendant has the id or when view is not a ViewGroup. In that last case the very
        // first check fails and bind throws.
        TextView addressDeliveryTypeFrom = ViewBindings.findChildViewById(view, id);
        if (addressDeliveryTypeFrom != null) {
            id = R.id.addressDistance;
            TextView addressDistance = ViewBindings.findChildViewById(view, id);
            if (addressDistance != null) {
                id = R.id.addressFirstLineText;
                TextView addressFirstLineText = ViewBindings.findChildViewById(view, id);
                if (addressFirstLineText != null) {
                    id = R.id.addressSecondLineText;
                    TextView addressSecondLineText = ViewBindings.findChildViewById(view, id);
                    if (addressSecondLineText != null) {
                        id = R.id.checkoutSuccessOrderTotal;
                        // A custom view class resolved through the same generic call; bind reads
                        // nothing from it and configures nothing on it.
                        OrderTotalView checkoutSuccessOrderTotal = ViewBindings.findChildViewById(view, id);
                        if (checkoutSuccessOrderTotal != null) {
                            id = R.id.container;
                            LinearLayout container = ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = R.id.deliveryAddressLine1;
                                TextView deliveryAddressLine1 = ViewBindings.findChildViewById(view, id);
                                if (deliveryAddressLine1 != null) {
                                    id = R.id.deliveryAddressLine2;
                                    TextView deliveryAddressLine2 = ViewBindings.findChildViewById(view, id);
                                    if (deliveryAddressLine2 != null) {
                                        id = R.id.deliveryBuilding;
                                        TextView deliveryBuilding = ViewBindings.findChildViewById(view, id);
                                        if (deliveryBuilding != null) {
                                            id = R.id.deliveryDetailsHeader;
                                            TextView deliveryDetailsHeader = ViewBindings.findChildViewById(view, id);
                                            if (deliveryDetailsHeader != null) {
                                                id = R.id.deliveryDetailsLayout;
                                                LinearLayout deliveryDetailsLayout = ViewBindings.findChildViewById(view, id);
                                                if (deliveryDetailsLayout != null) {
                                                    id = R.id.deliveryInstruction;
                                                    TextView deliveryInstruction = ViewBindings.findChildViewById(view, id);
                                                    if (deliveryInstruction != null) {
                                                        id = R.id.headsUpMessage;
                                                        TextView headsUpMessage = ViewBindings.findChildViewById(view, id);
                                                        if (headsUpMessage != null) {
                                                            id = R.id.neon_divider;
                                                            // The resource id is underscored while the local and
                                                            // the field are camel case, so the id spelling here
                                                            // is what must match the layout.
                                                            View neonDivider = ViewBindings.findChildViewById(view, id);
                                                            if (neonDivider != null) {
                                                                id = R.id.orderFavIcon;
                                                                ImageView orderFavIcon = ViewBindings.findChildViewById(view, id);
                                                                if (orderFavIcon != null) {
                                                                    id = R.id.orderFavTitle;
                                                                    DrabeLioButton orderFavTitle = ViewBindings.findChildViewById(view, id);
                                                                    if (orderFavTitle != null) {
                                                                        id = R.id.orderNumberText;
                                                                        TextView orderNumberText = ViewBindings.findChildViewById(view, id);
                                                                        if (orderNumberText != null) {
                                                                            id = R.id.orderReadyAtText;
                                                                            TextView orderReadyAtText = ViewBindings.findChildViewById(view, id);
                                                                            if (orderReadyAtText != null) {
                                                                                id = R.id.paymentMethod;
                                                                                // The inferred type AppCompatTextView drives the
                                                                                // cast, so a plain TextView under this id would
                                                                                // throw a ClassCastException here.
                                                                                AppCompatTextView paymentMethod = ViewBindings.findChildViewById(view, id);
                                                                                if (paymentMethod != null) {
                                                                                    id = R.id.productsRecyclerView;
                                                                                    RecyclerView productsRecyclerView = ViewBindings.findChildViewById(view, id);
                                                                                    if (productsRecyclerView != null) {
                                                                                        id = R.id.signUpContainer;
                                                                                        FrameLayout signUpContainer = ViewBindings.findChildViewById(view, id);
                                                                                        if (signUpContainer != null) {
                                                                                            id = R.id.specialInstructionsContainer;
                                                                                            LinearLayout specialInstructionsContainer = ViewBindings.findChildViewById(view, id);
                                                                                            if (specialInstructionsContainer != null) {
                                                                                                id = R.id.specialInstructionsContent;
                                                                                                TextView specialInstructionsContent = ViewBindings.findChildViewById(view, id);
                                                                                                if (specialInstructionsContent != null) {
                                                                                                    id = R.id.specialInstructionsLabel;
                                                                                                    TextView specialInstructionsLabel = ViewBindings.findChildViewById(view, id);
                                                                                                    if (specialInstructionsLabel != null) {
                                                                                                        id = R.id.storeCallButton;
                                                                                                        DrabeLioButton storeCallButton = ViewBindings.findChildViewById(view, id);
                                                                                                        if (storeCallButton != null) {
                                                                                                            id = R.id.storeDetailsLayout;
                                                                                                            LinearLayout storeDetailsLayout = ViewBindings.findChildViewById(view, id);
                                                                                                            if (storeDetailsLayout != null) {
                                                                                                                id = R.id.storeDirectionsBtnSpacing;
                                                                                                                // A Space draws nothing, yet it is as required as
                                                                                                                // any other view: removing it from the layout makes
                                                                                                                // bind throw.
                                                                                                                Space storeDirectionsBtnSpacing = ViewBindings.findChildViewById(view, id);
                                                                                                                if (storeDirectionsBtnSpacing != null) {
                                                                                                                    id = R.id.storeDirectionsButton;
                                                                                                                    DrabeLioButton storeDirectionsButton = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (storeDirectionsButton != null) {
                                                                                                                        id = R.id.storeNameText;
                                                                                                                        TextView storeNameText = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (storeNameText != null) {
                                                                                                                            id = R.id.thanksMessageText;
                                                                                                                            TextView thanksMessageText = ViewBindings.findChildViewById(view, id);
                                                                                                                            // The thirtieth and last check; only past it are all
                                                                                                                            // locals non-null, which is the sole condition for
                                                                                                                            // building the binding.
                                                                                                                            if (thanksMessageText != null) {
                                                                                                                                // The cast assumes the top view is a
                                                                                                                                // NestedScrollView. A root of any other type that
                                                                                                                                // still contains all thirty ids throws a
                                                                                                                                // ClassCastException here, after every lookup has
                                                                                                                                // already run.
                                                                                                                                return new CheckoutSuccessBinding((NestedScrollView) view,
                                                                                                                                    addressDeliveryTypeFrom, addressDistance, addressFirstLineText,
                                                                                                                                    addressSecondLineText, checkoutSuccessOrderTotal, container,
                                                                                                                                    deliveryAddressLine1, deliveryAddressLine2, deliveryBuilding,
                                                                                                                                    deliveryDetailsHeader, deliveryDetailsLayout, deliveryInstruction,
                                                                                                                                    headsUpMessage, neonDivider, orderFavIcon, orderFavTitle,
                                                                                                                                    orderNumberText, orderReadyAtText, paymentMethod,
                                                                                                                                    productsRecyclerView, signUpContainer, specialInstructionsContainer,
                                                                                                                                    specialInstructionsContent, specialInstructionsLabel,
                                                                                                                                    storeCallButton, storeDetailsLayout, storeDirectionsBtnSpacing,
                                                                                                                                    storeDirectionsButton, storeNameText, thanksMessageText);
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

        // Reached only when some lookup returned null, with id holding that lookup's id.
        // getResourceName turns the numeric id into its package:type/name text for the message, so
        // the NullPointerException tells the caller exactly which view the layout lacks.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching; the caller then places the returned root
     * itself, and the inflater has no parent from which to build the root's layout parameters.
     */
    public static CheckoutSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     * When it is false, parent may be null and only informs how the root's layout parameters are
     * created.
     */
    public static CheckoutSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater returns the parent, not the new
        // view, when it attaches, and bind needs the inflated root itself. Passing parent still
        // lets the inflater create layout params suited to that parent.
        View root = inflater.inflate(R.layout.fragment_checkout_success, parent, false);
        if (attachToParent) {
            // Adding after inflation gives the same tree as attaching during inflation but keeps
            // root pointing at the inflated view. It runs before bind, so if bind throws, the
            // incomplete view has already been added to parent.
            parent.addView(root);
        }
        // Any missing id in the inflated layout makes bind throw, so inflate either returns a
        // complete binding or none at all.
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
