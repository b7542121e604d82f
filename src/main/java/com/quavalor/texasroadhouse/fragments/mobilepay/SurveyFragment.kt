/*
 * Shows a survey passed in through the fragment arguments, lets the user answer it, and then
 * submits or skips it. onViewCreated creates one empty Answer per question, and loadSurveyData
 * builds a widget for each question according to its question_type. Each widget listener writes
 * into the matching Answer and then calls presenter.checkRequiredFields. The presenter answers
 * through the SurveyView callbacks, which enable or disable the submit button. The submit and skip
 * clicks send Gson JSON through the presenter while the activity shows a progress indicator, and
 * every result callback dismisses that indicator first.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.RedirectListener
import com.quavalor.texasroadhouse.model.GetSurveyResponse
import com.quavalor.texasroadhouse.model.requests.SkipSurveyRequest
import com.quavalor.texasroadhouse.model.requests.SubmitSurveyRequest
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.mobilepay.SurveyPresenter
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.MultiSelectionSpinner

import kotlinx.android.synthetic.main.fragment_survey.*

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the click handler for the submit and skip buttons, so all
 * network results come back through the overridden SurveyView methods below.
 */
class SurveyFragment : BaseFragment(), SurveyPresenter.SurveyView, View.OnClickListener {
    private lateinit var homeActivity: MainActivity
    private lateinit var app: MyApplication
    /**
     * Holds one entry per question, in question order, filled in onViewCreated. Listeners change
     * entries in place by matching question_id, and the whole list is what gets serialized on
     * submit.
     */
    private var answersList: MutableList<SubmitSurveyRequest.Answer> = mutableListOf()
    /**
     * Ids of the question_type 1 (free-text) questions, which are passed with the answers to every
     * checkRequiredFields call.
     */
    private var commentQuestionsIds: MutableList<Int> = mutableListOf()
    /**
     * Saved in onCreateView and used by loadSurveyData, which runs later from onViewCreated, so it
     * is already set when the !! dereferences run.
     */
    private var mInflater: LayoutInflater? = null
    /**
     * Non-null only while a success dialog is open; showSuccessDialog uses it to avoid opening a
     * second dialog.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var survey: GetSurveyResponse? = null
    /**
     * Stays 0 when the arguments carry no receipt id, and goes into both the skip request and the
     * submit request.
     */
    private var receiptId: Int = 0
    private lateinit var presenter: SurveyPresenter

    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any activity other than MainActivity;
        // later code depends on its presenter, window and redirectTo.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The survey stays null if there are no arguments or the key is absent, and onViewCreated
        // then fails on survey!!.
        arguments?.let {
            survey = it.getParcelable("extraSurvey")
            receiptId = it.getInt("extraReceiptId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflater = inflater
        // With ADJUST_PAN, the window pans instead of resizing when the keyboard opens, so a
        // focused comment field stays visible.
        homeActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return inflater.inflate(R.layout.fragment_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        app = homeActivity.application as MyApplication
        // Injection has to run before any click, because onClick and unauthorized read
        // mySharedPreferences.
        app.myComponent.inject(this)
        presenter = SurveyPresenter(
            homeActivity,
            this,
            app.myComponent.getNSRApiService()
        )
        // Seeds an empty Answer (no ids, empty text) for every question. For example, questions
        // with ids 10, 11 and 12 give three entries that the widgets later fill in.
        survey!!.survey.questions.forEach {
            answersList.add(SubmitSurveyRequest.Answer(mutableListOf(), "", it.id))
            if (it.question_type == 1) {
                commentQuestionsIds.add(it.id)
            }

        }
        AppFont.setSurveyPageTitleFont(tvSurveyFragmentTitle)
        loadSurveyData(survey!!.survey, commentQuestionsIds)
        // Submit starts disabled; only the presenter's enableSubmitButton callback turns it back
        // on after a required-field check.
        disableSubmitButton()
        setListeners()
    }

    @SuppressLint("InflateParams")
    private fun loadSurveyData(surveyArray: GetSurveyResponse.Survey, commentsId: MutableList<Int>) {
        // Zero-based position of the current question in the survey, raised at the end of each
        // loop pass and passed only to the multi-selection spinner.
        var counter = 0;
        // Clears earlier children so a rebuild does not append a second copy of the questions.
        layoutSurvey.removeAllViews()
        surveyArray.questions.forEach {
            // Inflated with no parent, so the layout params given to addView below decide its
            // width and top margin.
            val layoutName: View = mInflater!!.inflate(R.layout.survey_text_view, null)

            val tvName: TextView = layoutName.findViewById(R.id.surveyTextView)
            tvName.text = it.text
            AppFont.setSurveyTitleFont(tvName)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0, resources.getDimension(R.dimen.global_margin_).toInt(), 0, (0)
            )
            layoutSurvey.addView(layoutName, params)


            // Free-text question: each edit clears any choice ids and stores the full text as
            // answer_text.
            if (it.question_type == 1) {
                val layoutComments: View = mInflater!!.inflate(R.layout.survey_edit_text, null)
                val etComments: EditText = layoutComments.findViewById(R.id.surveyEditText)
                etComments.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // it2 names the Answer so that it still means the question from the outer
                        // loop, whose id picks the entry to update.
                        answersList.forEach {it2 ->
                            if (it2.question_id == it.id) {
                                it2.answer_id.clear()
                                it2.answer_text = s.toString()
                            }
                        }
                        presenter.checkRequiredFields(answersList, commentsId)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }
                })
                layoutSurvey.addView(layoutComments)
            }


            // Radio question: one RadioButton per choice, laid out in a horizontal group with side
            // margins.
            if (it.question_type == 2) {
                var chosenChoice = 0
                val layoutMultipleChoices: View =
                    mInflater!!.inflate(R.layout.suvery_multiple_choice, null)
                val multipleChoices: RadioGroup =
                    layoutMultipleChoices.findViewById(R.id.rvSurveyMultipleChoice)
                multipleChoices.orientation = RadioGroup.HORIZONTAL
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val margin = resources.getDimension(R.dimen.global_margin).toInt()
                params.setMargins(
                    margin,
                    0,
                    margin,
                    0
                )
                it.question_choices.forEachIndexed { index, questionChoice ->
                    val rb = RadioButton(homeActivity)
                    rb.text = questionChoice.label
                    rb.buttonDrawable =
                        ContextCompat.getDrawable(homeActivity, R.drawable.custom_radio_selector)
                    rb.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(p0: CompoundButton, checked: Boolean) {
                            // Only the newly checked button writes its choice id. The button being
                            // unchecked in the same group also fires, with checked false, and then
                            // only triggers the required-field check.
                            if (checked) {
                                chosenChoice =
                                    it.question_choices[index].id
                                answersList.forEach { it2 ->
                                    if (it2.question_id == it.id) {
                                        it2.answer_id.clear()
                                        it2.answer_id.add(chosenChoice)
                                    }
                                }
                            }
                            presenter.checkRequiredFields(answersList, commentsId)
                        }
                    })
                    multipleChoices.addView(rb, params)
                }
                layoutSurvey.addView(layoutMultipleChoices)
            }
            // Single-choice spinner question: position 0 is a "Select" placeholder, so choice
            // positions are shifted by one.
            if (it.question_type == 3) {
                val layoutSingleSpinner: View =
                    mInflater!!.inflate(R.layout.survey_spinner_single_choice, null)
                val singleSpinner: Spinner =
                    layoutSingleSpinner.findViewById(R.id.spinnerSingleChoice)
                var spinnerArray: MutableList<String> = ArrayList()
                // For example, choices A (id 7) and B (id 9) give ["Select", "A", "B"]; picking
                // position 2 stores id 9 through question_choices[position - 1].
                spinnerArray.add("Select")
                it.question_choices.forEach {
                    spinnerArray.add(it.label)
                }

                val adapter = object : ArrayAdapter<String>(
                    homeActivity,
                    R.layout.support_simple_spinner_dropdown_item, spinnerArray
                ) {
                    // Makes the placeholder unselectable in the dropdown, and getDropDownView
                    // draws it in grey to set it apart from real choices.
                    override fun isEnabled(position: Int): Boolean {
                        return position != 0
                    }

                    override fun getDropDownView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {

                        val view = super.getDropDownView(position, convertView, parent)
                        val tv = view as TextView
                        if (position == 0) {
                            tv.setTextColor(Color.GRAY)
                        } else {
                            tv.setTextColor(Color.BLACK)
                        }
                        return view
                    }
                }

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                singleSpinner.adapter = adapter

                singleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        position: Int,
                        p3: Long
                    ) {

                            // The Spinner can report position 0 before any user choice, and the
                            // position != 0 test keeps that from writing an answer, though the
                            // required-field check still runs.
                            answersList.forEach { it2 ->
                                if (position != 0 && it2.question_id == it.id) {
                                    it2.answer_id.clear()
                                    it2.answer_id.add(it.question_choices[position - 1].id)
                                }
                            }
                            presenter.checkRequiredFields(answersList, commentsId)

                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
                layoutSurvey.addView(layoutSingleSpinner)
            }
            // Rating question: one star per choice, with the chosen star count mapped to a choice
            // by index.
            if (it.question_type == 4) {
                val ratingLayoutContainer: View =
                    mInflater!!.inflate(R.layout.inflater_survey_slider, null)
                val layout = ratingLayoutContainer.findViewById<LinearLayout>(R.id.starsContainer)
                val ratingLayout: View = mInflater!!.inflate(R.layout.survey_radio_button, null)

                val bar: RatingBar = ratingLayout.findViewById<RatingBar>(R.id.ratingBar)

                // Three choices give three stars; with stepSize 0.5 the raw rating can land on
                // half values before the listener rounds it.
                bar.numStars = it.question_choices.size
                bar.stepSize = 0.5f
                bar.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
                    override fun onRatingChanged(
                        ratingBar: RatingBar?,
                        rating: Float,
                        fromUser: Boolean
                    ) {
                        // Half-star ratings are rounded up to the next whole choice
                        var mRating = Math.ceil(rating.toDouble()).toFloat()
                        // Writing the rounded value back calls this listener again, but ceil of a
                        // whole number is unchanged, so the second call writes the same answer and
                        // stops there. For example, 2.5 becomes 3 and stores
                        // question_choices[2].id.
                        bar.rating = mRating
                        // A rating of 0 skips the write because of the mRating > 0 test, which
                        // also keeps the index from becoming -1.
                        answersList.forEach { it2 ->
                            if (it2.question_id == it.id && mRating.toInt() > 0) {
                                it2.answer_id.clear()
                                it2.answer_id.add(it.question_choices[mRating.toInt() - 1].id)
                            }
                        }
                        presenter.checkRequiredFields(answersList, commentsId)
                    }
                })
                layout.addView(ratingLayout)
                layoutSurvey.addView(ratingLayoutContainer)
            }

            // Multi-select question: the labels and ids are handed to MultiSelectionSpinner
            // together with the answers list, the presenter and the comment ids.
            if (it.question_type == 5) {
                val layoutMultipleChoiceSpinner: View =
                    mInflater!!.inflate(R.layout.survey_spinner_multiple_choice, null)
                val multiChoice: MultiSelectionSpinner =
                    layoutMultipleChoiceSpinner.findViewById(R.id.spinnerMultipleChoice)
                // Both arrays are the same size as question_choices, so the loop below overwrites
                // every placeholder entry with a label or with a choice id as text.
                var spinnerArray = Array(it.question_choices.size) { "it = $it" }
                var spinnerIdsArray = Array(it.question_choices.size) { "it = $it" }

                var hintText: TextView = layoutMultipleChoiceSpinner.findViewById(R.id.hintText)

                it.question_choices.forEachIndexed{choiceIndex, choice ->
                    spinnerArray[choiceIndex] = choice.label
                    spinnerIdsArray[choiceIndex] = choice.id.toString()
                }
                // Passes the whole question list, the type as the string "5", the question's
                // position from counter, the hint view and this question's id alongside the shared
                // answer state.
                multiChoice.setItems(
                    spinnerArray,
                    spinnerIdsArray,
                    surveyArray.questions,
                    "5",
                    counter,
                    hintText,
                    it.id,
                    answersList,
                    presenter,
                    commentsId
                )
                layoutSurvey.addView(layoutMultipleChoiceSpinner)
            }
            // Question types outside 1 to 5 get only their title, and their Answer entry stays
            // empty.
            counter++
        }
    }

    private fun setListeners() {
        // Both buttons send their clicks to onClick, which tells them apart by view id.
        btnSubmitSurvey.setOnClickListener(this)
        etSkipSurvey.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A click on a view without the two ids below does nothing.
        when (v!!.id) {
            R.id.etSkipSurvey -> {
                // Skip posts the receipt id and survey id as JSON to a path joined from two string
                // resources, and success comes back through onSuccessSkipSurvey.
                if (survey != null) {
                    homeActivity.presenter.showProgress()
                    val turtleRequest =
                        SkipSurveyRequest(
                            receiptId,
                            survey!!.survey.id
                        )
                    // skipSurvey takes the JSON body before the auth token, while submitSurvey
                    // below takes them the other way round.
                    presenter.skipSurvey(
                        "${getString(R.string.ApiCall_survey)}/${
                            getString(
                                R.string.ApiCall_skip
                            )
                        }",
                        Gson().toJson(turtleRequest),
                        Engine().getAuthToken(mySharedPreferences).toString()
                    )
                }
            }
            // Submit sends the current answersList together with the saved location's
            // restaurantId, Engine.offerId, the receipt id and two fixed zeros. The survey id sits
            // inside the URL path between two resource strings.
            R.id.btnSubmitSurvey -> {
                if (survey != null) {
                    val locationData = Engine().getSavedLocationData(mySharedPreferences)
                    homeActivity.presenter.showProgress()
                    val turtleRequest =
                        SubmitSurveyRequest(
                            answersList,
                            0,
                            locationData.restaurantId,
                            Engine.offerId,
                            receiptId,
                            0
                        )
                    presenter.submitSurvey(
                        "${getString(R.string.ApiCall_survey)}/${survey!!.survey.id}/${
                            getString(
                                R.string.ApiCall_answer
                            )
                        }",
                        Engine().getAuthToken(mySharedPreferences).toString(),
                        Gson().toJson(turtleRequest)
                    )
                }

            }
        }
    }

    /**
     * Replaces the ids of the matching entry with a new list copied from chosen, so later changes
     * to the caller's list do not reach the answer. It then runs the same required-field check as
     * the other widgets. It uses only its parameters, not this fragment's fields.
     */
    fun setSelectedChoices(
        questionId: Int,
        chosen: MutableList<Int>,
        answersList: MutableList<SubmitSurveyRequest.Answer>,
        presenter: SurveyPresenter,
        commentsId: MutableList<Int>
    ) {
        answersList.forEach {
            if (it.question_id == questionId) {
                it.answer_id.clear()
                it.answer_id = chosen.toMutableList()
            }
        }
        presenter.checkRequiredFields(answersList, commentsId)
    }

    override fun disableSubmitButton() {
        // Called on start and by the presenter when its required-field check does not enable
        // submit.
        Engine().setEnableButton(btnSubmitSurvey, false)
    }

    override fun enableSubmitButton() {
        Engine().setEnableButton(btnSubmitSurvey, true)
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onDestroy release the presenter. The isInitialized check covers a
        // fragment that never reached onViewCreated, where the presenter is created.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun unauthorized(error: String) {
        homeActivity.presenter.dismissProgress()
        // Clears the stored session data before the message is shown, and an empty message skips
        // the dialog entirely.
        Engine().clearDataAfterLogOut(mySharedPreferences)
        if (error.length > 0) {
            Engine().showMsgDialogGetInfo(
                getString(R.string.app_name),
                error,
                activity!!,
                true
            )
        }
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // Shows the server's error text with an empty title.
        Engine().showMsgDialog("", error, homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            "",
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }

    override fun onSuccessSkipSurvey() {
        homeActivity.presenter.dismissProgress()
        // A successful skip leaves the survey right away, with no confirmation dialog.
        homeActivity.redirectTo(false)
    }

    override fun showSuccessDialog(message: String) {
        homeActivity.presenter.dismissProgress()
        try {
            // The builder field is reset only when OK is pressed, so any success callback that
            // arrives while a dialog is open is ignored. The dialog cannot be cancelled, so OK is
            // the only way out, and it redirects like a skip.
            if (alertDialogBuilder == null) {
                alertDialogBuilder = AlertDialog.Builder(homeActivity)
                // set dialog message
                alertDialogBuilder!!.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(
                        "OK",
                        DialogInterface.OnClickListener { dialog, id ->
                            alertDialogBuilder = null
                            homeActivity.redirectTo(false)
                            dialog.cancel()
                        })
                val mAlert = alertDialogBuilder!!.create()
                // show alert
                mAlert.setTitle(R.string.app_name)
                mAlert.show()
            }
        } catch (e: Exception) {
            // Any exception from building or showing the dialog is printed and swallowed. Progress
            // was already dismissed above, so the screen stays usable.
            e.printStackTrace()
        }
    }

}
