/*
 * Shows one notification's title and message on a detail screen. onCreate reads the "notifyTitle"
 * and "notifyMessage" argument strings, and onCreateView inflates the layout. onViewCreated then
 * styles the text views through AppFont and fills them, so the arguments must be set before the
 * fragment is created.
 */
package com.quavalor.texasroadhouse.notification_centar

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

class DetailNotificationMessage : BaseFragment() {

    lateinit var homeActivity: MainActivity
    var title: String? = null
    var message: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments both fields stay null, and the inflated layout text is kept.
        if (args != null) {
            title = args.getString("notifyTitle")
            message = args.getString("notifyMessage")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.notification_detail, container, false)
    }

    /**
     * requireView throws until onCreateView has returned a view, so this is only safe from
     * onViewCreated onward.
     */
    private fun setFonts() {
        requireView().findViewById<TextView>(R.id.text_title)
            .also { AppFont.setPageTitleFont(it) }

        requireView().findViewById<TextView>(R.id.txtNotifyTitle)
            .also { AppFont.setPageTitleFont(it) }

        requireView().findViewById<TextView>(R.id.txtNotifyMessage)
            .also { AppFont.setSlideMenusFont(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFonts()

        if (title != null) {
            requireView().findViewById<TextView>(R.id.txtNotifyTitle).text = title
        }

        if (message != null) {
            requireView().findViewById<TextView>(R.id.txtNotifyMessage).text = message
        }

    }
}
