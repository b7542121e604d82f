/*
 * Gathers the R.id values of the waitlist screens' views under one class, so binding code reads
 * them as waitlist.ViewIds.name. Each constant holds the generated id of the same name, and the
 * list is kept in alphabetical order. The class is abstract and has no other members, so it is
 * never used as an instance. A binding whose layout lacks one of these ids finds nothing for it.
 */
package waitlist;

import com.quavalor.texasroadhouse.R;

/**
 * View ids that the waitlist form, details and summary bindings look up.
 */
public abstract class ViewIds {
    public static final int action_text = R.id.action_text;
    public static final int address_text = R.id.address_text;
    /**
     * Because the list is sorted by name, the three check box ids (agree, opt-in and terms) sit
     * apart rather than together.
     */
    public static final int agree_check_box = R.id.agree_check_box;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int bottom_title = R.id.bottom_title;
    public static final int checkout_button = R.id.checkout_button;
    public static final int comment_text = R.id.comment_text;
    public static final int confirm_button = R.id.confirm_button;
    public static final int content_frame = R.id.content_frame;
    public static final int content_layout = R.id.content_layout;
    public static final int date_text = R.id.date_text;
    public static final int details_group = R.id.details_group;
    public static final int details_layout = R.id.details_layout;
    /**
     * Form fields appear as pairs named _input and _layout. Email, first name, last name and phone
     * each have both, so a field's text and its surrounding layout are looked up separately.
     */
    public static final int email_input = R.id.email_input;
    public static final int email_layout = R.id.email_layout;
    public static final int error_text = R.id.error_text;
    public static final int first_name_input = R.id.first_name_input;
    public static final int first_name_layout = R.id.first_name_layout;
    public static final int footer_layout = R.id.footer_layout;
    public static final int footer_note = R.id.footer_note;
    public static final int footer_text = R.id.footer_text;
    public static final int header_subtitle = R.id.header_subtitle;
    public static final int header_title = R.id.header_title;
    public static final int hint_text = R.id.hint_text;
    public static final int icon_image = R.id.icon_image;
    public static final int label_text = R.id.label_text;
    public static final int last_name_input = R.id.last_name_input;
    public static final int last_name_layout = R.id.last_name_layout;
    public static final int logo_image = R.id.logo_image;
    public static final int name_text = R.id.name_text;
    public static final int note_text = R.id.note_text;
    public static final int opt_in_check_box = R.id.opt_in_check_box;
    public static final int party_size_view = R.id.party_size_view;
    public static final int phone_input = R.id.phone_input;
    public static final int phone_layout = R.id.phone_layout;
    /**
     * phone_text is a separate id from the phone_input and phone_layout pair, so lookups must use
     * the id that the layout actually declares.
     */
    public static final int phone_text = R.id.phone_text;
    public static final int price_text = R.id.price_text;
    public static final int status_text = R.id.status_text;
    public static final int store_card = R.id.store_card;
    public static final int submit_button = R.id.submit_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int terms_check_box = R.id.terms_check_box;
    public static final int time_text = R.id.time_text;
    public static final int title_text = R.id.title_text;
    public static final int total_text = R.id.total_text;
}
