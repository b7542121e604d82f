/*
 * Shows a static about page by inflating its layout and applying the app's fonts to the title and
 * paragraph views once the view exists. On each resume it tells the host MainActivity which
 * navigation icon to show.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppFont

class AboutUsFragment : BaseFragment() {
    lateinit var homeActivity: MainActivity

    private fun setFontView() {
        // requireView works here only because this runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        requireView().findViewById<TextView>(R.id.text_about_page_activity_title)
            .also { AppFont.setPageTitleFont(it) }
        requireView().findViewById<TextView>(R.id.text_about_us_title)
            .also { AppFont.setAboutUsTitleFont(it) }
        requireView().findViewById<TextView>(R.id.text_about_us_paragraph)
            .also { AppFont.setAboutUsParagraphFont(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws a ClassCastException if the fragment is ever attached to an activity
        // other than MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_about_us, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is re-sent on every resume, so the icon is restored when the user returns from
        // another screen.
        homeActivity.onNavigationIconChange(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFontView()
    }
}
