/*
 * Shows a review prompt whose four clickable views each log an analytics event and close the
 * dialog. Two of them first open a follow-up feedback dialog, and one turns off future review
 * prompts. The binding is created in onCreateView and then used in onViewCreated to fill the
 * subtitle and attach the listeners. The companion's show creates a fresh instance each call.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.MParticleEventLogger
import com.quavalor.texasroadhouse.R
import app.ui.binding.ListItemBinding
import id.Analytics
import javax.inject.Inject
import user.UserRepository

/**
 * Main app review dialog, providing several options that lead the user into the appropriate review flow.
 */
internal class AppReviewDialog : HiltDialogFragment() {


  @Inject
  lateinit var userRepository: UserRepository

  @Inject
  lateinit var analytics: Analytics

  @Inject
  lateinit var mParticleAnalytics: MParticleEventLogger

  private var _binding: ListItemBinding? = null
  /**
   * Non-null view of _binding: reading it before onCreateView has assigned the binding throws a
   * NullPointerException.
   */
  private val binding: ListItemBinding
    get() = _binding!!

  private fun onLaterClicked() {
    analytics.logLaterClicked()
    dismiss()
  }

  private fun onFeedbackClicked() {
    analytics.logFeedbackClicked()
    AppRatePositiveFeedbackDialog.show(parentFragmentManager)
    dismiss()
  }

  private fun onRateClicked() {
    analytics.logRateClicked()
    NegativeFeedbackDialog.show(parentFragmentManager)
    dismiss()
  }

  private fun onSignOutClicked() {
    // Disables prompts through AppReviewManager before logging. Unlike the other handlers, it
    // closes with dismissAllowingStateLoss, so the close does not throw if the host's state has
    // already been saved.
    val appContext: Context = requireContext()

    AppReviewManager.disableReviewPrompts(appContext)
    analytics.logDoNotAskClicked()
    dismissAllowingStateLoss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ListItemBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With a signed-in user, the subtitle formats upload_video with their first name; when getUser
    // returns null, it falls back to the plain settings string.
    binding.subtitle.text = userRepository.getUser()?.let {
      getString(R.string.upload_video, it.firstName)
    } ?: getString(R.string.settings)

    binding.icon.setOnClickListener {
      onLaterClicked()
    }

    binding.container.setOnClickListener {
      onFeedbackClicked()
    }

    binding.detailsContainer.setOnClickListener {
      onRateClicked()
    }

    binding.actionButton.setOnClickListener {
      onSignOutClicked()
    }
  }
  override fun onResume() {
    super.onResume()
    // Runs on every resume, so a dialog returning to the foreground logs the screen again.
    mParticleAnalytics.logScreen("App Rating")
  }

  companion object {

    /**
     * Shows a new instance of the main app review dialog.
     *
     * @param fragmentManager The fragment manager.
     */
    fun show(fragmentManager: FragmentManager) {
      val dialog = AppReviewDialog()
      dialog.show(fragmentManager, AppReviewDialog.TAG)
    }

    private const val TAG = "MainAppreviewDialog"
  }
}
