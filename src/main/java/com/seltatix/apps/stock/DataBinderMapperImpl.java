/*
 * Maps layout resource ids to the binding classes that wrap their inflated views, and reports
 * eight other mappers as dependencies. A static SparseIntArray, filled once when the class loads,
 * turns each registered layout resource id into an internal number from 1 to 51. Both
 * getDataBinder overloads and getLayoutId read that table, and a result of 0 means this mapper
 * does not handle the layout. For a registered layout, the root view's tag must be non-null and
 * must equal exactly "layout/<name>_0", or an exception is thrown instead of a binding being
 * built. Single-view requests are routed by internal number to one of two factory methods;
 * multi-view requests are served only for order_total_view.
 */
package com.seltatix.apps.stock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.RecommendationBannerBindingImpl;
import app.databinding2.SteakTemperatureItemBindingImpl;
import app.databinding2.ProductDetailsBindingImpl;
import app.databinding2.DropdownLaterTimeBindingImpl;
import app.databinding2.ModifierDividerBindingImpl;
import app.databinding2.SteakTemperatureOptionBindingImpl;
import app.databinding2.GenericItemWithNestedCardsBindingImpl;
import app.databinding2.RowNoAlleVexBindingImpl;
import app.databinding2.CheckBoxViewBindingImpl;
import app.databinding2.GenericItemViewWithNestedCheckboxesSelectorBindingImpl;
import app.databinding2.NoOrderRowBindingImpl;
import app.databinding2.TipViewBindingImpl;
import app.databinding2.ClearPlacesBinding;
import app.databinding2.CheckoutUserInfoBinding;
import app.databinding2.OrderSummaryBinding;
import app.databinding2.ProductModifierBinding;
import app.databinding2.PriceDividerBinding;
import app.databinding2.OptionItemBinding;
import app.databinding2.UpdateBannerBinding;
import app.databinding2.AccordionModifierSelectorItemBindingImpl;
import app.databinding2.RecommendationsBindingImpl;
import app.databinding2.FavoriteStoreSelectionBindingImpl;
import app.databinding2.PlacesSearchViewBinding;
import app.databinding2.CheckoutFragmentBindingImpl;
import app.databinding2.JoinFormBinding;
import app.databinding2.OrderDetailFragmentBinding;
import app.databinding2.RecyclerViewFrameBinding;
import app.databinding2.PdpContentBinding;
import app.databinding2.PdpFragmentBinding;
import app.databinding2.PdpBinding;
import app.databinding2.StoreDetailsBinding;
import app.databinding2.HomeFragmentBinding;
import app.databinding2.ConstraintTextBindingImpl;
import app.databinding2.MoreTimesGridBinding;
import app.databinding2.QuantityBindingImpl;
import app.databinding2.GridModifierItemBinding;
import app.databinding2.PdpRecipientNameSectionBinding;
import app.databinding2.CompletionHeaderBinding;
import app.databinding2.RewardDetailBindingImpl;
import app.databinding2.RowBasketRecommendationBindingImpl;
import app.databinding2.PdpGridItemBindingImpl;
import app.databinding2.CategoryModifierBinding;
import app.databinding2.CouponOffersBinding;
import app.databinding2.CheckoutFormBindingImpl;
import app.databinding2.RowStartNewOrderBindingImpl;
import app.databinding2.SteakSizeSelectorBinding;
import app.databinding2.SteakSizeItemFullWidthBindingImpl;
import app.databinding2.SteakSizeBindingImpl;
import app.databinding2.ProductInfoBinding;
import app.databinding2.OrderItemBinding;
import app.databinding2.FavoriteStoreItemBindingImpl;

/**
 * Every registered layout needs three matching edits: a LAYOUT_ constant, a put in the static
 * block, and a case in the factory method that covers its number. If one is missing, the layout
 * either resolves to 0 and yields null, or reaches a switch with no case and yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal numbers run from 1 to 51 with no gaps, which the factory split depends on.
     * Starting at 1 matters because SparseIntArray.get returns 0 for a missing key, so 0 must
     * never be a real internal number.
     */
    private static final int LAYOUT_ACCORDIONPRODUCTMODIFIERSELECTORITEM = 1;

    private static final int LAYOUT_ACTIVITYDEBUGMAPBOXSETUP = 2;

    private static final int LAYOUT_ACTIVITYFORCEDUPDATE = 3;

    private static final int LAYOUT_AUTHFAVORITESTOREVIEW = 4;

    private static final int LAYOUT_BASKETRECOMMENDATIONVIEW = 5;

    private static final int LAYOUT_CHECKOUTUSERLAYOUT = 6;

    private static final int LAYOUT_CURBSIDEGRIDITEM = 7;

    private static final int LAYOUT_FAVORITESTORESELECTIONVIEW = 8;

    private static final int LAYOUT_FRAGMENTAPPAUTOCOMPLETE = 9;

    private static final int LAYOUT_FRAGMENTCHECKOUT = 10;

    private static final int LAYOUT_FRAGMENTCHECKOUTSIGNUP = 11;

    private static final int LAYOUT_FRAGMENTCROSSSELLSDIALOG = 12;

    private static final int LAYOUT_FRAGMENTORDERDETAIL = 13;

    private static final int LAYOUT_FRAGMENTORDERLIST = 14;

    private static final int LAYOUT_FRAGMENTPDPBASEPAGE = 15;

    private static final int LAYOUT_FRAGMENTPDPMIDDLEPAGE = 16;

    private static final int LAYOUT_FRAGMENTPDPREVIEWPAGE = 17;

    private static final int LAYOUT_FRAGMENTSTOREDETAIL = 18;

    private static final int LAYOUT_GENERICITEMVIEWNOIMAGEITEM = 19;

    private static final int LAYOUT_GENERICITEMVIEWWITHNESTEDCARDSSELECTOR = 20;

    private static final int LAYOUT_GENERICITEMVIEWWITHNESTEDCHECKBOXESSELECTOR = 21;

    private static final int LAYOUT_GENERICPRODUCTMODIFIERSELECTORITEM = 22;

    private static final int LAYOUT_HOMEORDERFRAGMENTLAYOUT = 23;

    private static final int LAYOUT_LATERORDERGRIDITEM = 24;

    private static final int LAYOUT_LATERTIMEGRIDVIEW = 25;

    /**
     * Only one of these constants (LAYOUT_LAYOUTINCREMENTDECREMENTQUANTITY) combines "layout"
     * twice in its name, because it mirrors the resource name layout_increment_decrement_quantity;
     * the constants follow resource names, not binding class names.
     */
    private static final int LAYOUT_LAYOUTINCREMENTDECREMENTQUANTITY = 26;

    private static final int LAYOUT_MODIFIERDIVIDER = 27;

    private static final int LAYOUT_NESTEDCHECKBOXITEM = 28;

    /**
     * This is the only layout that the View[] overload of getDataBinder serves, and the
     * single-view path builds the same binding by wrapping its one view in an array.
     */
    private static final int LAYOUT_ORDERTOTALVIEW = 29;

    private static final int LAYOUT_PDPADVANCEBUTTONLAYOUT = 30;

    private static final int LAYOUT_PDPGRIDITEM = 31;

    private static final int LAYOUT_PDPGRIDSELECTORITEM = 32;

    private static final int LAYOUT_PDPRECIPIENTNAMESECTION = 33;

    private static final int LAYOUT_PDPTOPNAVIGATIONBAR = 34;

    private static final int LAYOUT_REVIEWYOURITEM = 35;

    private static final int LAYOUT_REWARDCAROUSELCARDVIEW = 36;

    private static final int LAYOUT_ROWBASKETRECOMMENDATION = 37;

    private static final int LAYOUT_ROWCHECKOUTGUEST = 38;

    private static final int LAYOUT_ROWDROPDOWNLATERTIME = 39;

    private static final int LAYOUT_ROWNOFAVORITEORDERS = 40;

    private static final int LAYOUT_ROWNOORDER = 41;

    private static final int LAYOUT_ROWORDERPRODUCT = 42;

    private static final int LAYOUT_ROWREORDERORDERVIEW = 43;

    private static final int LAYOUT_ROWSTARTNEWORDER = 44;

    private static final int LAYOUT_STEAKSIZEITEM = 45;

    private static final int LAYOUT_STEAKSIZEITEMFULLWIDTH = 46;

    private static final int LAYOUT_STEAKSIZESELECTORITEM = 47;

    private static final int LAYOUT_STEAKTEMPERATUREITEM = 48;

    private static final int LAYOUT_STEAKTEMPERATURESELECTORITEM = 49;

    /**
     * Number 50 is the last one handled by the first factory method, because (50 - 1) / 50 is 0.
     */
    private static final int LAYOUT_TIPVIEW = 50;

    /**
     * Number 51 is the only one in the second group: (51 - 1) / 50 is 1, so it is built by
     * createBindingSecondGroup.
     */
    private static final int LAYOUT_WALLETCOUPONVIEWLAYOUT = 51;

    /**
     * Keys are resource ids from R.layout and values are the LAYOUT_ numbers above; the initial
     * capacity of 51 matches the number of entries put into it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

    static {
        // Each put pairs a resource with its internal number, and the pairing is made only here;
        // the factory switches see only the number. A resource that is never put here is treated
        // as unknown even if a case for its constant exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accordion_product_modifier_selector_item, LAYOUT_ACCORDIONPRODUCTMODIFIERSELECTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_map_box_setup, LAYOUT_ACTIVITYDEBUGMAPBOXSETUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forced_update, LAYOUT_ACTIVITYFORCEDUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_favorite_store_view, LAYOUT_AUTHFAVORITESTOREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basket_recommendation_view, LAYOUT_BASKETRECOMMENDATIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_user_layout, LAYOUT_CHECKOUTUSERLAYOUT);
        // The constant name and the resource name differ here (CURBSIDE vs elvetro), so when
        // editing, match on the resource and the tag string "layout/elvetro_grid_item_0", not on
        // the constant's name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elvetro_grid_item, LAYOUT_CURBSIDEGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_store_selection_view, LAYOUT_FAVORITESTORESELECTIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_autocomplete, LAYOUT_FRAGMENTAPPAUTOCOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_signup, LAYOUT_FRAGMENTCHECKOUTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cross_sells_dialog, LAYOUT_FRAGMENTCROSSSELLSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdp_base_page, LAYOUT_FRAGMENTPDPBASEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdp_middle_page, LAYOUT_FRAGMENTPDPMIDDLEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdp_review_page, LAYOUT_FRAGMENTPDPREVIEWPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_item_view_no_image_item, LAYOUT_GENERICITEMVIEWNOIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_item_view_with_nested_cards_selector, LAYOUT_GENERICITEMVIEWWITHNESTEDCARDSSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_item_view_with_nested_checkboxes_selector, LAYOUT_GENERICITEMVIEWWITHNESTEDCHECKBOXESSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_product_modifier_selector_item, LAYOUT_GENERICPRODUCTMODIFIERSELECTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_order_fragment_layout, LAYOUT_HOMEORDERFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.later_order_grid_item, LAYOUT_LATERORDERGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.later_time_grid_view, LAYOUT_LATERTIMEGRIDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_increment_decrement_quantity, LAYOUT_LAYOUTINCREMENTDECREMENTQUANTITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modifier_divider, LAYOUT_MODIFIERDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nested_checkbox_item, LAYOUT_NESTEDCHECKBOXITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_total_view, LAYOUT_ORDERTOTALVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_advance_button_layout, LAYOUT_PDPADVANCEBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_grid_item, LAYOUT_PDPGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_grid_selector_item, LAYOUT_PDPGRIDSELECTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_recipient_name_section, LAYOUT_PDPRECIPIENTNAMESECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_top_navigation_bar, LAYOUT_PDPTOPNAVIGATIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_your_item, LAYOUT_REVIEWYOURITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_carousel_cardview, LAYOUT_REWARDCAROUSELCARDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_basket_recommendation, LAYOUT_ROWBASKETRECOMMENDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_checkout_guest, LAYOUT_ROWCHECKOUTGUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dropdown_later_time, LAYOUT_ROWDROPDOWNLATERTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_favorite_orders, LAYOUT_ROWNOFAVORITEORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_order, LAYOUT_ROWNOORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_product, LAYOUT_ROWORDERPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_reorder_order_view, LAYOUT_ROWREORDERORDERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_start_new_order, LAYOUT_ROWSTARTNEWORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steak_size_item, LAYOUT_STEAKSIZEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steak_size_item_full_width, LAYOUT_STEAKSIZEITEMFULLWIDTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steak_size_selector_item, LAYOUT_STEAKSIZESELECTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steak_temperature_item, LAYOUT_STEAKTEMPERATUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steak_temperature_selector_item, LAYOUT_STEAKTEMPERATURESELECTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_view, LAYOUT_TIPVIEW);
        // After this last put the table holds 51 entries, numbered 1 through 51 in the same order
        // as the constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_coupon_view_layout, LAYOUT_WALLETCOUPONVIEWLAYOUT);
    }

    /**
     * Returns a new list each call holding eight mapper instances, one from the androidx base
     * adapters and seven from other packages; this mapper lists them but does not call them
     * itself.
     */
    @Override
    public List collectDependencies() {
        // Capacity 8 equals the number of entries added below, so the list never has to grow.
        List list = new ArrayList(8);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.android.location.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.android.met.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.android.viewpager.indicator.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.feature.authentication.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.feature.paymentmethods.DataBinderMapperImpl());
        list.add(new com.seltatix.drabelio.feature.profiles.DataBinderMapperImpl());
        return list;
    }

    /**
     * Translates the resource id to an internal number, checks that the root view has a tag, and
     * picks a factory method by group of 50. Returns null when the layout is not registered here;
     * throws when the view has no tag or the tag does not match the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that was never put in the table comes back as 0, which the next check treats as
        // "not ours".
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be registered, so unregistered
            // layouts return null even when their view has no tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // A registered layout whose root view has no tag fails here with a
                // RuntimeException rather than returning null, so the caller cannot fall back to
                // another mapper.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are split into groups of 50 per factory method
            switch ((localizedLayoutId - 1) / 50) {
                // Group 0 covers internal numbers 1 to 50; for example tip_view is 50 and (50 - 1)
                // / 50 is 0.
                case 0:
                    return createBindingFirstGroup(bindingComponent, view, localizedLayoutId, tag);
                // Group 1 covers only number 51 (wallet_coupon_view_layout), since (51 - 1) / 50
                // is 1; any larger group would reach no case and fall through to null.
                case 1:
                    return createBindingSecondGroup(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for unregistered ids and for any group with no case; null tells the caller that
        // this mapper built nothing.
        return null;
    }

    /**
     * Builds a binding that spans several root views, as happens when a layout has more than one
     * top-level view. Only order_total_view is handled; every other registered layout falls
     * through to null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table as the single-view overload, so a layout must be registered there to be
        // served here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the tags of views[1] and later are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // The whole array goes to the binding's constructor as passed, with no copy and no
                // length check beyond the non-empty test above.
                case  LAYOUT_ORDERTOTALVIEW: {
                    if ("layout/order_total_view_0".equals(tag)) {
                        return new OrderSummaryBinding(bindingComponent, views);
                    }
                    // A registered order_total_view whose tag is anything other than the exact
                    // string fails loudly instead of returning null.
                    throw new IllegalArgumentException("The tag for order_total_view is invalid. Received: " + tag);
                }
            }
        }
        // Also reached for every registered layout other than order_total_view, even when its tag
        // is valid.
        return null;
    }

    /**
     * Finds the resource id from a tag string by looking up a field of R.layout by reflection.
     * Returns 0 when the tag has the wrong shape, names no field, or names a layout not in the
     * table.
     */
    @Override
    public int getLayoutId(String tag) {
        // A tag reads "layout/<name>_0"; the id counts only for the layouts registered above.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // A null tag is caught here, so the substring below never sees null. A tag that starts
            // with "layout/" and ends with "_0" is at least 9 characters long, because the '/'
            // that closes the prefix cannot also be the '_' of the suffix.
            return 0;
        }
        try {
            // 7 is the length of "layout/" and 2 is the length of "_0". For "layout/tip_view_0",
            // which is 17 characters, substring(7, 15) gives "tip_view". getInt(null) works
            // because the R.layout fields are static; "layout/_0" gives an empty field name, and
            // that name is then not found.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist in R.layout for a layout that is not registered here; such tags
            // still return 0, so this method never returns an id that getDataBinder would not
            // handle.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A missing field or a field that cannot be read both end here as 0, the same result
            // as a malformed tag.
            return 0;
        }
    }

    /**
     * Returns null for every localId, including ids that other mappers may know.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No layout here declares a variable, so there is no BR id to name.
        return null;
    }

    /**
     * Builds the binding for internal numbers 1 to 50. Each case accepts only the exact tag
     * "layout/<resource name>_0" and otherwise throws IllegalArgumentException with the tag it
     * received. Several binding class names do not follow their layout names, so each pairing must
     * be read from its case, not guessed from the name.
     */
    private final ViewDataBinding createBindingFirstGroup(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            // The tag is compared with String.equals on the literal, so a tag that is not a
            // String, or that has a different suffix such as "_1", fails the check and throws.
            case  LAYOUT_ACCORDIONPRODUCTMODIFIERSELECTORITEM: {
                if ("layout/accordion_product_modifier_selector_item_0".equals(tag)) {
                    return new AccordionModifierSelectorItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for accordion_product_modifier_selector_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDEBUGMAPBOXSETUP: {
                if ("layout/activity_debug_map_box_setup_0".equals(tag)) {
                    // The binding class name and the resource name are unrelated here, so a rename
                    // on either side must keep this case and the tag literal in step.
                    return new ClearPlacesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_debug_map_box_setup is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFORCEDUPDATE: {
                if ("layout/activity_forced_update_0".equals(tag)) {
                    return new UpdateBannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forced_update is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTHFAVORITESTOREVIEW: {
                if ("layout/auth_favorite_store_view_0".equals(tag)) {
                    return new FavoriteStoreItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for auth_favorite_store_view is invalid. Received: " + tag);
            }
            case  LAYOUT_BASKETRECOMMENDATIONVIEW: {
                if ("layout/basket_recommendation_view_0".equals(tag)) {
                    return new RecommendationsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for basket_recommendation_view is invalid. Received: " + tag);
            }
            case  LAYOUT_CHECKOUTUSERLAYOUT: {
                if ("layout/checkout_user_layout_0".equals(tag)) {
                    return new CheckoutUserInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for checkout_user_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CURBSIDEGRIDITEM: {
                // This case is reached through LAYOUT_CURBSIDEGRIDITEM, but the tag checked and
                // the message use elvetro_grid_item, the resource that the static block maps to
                // that constant.
                if ("layout/elvetro_grid_item_0".equals(tag)) {
                    return new OptionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for elvetro_grid_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FAVORITESTORESELECTIONVIEW: {
                if ("layout/favorite_store_selection_view_0".equals(tag)) {
                    return new FavoriteStoreSelectionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for favorite_store_selection_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTAPPAUTOCOMPLETE: {
                if ("layout/fragment_app_autocomplete_0".equals(tag)) {
                    return new PlacesSearchViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_autocomplete is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHECKOUT: {
                if ("layout/fragment_checkout_0".equals(tag)) {
                    return new CheckoutFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHECKOUTSIGNUP: {
                if ("layout/fragment_checkout_signup_0".equals(tag)) {
                    return new JoinFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checkout_signup is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCROSSSELLSDIALOG: {
                if ("layout/fragment_cross_sells_dialog_0".equals(tag)) {
                    return new RecommendationBannerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cross_sells_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERDETAIL: {
                if ("layout/fragment_order_detail_0".equals(tag)) {
                    return new OrderDetailFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERLIST: {
                if ("layout/fragment_order_list_0".equals(tag)) {
                    return new RecyclerViewFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPDPBASEPAGE: {
                if ("layout/fragment_pdp_base_page_0".equals(tag)) {
                    // The three pdp fragment pages map to three different bindings
                    // (PdpContentBinding, PdpFragmentBinding, PdpBinding), so a change to one
                    // page's layout concerns only its own case.
                    return new PdpContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pdp_base_page is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPDPMIDDLEPAGE: {
                if ("layout/fragment_pdp_middle_page_0".equals(tag)) {
                    return new PdpFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pdp_middle_page is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPDPREVIEWPAGE: {
                if ("layout/fragment_pdp_review_page_0".equals(tag)) {
                    return new PdpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pdp_review_page is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSTOREDETAIL: {
                if ("layout/fragment_store_detail_0".equals(tag)) {
                    return new StoreDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_GENERICITEMVIEWNOIMAGEITEM: {
                if ("layout/generic_item_view_no_image_item_0".equals(tag)) {
                    return new ProductDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for generic_item_view_no_image_item is invalid. Received: " + tag);
            }
            case  LAYOUT_GENERICITEMVIEWWITHNESTEDCARDSSELECTOR: {
                if ("layout/generic_item_view_with_nested_cards_selector_0".equals(tag)) {
                    return new GenericItemWithNestedCardsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for generic_item_view_with_nested_cards_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_GENERICITEMVIEWWITHNESTEDCHECKBOXESSELECTOR: {
                if ("layout/generic_item_view_with_nested_checkboxes_selector_0".equals(tag)) {
                    return new GenericItemViewWithNestedCheckboxesSelectorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for generic_item_view_with_nested_checkboxes_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_GENERICPRODUCTMODIFIERSELECTORITEM: {
                if ("layout/generic_product_modifier_selector_item_0".equals(tag)) {
                    return new ProductModifierBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for generic_product_modifier_selector_item is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEORDERFRAGMENTLAYOUT: {
                if ("layout/home_order_fragment_layout_0".equals(tag)) {
                    return new HomeFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_order_fragment_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LATERORDERGRIDITEM: {
                if ("layout/later_order_grid_item_0".equals(tag)) {
                    return new ConstraintTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for later_order_grid_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LATERTIMEGRIDVIEW: {
                if ("layout/later_time_grid_view_0".equals(tag)) {
                    return new MoreTimesGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for later_time_grid_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTINCREMENTDECREMENTQUANTITY: {
                if ("layout/layout_increment_decrement_quantity_0".equals(tag)) {
                    return new QuantityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_increment_decrement_quantity is invalid. Received: " + tag);
            }
            case  LAYOUT_MODIFIERDIVIDER: {
                if ("layout/modifier_divider_0".equals(tag)) {
                    return new ModifierDividerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for modifier_divider is invalid. Received: " + tag);
            }
            case  LAYOUT_NESTEDCHECKBOXITEM: {
                if ("layout/nested_checkbox_item_0".equals(tag)) {
                    return new CheckBoxViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for nested_checkbox_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ORDERTOTALVIEW: {
                if ("layout/order_total_view_0".equals(tag)) {
                    // The binding for this layout takes a View[] constructor argument, so the
                    // single root view is wrapped in a one-element array; this yields the same
                    // type that the multi-view overload returns.
                    return new OrderSummaryBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for order_total_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PDPADVANCEBUTTONLAYOUT: {
                if ("layout/pdp_advance_button_layout_0".equals(tag)) {
                    return new PriceDividerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdp_advance_button_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PDPGRIDITEM: {
                if ("layout/pdp_grid_item_0".equals(tag)) {
                    return new PdpGridItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdp_grid_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PDPGRIDSELECTORITEM: {
                if ("layout/pdp_grid_selector_item_0".equals(tag)) {
                    return new GridModifierItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdp_grid_selector_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PDPRECIPIENTNAMESECTION: {
                if ("layout/pdp_recipient_name_section_0".equals(tag)) {
                    return new PdpRecipientNameSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdp_recipient_name_section is invalid. Received: " + tag);
            }
            case  LAYOUT_PDPTOPNAVIGATIONBAR: {
                if ("layout/pdp_top_navigation_bar_0".equals(tag)) {
                    return new CompletionHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdp_top_navigation_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_REVIEWYOURITEM: {
                if ("layout/review_your_item_0".equals(tag)) {
                    return new CategoryModifierBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for review_your_item is invalid. Received: " + tag);
            }
            case  LAYOUT_REWARDCAROUSELCARDVIEW: {
                if ("layout/reward_carousel_cardview_0".equals(tag)) {
                    return new RewardDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for reward_carousel_cardview is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWBASKETRECOMMENDATION: {
                if ("layout/row_basket_recommendation_0".equals(tag)) {
                    return new RowBasketRecommendationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_basket_recommendation is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWCHECKOUTGUEST: {
                if ("layout/row_checkout_guest_0".equals(tag)) {
                    return new CheckoutFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_checkout_guest is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWDROPDOWNLATERTIME: {
                if ("layout/row_dropdown_later_time_0".equals(tag)) {
                    return new DropdownLaterTimeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_dropdown_later_time is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWNOFAVORITEORDERS: {
                if ("layout/row_no_favorite_orders_0".equals(tag)) {
                    // The binding class name does not follow row_no_favorite_orders; the tag
                    // literal is what ties this case to its layout.
                    return new RowNoAlleVexBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_no_favorite_orders is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWNOORDER: {
                if ("layout/row_no_order_0".equals(tag)) {
                    return new NoOrderRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_no_order is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWORDERPRODUCT: {
                if ("layout/row_order_product_0".equals(tag)) {
                    return new ProductInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_order_product is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWREORDERORDERVIEW: {
                if ("layout/row_reorder_order_view_0".equals(tag)) {
                    return new OrderItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_reorder_order_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ROWSTARTNEWORDER: {
                if ("layout/row_start_new_order_0".equals(tag)) {
                    return new RowStartNewOrderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_start_new_order is invalid. Received: " + tag);
            }
            case  LAYOUT_STEAKSIZEITEM: {
                if ("layout/steak_size_item_0".equals(tag)) {
                    // The size layouts swap naming: steak_size_item builds
                    // SteakSizeSelectorBinding while steak_size_selector_item builds
                    // SteakSizeBindingImpl, so the binding names cannot be used to pick a case.
                    return new SteakSizeSelectorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for steak_size_item is invalid. Received: " + tag);
            }
            case  LAYOUT_STEAKSIZEITEMFULLWIDTH: {
                if ("layout/steak_size_item_full_width_0".equals(tag)) {
                    return new SteakSizeItemFullWidthBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for steak_size_item_full_width is invalid. Received: " + tag);
            }
            case  LAYOUT_STEAKSIZESELECTORITEM: {
                if ("layout/steak_size_selector_item_0".equals(tag)) {
                    // This is the resource named steak_size_selector_item, internal number 47,
                    // which builds SteakSizeBindingImpl.
                    return new SteakSizeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for steak_size_selector_item is invalid. Received: " + tag);
            }
            case  LAYOUT_STEAKTEMPERATUREITEM: {
                if ("layout/steak_temperature_item_0".equals(tag)) {
                    return new SteakTemperatureItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for steak_temperature_item is invalid. Received: " + tag);
            }
            case  LAYOUT_STEAKTEMPERATURESELECTORITEM: {
                if ("layout/steak_temperature_selector_item_0".equals(tag)) {
                    // For temperatures, steak_temperature_selector_item builds
                    // SteakTemperatureOptionBindingImpl while steak_temperature_item builds
                    // SteakTemperatureItemBindingImpl.
                    return new SteakTemperatureOptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for steak_temperature_selector_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TIPVIEW: {
                if ("layout/tip_view_0".equals(tag)) {
                    // Number 50, the last in this group; a new layout numbered 52 or higher must
                    // go in the second group, or in a new group with a matching case in
                    // getDataBinder.
                    return new TipViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tip_view is invalid. Received: " + tag);
            }
        }
        // Only reached for a number with no case here; getDataBinder sends only 1 to 50, all of
        // which have a case.
        return null;
    }

    /**
     * Handles internal numbers from 51 on, which for now is just wallet_coupon_view_layout; it
     * keeps the same tag check and exception as the first group.
     */
    private final ViewDataBinding createBindingSecondGroup(DataBindingComponent bindingComponent, View view,
                                                          int internalId, Object tag) {
        switch(internalId) {
            // Number 51 is the only case, matching (51 - 1) / 50 being 1 in getDataBinder.
            case  LAYOUT_WALLETCOUPONVIEWLAYOUT: {
                if ("layout/wallet_coupon_view_layout_0".equals(tag)) {
                    return new CouponOffersBinding(bindingComponent, view);
                }
                // A wrong tag throws here just as in the first group, so an inflated view and its
                // tag must come from the same layout.
                throw new IllegalArgumentException("The tag for wallet_coupon_view_layout is invalid. Received: " + tag);
            }
        }
        // Reached only if a number in the 51 to 100 range has no case, which the current table,
        // ending at 51, never produces.
        return null;
    }
}
