/*
 * Drives the survey screen. checkRequiredFields turns the current answers into the submit button's
 * state. submitSurvey and skipSurvey send a JSON body the caller has already built. Both requests
 * run on the IO scheduler, report on the main thread, and stay in compositeDisposable until
 * onDestroy clears it. Each reply is handled the same way: status true calls that request's
 * success callback; otherwise the server's message is shown, or a generic error if the message is
 * empty. Transport failures from both requests go through onFailure, which singles out HTTP 401.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import android.content.Context

import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.SkipSurveyResponse
import com.quavalor.texasroadhouse.model.SubmitSurveyResponse
import com.quavalor.texasroadhouse.model.requests.SubmitSurveyRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class SurveyPresenter(private val context: Context, val view: SurveyView, private val apiService: ApiService) {

    /**
     * Passed as the app key argument of every ApiService call in this class.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface SurveyView : BasePresenterView {
        fun enableSubmitButton()
        fun disableSubmitButton()
        fun showSuccessDialog(message: String)
        fun onSuccessSkipSurvey()
        fun unauthorized(message: String)
    }

    /**
     * Comment questions (commentsId) are optional; every other question needs a chosen answer.
     */
    fun checkRequiredFields(answersList: MutableList<SubmitSurveyRequest.Answer>, commentsId: MutableList<Int>) {
        // Example: answers for questions 1 and 2 with commentsId [2]. Question 2 passes even with
        // an empty answer_id, while question 1 needs a non-empty one. An empty answersList makes
        // all return true, so the button is enabled.
        if (answersList.all { commentsId.contains(it.question_id) || it.answer_id.isNotEmpty() }) {
            view.enableSubmitButton()
        } else {
            view.disableSubmitButton()
        }
    }

    fun submitSurvey(url: String, authToken: String, requestBody: String) {
        compositeDisposable.add(apiService.submitSurvey(url, requestBody, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SubmitSurveyResponse>() {
                    override fun onSuccess(t: SubmitSurveyResponse) {
                        if (t.status) {
                            // A successful submit with an empty message falls back to the
                            // payment_confirmed string, so the dialog always gets text.
                            view.showSuccessDialog(t.message.ifEmpty { context.getString(R.string.payment_confirmed) })
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun skipSurvey(url: String, requestBody: String, authToken: String) {
        // Callers pass requestBody second here but third in submitSurvey. The ApiService calls
        // take the body before the key and token in both.
        compositeDisposable.add(apiService.skipSurvey(url, requestBody, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SkipSurveyResponse>() {
                    override fun onSuccess(t: SkipSurveyResponse) {
                        if (t.status) {
                            view.onSuccessSkipSurvey()
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Shared by submitSurvey and skipSurvey. A missing error body makes fromJson return null, so
     * unauthorized gets an empty notice. Every other error, HTTP or not, shows the generic error.
     */
    private fun onFailure(e: Throwable) {
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
