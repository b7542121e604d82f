package kotlinx.android.synthetic.main.fragment_survey

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_survey that SurveyFragment reads by name, found by id.
val Fragment.btnSubmitSurvey: ImageView get() = requireView().findViewById(R.id.btnSubmitSurvey)
val Fragment.etSkipSurvey: TextView get() = requireView().findViewById(R.id.etSkipSurvey)
val Fragment.layoutSurvey: LinearLayout get() = requireView().findViewById(R.id.layoutSurvey)
val Fragment.tvSurveyFragmentTitle: TextView get() = requireView().findViewById(R.id.tvSurveyFragmentTitle)
