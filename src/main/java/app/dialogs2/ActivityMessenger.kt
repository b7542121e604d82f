/*
 * Shows a message only on a live activity, logging instead when it is null or finishing.
 */
package app.dialogs2

import android.app.Activity
import logging.Logger
import messages.MessageDisplay

object ActivityMessenger
{
	@JvmStatic
	fun showMessage(activity: Activity?, exceptionMsg : String)
	{
		if(null != activity && !activity.isFinishing)
		{
			MessageDisplay.show(activity, exceptionMsg)
		}
		else
		{
			Logger.d("Invalid context")
		}
	}
}
