/*
 * Each property re-runs requireView().findViewById on every read and caches nothing, so it throws
 * IllegalStateException when the fragment has no view and always reflects the current view tree.
 * The declared type is the only check of the view's class: a view of another class under that id
 * throws ClassCastException at the read, and an id absent from the tree fails the non-null return.
 */
package kotlinx.android.synthetic.main.fragment_order_payment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_order_payment that PaymentFragment reads by name, found by id.
val Fragment.btn15: View get() = requireView().findViewById(R.id.btn15)
/**
 * From btn15 through text_adjusttip, each property shares its name and type with one in the
 * gift_card_order_payment package; the caller's import decides which getter runs, and both search
 * the same fragment's view for the same id.
 */
val Fragment.btn15Money: TextView get() = requireView().findViewById(R.id.btn15Money)
val Fragment.btn15Percentage: TextView get() = requireView().findViewById(R.id.btn15Percentage)
/**
 * btn18 and btn20, like btn15, are typed as plain Views, so only View methods apply to them; their
 * amounts and percentages are read through the separate Money and Percentage TextViews.
 */
val Fragment.btn18: View get() = requireView().findViewById(R.id.btn18)
val Fragment.btn18Money: TextView get() = requireView().findViewById(R.id.btn18Money)
val Fragment.btn18Percentage: TextView get() = requireView().findViewById(R.id.btn18Percentage)
val Fragment.btn20: View get() = requireView().findViewById(R.id.btn20)
val Fragment.btn20Money: TextView get() = requireView().findViewById(R.id.btn20Money)
val Fragment.btn20Percentage: TextView get() = requireView().findViewById(R.id.btn20Percentage)
val Fragment.btnOther: View get() = requireView().findViewById(R.id.btnOther)
val Fragment.btnOtherText: TextView get() = requireView().findViewById(R.id.btnOtherText)
val Fragment.existing_payment: View get() = requireView().findViewById(R.id.existing_payment)
val Fragment.focusCatcher: View get() = requireView().findViewById(R.id.focusCatcher)
val Fragment.new_payment: View get() = requireView().findViewById(R.id.new_payment)
val Fragment.softKeyTrigger: EditText get() = requireView().findViewById(R.id.softKeyTrigger)
val Fragment.tvBilledAmount: TextView get() = requireView().findViewById(R.id.tvBilledAmount)
val Fragment.tvPaymentInfo: TextView get() = requireView().findViewById(R.id.tvPaymentInfo)
val Fragment.tvTipAmount: TextView get() = requireView().findViewById(R.id.tvTipAmount)
/**
 * tvTotalAmount2 and tvTotalAmount, further down, are distinct ids, each looked up on its own.
 */
val Fragment.tvTotalAmount2: TextView get() = requireView().findViewById(R.id.tvTotalAmount2)
val Fragment.text_adjusttip: TextView get() = requireView().findViewById(R.id.text_adjusttip)
/**
 * iv_tick_cc here and iv_tick_pay further down are separate ImageViews.
 */
val Fragment.iv_tick_cc: ImageView get() = requireView().findViewById(R.id.iv_tick_cc)
val Fragment.layoutTip: LinearLayout get() = requireView().findViewById(R.id.layoutTip)
val Fragment.pay_at_restaurant: View get() = requireView().findViewById(R.id.pay_at_restaurant)
val Fragment.relConfirm: RelativeLayout get() = requireView().findViewById(R.id.relConfirm)
val Fragment.tvCard: TextView get() = requireView().findViewById(R.id.tvCard)
val Fragment.tvGuestInfo: TextView get() = requireView().findViewById(R.id.tvGuestInfo)
/**
 * tvPayAtRestaurant also exists with the same type in the fragment_order_guest package, and
 * tv_contact_info in fragment_order_summary; the caller's import decides which is used.
 */
val Fragment.tvPayAtRestaurant: TextView get() = requireView().findViewById(R.id.tvPayAtRestaurant)
val Fragment.tvTotalAmount: TextView get() = requireView().findViewById(R.id.tvTotalAmount)
val Fragment.tv_contact_info: TextView get() = requireView().findViewById(R.id.tv_contact_info)
val Fragment.tvTotalLabel: TextView get() = requireView().findViewById(R.id.tvTotalLabel)
val Fragment.tvPaymentBy: TextView get() = requireView().findViewById(R.id.tvPaymentBy)
val Fragment.tvNewCard: TextView get() = requireView().findViewById(R.id.tvNewCard)
val Fragment.txtConfirmButton: TextView get() = requireView().findViewById(R.id.txtConfirmButton)
val Fragment.tvWithGC: TextView get() = requireView().findViewById(R.id.tvWithGC)
val Fragment.tvTotalLabel2: TextView get() = requireView().findViewById(R.id.tvTotalLabel2)
val Fragment.tvTipLabel: TextView get() = requireView().findViewById(R.id.tvTipLabel)
val Fragment.tvBilledLabel: TextView get() = requireView().findViewById(R.id.tvBilledLabel)
val Fragment.btnTextOrderAction: TextView get() = requireView().findViewById(R.id.btnTextOrderAction)
val Fragment.iv_tick_pay: ImageView get() = requireView().findViewById(R.id.iv_tick_pay)
val Fragment.layoutSimple: LinearLayout get() = requireView().findViewById(R.id.layoutSimple)
