/*
 * Turns a spinner into a multi-choice survey field. setItems loads the labels and answer ids,
 * clears every check, and wires onChange to the survey answers and the presenter. performClick
 * opens a check-box dialog over the same selected array; each tick updates that array, redraws the
 * summary and runs onChange. After setItems the spinner's adapter holds a single entry, the
 * checked labels joined with commas, and the spinner never lists the choices itself.
 */
package com.quavalor.texasroadhouse.utilis

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.GetSurveyResponse
import com.quavalor.texasroadhouse.model.requests.SubmitSurveyRequest
import com.quavalor.texasroadhouse.ui.mobilepay.SurveyPresenter

/**
 * A survey spinner that takes several answers: a tap opens the choices with check boxes, and each
 * change is written as the question's answer ids and checked by the presenter.
 */
class MultiSelectionSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSpinner(context, attrs) {

    /**
     * Indexes line up across items, ids and selected. ids must be no longer than items, because
     * onChange reads selected at each id's index.
     */
    private var items: Array<String> = arrayOf()
    private var ids: Array<String> = arrayOf()
    private var selected = BooleanArray(0)
    private var title = ""
    private var hintText: TextView? = null
    private var onChange: () -> Unit = {}

    fun setItems(
        items: Array<String>,
        ids: Array<String>,
        questions: List<GetSurveyResponse.Survey.Question>,
        questionType: String,
        position: Int,
        hintText: TextView,
        questionId: Int,
        answersList: MutableList<SubmitSurveyRequest.Answer>,
        presenter: SurveyPresenter,
        commentsId: MutableList<Int>
    ) {
        this.items = items
        this.ids = ids
        this.selected = BooleanArray(items.size)
        this.title = questions.getOrNull(position)?.text ?: ""
        this.hintText = hintText
        onChange = {
            val chosen = ids.filterIndexed { index, _ -> selected[index] }.map { it.toInt() }
            answersList.filter { it.question_id == questionId }.forEach { it.answer_id = chosen.toMutableList() }
            presenter.checkRequiredFields(answersList, commentsId)
        }
        showSelection()
    }

    override fun performClick(): Boolean {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMultiChoiceItems(items, selected) { _, which, isChecked ->
                selected[which] = isChecked
                showSelection()
                onChange()
            }
            .setPositiveButton(R.string.DoneBtn) { dialog, _ -> dialog.dismiss() }
            .show()
        return true
    }

    private fun showSelection() {
        val text = items.filterIndexed { index, _ -> selected[index] }.joinToString(", ")
        // The hint shows only while nothing is checked.
        hintText?.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayOf(text))
    }
}
