/*
 * Runs the screen where a signed-in user changes their password and security question and answer.
 * The form holds an email field, old, new and confirm password fields, a question spinner and an
 * answer field. onAttach caches the host activity, and onViewCreated injects dependencies and
 * builds the presenter before wiring fonts, listeners, filters and the spinner. Every text change
 * re-reads the whole form and hands it to the presenter, which answers through enableLogin and
 * disableLogin. Submitting shows the activity's progress indicator, and each result callback
 * dismisses it before showing a dialog. selectedQuestion and the three visibility flags are the
 * state this class keeps between events.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.updateaccount.UpdateAccountPresenter
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.ClearableEditText
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

/**
 * Acts as the presenter's view, the click handler for the submit and eye buttons, and the
 * selection listener for the question spinner.
 */
class UpdateAccountFragment: BaseFragment(), UpdateAccountPresenter.UpdateAccountView, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Set in onViewCreated from the host activity's application, and used only to reach the
     * dependency component.
     */
    lateinit var app: MyApplication

    /**
     * Assigned in onAttach with an unchecked "as" cast, so hosting this fragment in any activity
     * other than MainActivity throws a ClassCastException. Its presenter owns the progress
     * indicator shown and dismissed throughout this class.
     */
    lateinit var homeActivity: MainActivity
    /**
     * Created in onViewCreated. onPause and onDestroy check isInitialized first, so they do not
     * throw if the view was never created.
     */
    lateinit var presenter: UpdateAccountPresenter
    /**
     * Indexes line up with spinner positions, so the position from onItemSelected looks up the
     * chosen text directly; index 0 is the placeholder.
     */
    lateinit var questionsList: ArrayList<String>

    /**
     * Empty until the spinner first reports a selection. After position 0 is chosen it holds the
     * placeholder text, and that text goes to the presenter unchanged.
     */
    var selectedQuestion = ""
    /**
     * Each flag records whether its password field is currently shown in clear text; onClick
     * passes the value to the presenter and then flips it.
     */
    var isOldPasswordShowing=false
    var isNewPasswordShowing=false
    var isConfirmPasswordShowing=false

    /**
     * Filled by app.myComponent.inject(this) in onViewCreated, so it must not be read before that;
     * onResume reads the stored email from it, and unauthorized clears it.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update_account, container, false)
    }

    /**
     * Order matters. The component must inject before the presenter is built, and the presenter
     * must exist before setFilters adds text watchers, because those watchers call it. onResume
     * later sets the email text, which fires a watcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app = homeActivity.application as MyApplication
        val apiService = app.myComponent.getNSRApiService()
        app.myComponent.inject(this)

        presenter = UpdateAccountPresenter(this, apiService)

        setFonts()
        setListeners()
        setFilters()
        setSpinner()

    }

    /**
     * The cached activity is the one used by onViewCreated, so onAttach must run before it, as the
     * fragment lifecycle ensures.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    /**
     * Applies the title font to the heading and the field font to each of the five text inputs.
     */
    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_change_password_title))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_confirm_email))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_old_password))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_new_password))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_confirm_password))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_new_security_aw))
    }

    /**
     * All four buttons share this fragment as listener; onClick tells them apart by view id.
     */
    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_login_update).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_show_old_pwd).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_show_new_pwd).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_show_confirm_pwd_).setOnClickListener(this)
    }

    /**
     * The submit button starts disabled, and in this class only enableLogin turns it back on.
     */
    private fun setFilters() {
        val engine = Engine()

        // Disable Login Button
        engine.setEnableButton(requireView().findViewById<ImageView>(R.id.btn_login_update), false)

        // No spaces
        requireView().findViewById<EditText>(R.id.edit_old_password).filters = arrayOf(Engine().getSpaceFilter())
        // The space filter goes only on the three password fields; the email and answer fields
        // accept spaces.
        requireView().findViewById<EditText>(R.id.edit_new_password).filters = arrayOf(Engine().getSpaceFilter())
        requireView().findViewById<EditText>(R.id.edit_confirm_password).filters = arrayOf(Engine().getSpaceFilter())

        // Implement Textwatcher onTextChange
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_confirm_email))
        // One watcher goes on each of the five fields, so editing any of them re-checks the whole
        // form.
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_new_password))
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_old_password))
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_confirm_password))
        setTextWatcherForAmountEditView(requireView().findViewById(R.id.edit_new_security_aw))

        // Implement onFocusChanged listeners
        requireView().findViewById<EditText>(R.id.edit_old_password).onFocusChangeListener = object : View.OnFocusChangeListener {
            // The eye button shows only while its field has focus. INVISIBLE rather than GONE
            // keeps its space, so the field's width does not jump when focus moves.
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                when(view.id) {
                    R.id.edit_old_password -> {
                        requireView().findViewById<ImageView>(R.id.btn_show_old_pwd).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }

        requireView().findViewById<EditText>(R.id.edit_new_password).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                when(view.id) {
                    R.id.edit_new_password -> {
                        requireView().findViewById<ImageView>(R.id.btn_show_new_pwd).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }

        requireView().findViewById<EditText>(R.id.edit_confirm_password).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                when(view.id) {
                    R.id.edit_confirm_password -> {
                        requireView().findViewById<ImageView>(R.id.btn_show_confirm_pwd_).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds the question spinner. Position 0 is a placeholder that can't be picked from the
     * drop-down and is drawn grey there.
     */
    private fun setSpinner() {
        questionsList = ArrayList()
        questionsList.add("Security Question")
        questionsList.add("What was your high school mascot?")
        questionsList.add("In what town or city was your first full-time job?")
        questionsList.add("What was the name of your first pet?")
        questionsList.add("What is the name of your favorite childhood friend?")
        questionsList.add("What was the house number and street name you live in as a child?")
        questionsList.add("What was the make and model of your first car?")
        questionsList.add("What was the name of the company where you had your first job?")
        questionsList.add("What was the name of the hospital where you were born?")
        questionsList.add("What were the last four digits of your childhood telephone number?")
        questionsList.add("Where were you New Years 2000?")
        questionsList.add("Who is your childhood sports hero?")
        questionsList.add("Who was your least favorite boss?")
        questionsList.add("Where do you want to retire?")
        questionsList.add("What is your dream car?")

        // isEnabled returning false for position 0 blocks choosing the placeholder from the open
        // list, though the spinner still shows it until something else is chosen.
        val adapter = object : ArrayAdapter<String>(homeActivity, R.layout.custom_simple_spinner_item, questionsList) {
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv  = view as TextView
                tv.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
                return view
            }
        }
        // The drop-down rows use the platform layout, while the closed spinner uses the custom
        // item layout passed to the constructor.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.edit_new_security_qs).onItemSelectedListener = this
        requireView().findViewById<Spinner>(R.id.edit_new_security_qs).adapter = adapter
        // Hides the soft keyboard when the spinner is touched. Returning false leaves the touch
        // unconsumed, so the spinner still opens its list.
        requireView().findViewById<Spinner>(R.id.edit_new_security_qs).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent?): Boolean {
                Engine().hideSoftKeyboard(homeActivity)
                return false
            }

        })
    }

    /**
     * Attaches a watcher that checks the whole form and then restyles only the edited field;
     * beforeTextChanged and afterTextChanged are left empty.
     */
    private fun setTextWatcherForAmountEditView(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // All five values are read fresh because the presenter's check needs the whole form,
            // not just the edited field. selectedQuestion comes from the field, so picking a
            // question alone does not run this check; the choice is seen on the next text change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val email = requireView().findViewById<EditText>(R.id.edit_confirm_email).text.toString()
                val oldPassword = requireView().findViewById<EditText>(R.id.edit_old_password).text.toString()
                val newPassword = requireView().findViewById<EditText>(R.id.edit_new_password).text.toString()
                val repeatPassword = requireView().findViewById<EditText>(R.id.edit_confirm_password).text.toString()
                val securityAW = requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).text.toString()

                presenter.checkingRequirementField(email, oldPassword, newPassword, repeatPassword, selectedQuestion, securityAW)

                showWrongEntry(editText)
            }
        })
    }

    /**
     * Runs after onViewCreated, so the injected preferences, the presenter and the watchers
     * already exist.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Reloads the stored email on every resume, replacing any edit. setText fires that field's
        // watcher, so the form is re-checked and the email field restyled.
        requireView().findViewById<EditText>(R.id.edit_confirm_email).setText(Engine().getEmail(mySharedPreferences))
    }

    /**
     * Dismisses any progress still showing and calls the presenter's onDestroy when the fragment
     * leaves the foreground, not only when it is destroyed.
     */
    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    /**
     * Repeats the onPause cleanup; the isInitialized guard keeps it from throwing when
     * onViewCreated never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    /**
     * view is nullable, so a null view matches no branch and nothing happens.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btn_login_update -> {
                Engine().hideSoftKeyboard(homeActivity)
                Engine().setButtonPressedEffect(requireView().findViewById(R.id.btn_login_update));
                // Offline, only a dialog is shown; no progress appears and the presenter is not
                // called.
                if (Engine().isNetworkAvailable(homeActivity)) {
                    val email = requireView().findViewById<EditText>(R.id.edit_confirm_email).text.toString()
                    val securityAW = requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).text.toString()
                    val oldPassword = requireView().findViewById<EditText>(R.id.edit_old_password).text.toString()
                    val newPassword = requireView().findViewById<EditText>(R.id.edit_new_password).text.toString()
                    val repeatPassword = requireView().findViewById<EditText>(R.id.edit_confirm_password).text.toString()
                    // Dismissed later by onSuccessUpdateProfile, showError, unauthorized,
                    // showGenericError, onPause or onDestroy.
                    homeActivity.presenter.showProgress()
                    // The argument order differs from checkingRequirementField: here the question
                    // and answer come right after the email, before the three passwords.
                    presenter.updateProfile(email, selectedQuestion, securityAW, oldPassword, newPassword, repeatPassword)
                } else {
                    Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.text_error_network_connection),
                        homeActivity);
                }
            }

            // The presenter gets the current state, then the flag flips
            R.id.btn_show_old_pwd -> {
                presenter.showOldPassword(isOldPasswordShowing)
                // A plain toggle: from false, the first tap sends false and leaves true, and the
                // second sends true and leaves false.
                if (isOldPasswordShowing) {
                    isOldPasswordShowing = false
                } else {
                    isOldPasswordShowing = true
                }
            }

            R.id.btn_show_new_pwd -> {
                presenter.showNewPassword(isNewPasswordShowing)
                if (isNewPasswordShowing) {
                    isNewPasswordShowing = false
                } else {
                    isNewPasswordShowing = true
                }
            }

            R.id.btn_show_confirm_pwd_ -> {
                // The confirm field goes through onShowConfirmPassword, while the other two use
                // showOldPassword and showNewPassword.
                presenter.onShowConfirmPassword(isConfirmPasswordShowing)
                if (isConfirmPasswordShowing) {
                    isConfirmPasswordShowing = false
                } else {
                    isConfirmPasswordShowing = true
                }
            }
        }
    }

    /**
     * Child 0 of the spinner is the view showing the current choice. selectedQuestion is set
     * before the cast, so it is stored even if restyling throws, for example when parent is null.
     * The placeholder gets the field font and the placeholder colour, and any real question shows
     * in white.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        try {
            selectedQuestion = questionsList.get(pos)
            val textview = parent?.getChildAt(0) as TextView
            if (pos == 0) {
                AppFont.setFieldFont(textview)
                textview.setTextColor(Color.parseColor("#cccccc"))
            } else {
                textview.setTextColor(Color.WHITE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only restyles the shown item as a placeholder; selectedQuestion keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        try {
            val textView = parent!!.getChildAt(0) as TextView
            AppFont.setFieldFont(textView)
            textView.setTextColor(Color.parseColor("#cccccc"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * View callback that makes the submit button usable again after setFilters disabled it.
     */
    override fun enableLogin() {
        Engine().setEnableButton(requireView().findViewById<ImageView>(R.id.btn_login_update), true)
    }

    /**
     * View callback for when the form no longer passes the presenter's check.
     */
    override fun disableLogin() {
        Engine().setEnableButton(requireView().findViewById<ImageView>(R.id.btn_login_update), false)
    }

    /**
     * Passes the flag, the password field and its eye button to Engine.showPassword; the next two
     * methods do the same for their own field pairs.
     */
    override fun showOldPassword(isPasswordShowing: Boolean) {
        Engine().showPassword(isPasswordShowing, requireView().findViewById(R.id.edit_old_password), requireView().findViewById(R.id.btn_show_old_pwd))
    }

    override fun showNewPassword(isPasswordShowing: Boolean) {
        Engine().showPassword(isPasswordShowing, requireView().findViewById(R.id.edit_new_password), requireView().findViewById(R.id.btn_show_new_pwd))
    }

    override fun showConfirmPassword(isPasswordShowing: Boolean) {
        Engine().showPassword(isPasswordShowing, requireView().findViewById(R.id.edit_confirm_password), requireView().findViewById(R.id.btn_show_confirm_pwd_))
    }

    /**
     * The dialog text is the server's message from the response, not a local string.
     */
    override fun onSuccessUpdateProfile(t: BasicResponse) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialogUpdateProfile(getString(R.string.app_name), t.message, homeActivity)
    }

    /**
     * Re-runs the form check before the dialog so the submit button's state matches the fields
     * left on screen after the failure.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        val email = requireView().findViewById<EditText>(R.id.edit_confirm_email).text.toString()
        val oldPassword = requireView().findViewById<EditText>(R.id.edit_old_password).text.toString()
        val newPassword = requireView().findViewById<EditText>(R.id.edit_new_password).text.toString()
        val repeatPassword = requireView().findViewById<EditText>(R.id.edit_confirm_password).text.toString()
        val securityAW = requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).text.toString()
        presenter.checkingRequirementField(email, oldPassword, newPassword, repeatPassword, selectedQuestion, securityAW)
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity);
    }

    /**
     * Stored data is cleared whatever the message. An empty message shows no dialog, leaving only
     * the cleared data and the dismissed progress.
     */
    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)
        }
    }

    /**
     * Same steps as showError, but the dialog shows a fixed string resource instead of a server
     * message.
     */
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        val email = requireView().findViewById<EditText>(R.id.edit_confirm_email).text.toString()
        val oldPassword = requireView().findViewById<EditText>(R.id.edit_old_password).text.toString()
        val newPassword = requireView().findViewById<EditText>(R.id.edit_new_password).text.toString()
        val repeatPassword = requireView().findViewById<EditText>(R.id.edit_confirm_password).text.toString()
        val securityAW = requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).text.toString()
        presenter.checkingRequirementField(email, oldPassword, newPassword, repeatPassword, selectedQuestion, securityAW)
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity);
    }

    /**
     * Reference comparison picks the block for the edited field; each block styles only that
     * field. A valid field gets the normal style and an invalid one the red style. The password
     * checks colour the wrapping layout, and the answer check colours the field itself.
     */
    fun showWrongEntry(editText: EditText) {
        if (editText == requireView().findViewById<EditText>(R.id.edit_old_password)) {
            if (Engine().filterLongEnoughPassword(requireView().findViewById<EditText>(R.id.edit_old_password))) {
                requireView().findViewById<LinearLayout>(R.id.editoldPasswordLayout).setBackgroundResource(R.drawable.edit_text_style)
            } else {
                requireView().findViewById<LinearLayout>(R.id.editoldPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }

        if (editText == requireView().findViewById<EditText>(R.id.edit_new_password)) {
            if (Engine().filterLongEnoughPassword(requireView().findViewById<EditText>(R.id.edit_new_password))) {
                requireView().findViewById<LinearLayout>(R.id.editnewPasswordLayout).setBackgroundResource(R.drawable.edit_text_style)
            } else {
                requireView().findViewById<LinearLayout>(R.id.editnewPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }

        if (editText == requireView().findViewById<EditText>(R.id.edit_confirm_password)) {
            // The confirm field is normal only when it is long enough and equals the new password.
            // If it passes the length check, "abc1234" against a new password of "abc12345" stays
            // red, while "abc12345" turns normal. Editing the new password does not restyle this
            // field.
            if(Engine().filterLongEnoughPassword(requireView().findViewById(R.id.edit_confirm_password))) {
                val confirmPassword = requireView().findViewById<EditText>(R.id.edit_confirm_password).text.toString()
                val newPassword = requireView().findViewById<EditText>(R.id.edit_new_password).text.toString()
                if (confirmPassword == newPassword) {
                    requireView().findViewById<LinearLayout>(R.id.editconfirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.editconfirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.editconfirmPasswordLayout).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }

        if (editText == requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw)) {
            // The answer uses filterLongEnough instead of the password length check.
            if (Engine().filterLongEnough(requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw))) {
                requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).setBackgroundResource(R.drawable.edit_text_style)
            } else {
                requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }

        if (editText == requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw)) {
            if (Engine().filterLongEnough(requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw))) {
                requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).setBackgroundResource(R.drawable.edit_text_style)
            } else {
                requireView().findViewById<ClearableEditText>(R.id.edit_new_security_aw).setBackgroundResource(R.drawable.edit_text_style_red)
            }
        }
    }
}
