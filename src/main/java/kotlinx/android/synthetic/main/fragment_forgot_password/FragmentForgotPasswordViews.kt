package kotlinx.android.synthetic.main.fragment_forgot_password

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_forgot_password that ForgotPasswordFragment reads by name, found by id.
val Fragment.btn_get_pw: ImageView get() = requireView().findViewById(R.id.btn_get_pw)
val Fragment.edit_email: EditText get() = requireView().findViewById(R.id.edit_email)
val Fragment.text_page_forgot_password_title: TextView get() = requireView().findViewById(R.id.text_page_forgot_password_title)
