/*
 * Every property calls requireView() and then findViewById on each read, so it throws
 * IllegalStateException whenever the fragment has no view, and nothing is cached between reads.
 * The declared type is the cast applied to the view that is found; a view of another class under
 * that id throws ClassCastException at the read.
 */
package kotlinx.android.synthetic.main.fragment_order_guest

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_order_guest that GuestOrderFragment reads by name, found by id.
val Fragment.btnAction: RelativeLayout get() = requireView().findViewById(R.id.btnAction)
/**
 * btnAction and btnTextAction also exist, with the same types, in the fragment_order_summary
 * package; the caller's import decides which getter runs, and both search this fragment's view.
 */
val Fragment.btnTextAction: TextView get() = requireView().findViewById(R.id.btnTextAction)
val Fragment.btn_cart: LinearLayout get() = requireView().findViewById(R.id.btn_cart)
val Fragment.cbAgree: CheckBox get() = requireView().findViewById(R.id.cbAgree)
val Fragment.cbCreditCard: CheckBox get() = requireView().findViewById(R.id.cbCreditCard)
val Fragment.cbPayAtRestaurant: CheckBox get() = requireView().findViewById(R.id.cbPayAtRestaurant)
val Fragment.edit_card_number: EditText get() = requireView().findViewById(R.id.edit_card_number)
/**
 * edit_email has a same-named EditText getter in the fragment_forgot_password package, and
 * tvPayAtRestaurant has one in fragment_order_payment; the caller's import picks one.
 */
val Fragment.edit_email: EditText get() = requireView().findViewById(R.id.edit_email)
val Fragment.edit_first_name: EditText get() = requireView().findViewById(R.id.edit_first_name)
val Fragment.edit_last_name: EditText get() = requireView().findViewById(R.id.edit_last_name)
val Fragment.edit_name_on_card: EditText get() = requireView().findViewById(R.id.edit_name_on_card)
val Fragment.edit_phone_number: EditText get() = requireView().findViewById(R.id.edit_phone_number)
val Fragment.edit_zipcode: EditText get() = requireView().findViewById(R.id.edit_zipcode)
val Fragment.layoutPayAtRestaurant: LinearLayout get() = requireView().findViewById(R.id.layoutPayAtRestaurant)
val Fragment.layoutPayCreditCard: LinearLayout get() = requireView().findViewById(R.id.layoutPayCreditCard)
val Fragment.layout_cc_input: LinearLayout get() = requireView().findViewById(R.id.layout_cc_input)
val Fragment.layout_payment_type: LinearLayout get() = requireView().findViewById(R.id.layout_payment_type)
val Fragment.spinner_payment_type: Spinner get() = requireView().findViewById(R.id.spinner_payment_type)
val Fragment.tvAgree: TextView get() = requireView().findViewById(R.id.tvAgree)
val Fragment.tvCreditCard: TextView get() = requireView().findViewById(R.id.tvCreditCard)
val Fragment.tvPayAtRestaurant: TextView get() = requireView().findViewById(R.id.tvPayAtRestaurant)
val Fragment.tv_expire_date: TextView get() = requireView().findViewById(R.id.tv_expire_date)
val Fragment.tv_payment: TextView get() = requireView().findViewById(R.id.tv_payment)
/**
 * tv_payment_type is read as an EditText, so the view under that id in the layout has to be one,
 * or the read throws ClassCastException.
 */
val Fragment.tv_payment_type: EditText get() = requireView().findViewById(R.id.tv_payment_type)
