/*
 * Drives a RecyclerView of wallet content from a single WalletState. submitState swaps the state
 * and rebinds every row. getItemCount and getItemViewType derive the rows from that state, and
 * onCreateViewHolder maps each view type to its own holder. Loaded shows one offer card per
 * promotion, or one empty card when there are none; Content shows one profile form, Empty one
 * guest card and Loading no rows. Holders report taps to the WalletListener passed in at
 * construction.
 */
package app.wallet.offers

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.DateUtils
import app.resources2.IconResources
import app.resources2.StringResources
import app.ui.binding2.CardActionsBinding
import app.ui.binding2.CardDetailBinding
import app.ui.binding2.CardFormBinding
import app.ui.binding2.SimpleCardBinding
import app.ui.datepicker.DatePickerDialogHelper
import com.bumptech.glide.Glide
import org.joda.time.LocalDate
import offers.WalletListener

class WalletAdapter(private val interactionListener: WalletListener) : RecyclerView.Adapter<WalletAdapter.WalletViewHolder>() {

  /**
   * submitState must run before the RecyclerView asks for the count, or reading this lateinit
   * property throws.
   */
  private lateinit var walletState: WalletState

  fun submitState(newState: WalletState) {
    this.walletState = newState
    // There is no diffing, so every visible row rebinds on each new state.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return when (val state = walletState) {
      is WalletState.Loaded -> {
        if (state.promotions.isEmpty()) {
          // With no promotions, a single row hosts the empty-state card.
          1
        } else {
          state.promotions.size
        }
      }
      is WalletState.Loading -> 0
      else -> 1
    }
  }

  /**
   * The enum ordinal is the view type int. onCreateViewHolder matches on the same ordinals, so the
   * two stay in step if the enum is reordered.
   */
  override fun getItemViewType(position: Int): Int {
    return when (val state = walletState) {
      is WalletState.Loaded -> {
        if (state.promotions.isEmpty()) {
          ViewType.EmptyStateType.ordinal
        } else {
          ViewType.OfferType.ordinal
        }
      }
      is WalletState.Content -> ViewType.NonVIPType.ordinal
      WalletState.Empty -> ViewType.GuestType.ordinal
      // Loading never reaches onCreateViewHolder, which has no branch for it, because the count is
      // zero in that state.
      WalletState.Loading -> ViewType.Loading.ordinal
    }
  }

  override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
    when (holder) {
      is OfferViewHolder -> {
        // The cast holds because OfferViewHolder is created only for the offer type, and only
        // Loaded state yields that type.
        val state = walletState as WalletState.Loaded
        val promotion = state.promotions[position]
        val context = holder.binding.root.context

        holder.binding.titleText.text = promotion.title
        holder.binding.footerText.text = promotion.description
        // The pattern M/d/YYYY prints month and day without leading zeros.
        holder.binding.subtitleText.text = context.getString(StringResources.messageResId, promotion.expiryDate.toString("M/d/YYYY"))
        // Glide shows the icon placeholder until the image loads into the thumbnail.
        with(Glide.with(context)
          .load(promotion.imageUrl)
          .placeholder(IconResources.iconResId)) {
          into(holder.binding.thumbnailImage)
        }
        // The listener is set again on every bind, so a recycled holder reports the promotion now
        // at this position.
        holder.binding.confirmButton.setOnClickListener {
          holder.onOfferClicked(promotion)
        }
        holder.binding.bodyText.visibility = if (promotion.isExpired) View.GONE else View.VISIBLE
      }

      is NonVipViewHolder -> {
        // Only Content yields the NonVIP type, so this cast matches the holder.
        val state = walletState as WalletState.Content
        holder.bindState(state)
      }

      is EmptyStateViewHolder,
      is GuestViewHolder -> {
        // noop
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
    return when (viewType) {
      ViewType.EmptyStateType.ordinal -> {
        val binding = SimpleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        EmptyStateViewHolder(binding)
      }
      ViewType.OfferType.ordinal -> {
        val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        OfferViewHolder(binding, interactionListener)
      }
      ViewType.NonVIPType.ordinal -> {
        val binding = CardFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        NonVipViewHolder(binding, interactionListener)
      }
      ViewType.GuestType.ordinal -> {
        val binding = CardActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        GuestViewHolder(binding, interactionListener)
      }
      else -> {
        // Any ordinal without a holder ends here, and that includes Loading.
        error("Invalid View Type")
      }
    }
  }

  /**
   * Sealed, so the four holders below are its only subclasses.
   */
  sealed class WalletViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Collects a zip code, a date and a favorite store. Save is enabled only once all three are
   * non-empty. The cached values persist across rebinds unless bindState supplies new ones.
   */
  class NonVipViewHolder(private val binding: CardFormBinding, private val listener: WalletListener) : WalletViewHolder(binding) {

    private var zipCode = ""
    private var date = ""
    private var storeId = ""

    init {
      // nameEdit opens the date picker, while three other views all ask the listener to choose a
      // favorite store.
      binding.nameEdit.setOnClickListener(::onDateFieldClick)
      binding.emailLayout.setOnClickListener(::onPrimaryActionClick)
      binding.emailEdit.setOnClickListener(::onSecondaryActionClick)
      binding.footerLayout.setOnClickListener(::onTertiaryActionClick)
      binding.noteEdit.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
          // noop
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
          // noop
        }

        override fun afterTextChanged(editable: Editable?) {
          // update zip code, only a full five-character entry counts
          val text = editable?.toString()?.takeIf { it.length == 5 } ?: ""
          zipCode = text
          updateSubmitEnabled()
        }
      })
      binding.saveButton.setOnClickListener(::onSubmitClick)
    }

    /**
     * Opens a picker that starts at today and shows day and month but hides the year.
     */
    private fun onDateFieldClick(view: View) {
      // show picker
      DatePickerDialogHelper.showDatePicker(
        context = binding.root.context,
        listener = ::onDateSelected,
        title = StringResources.titleResId,
        date = LocalDate(),
        config = DatePickerDialogHelper.DatePickerConfig(
          showDay = true,
          showMonth = true,
          showYear = false
        )
      )
    }

    private fun onDateSelected(picker: DatePicker, selectedDate: LocalDate) {
      // The field shows only month and day, while the cached string keeps the full date that
      // DateUtils returned.
      val convertedYear = DateUtils.withYear1904(selectedDate)

      binding.nameEdit.setText(convertedYear.toString("MMMM d"))

      // cache it
      date = convertedYear.toString("yyyy-M-d")

      // update state
      updateSubmitEnabled()
    }

    private fun onPrimaryActionClick(view: View) {
      listener.onSelectFavoriteStore()
    }

    private fun onSecondaryActionClick(view: View) {
      listener.onSelectFavoriteStore()
    }

    private fun onTertiaryActionClick(view: View) {
      listener.onSelectFavoriteStore()
    }

    private fun onSubmitClick(view: View) {
      submitWallet()
    }

    private fun submitWallet() {
      // Sends the cached values as they are; the save button's enabled state is the only gate
      // before this call.
      listener.onSaveProfile(zipCode, storeId, date)
    }

    private fun updateSubmitEnabled() {
      binding.saveButton.isEnabled = zipCode.isNotEmpty() && date.isNotEmpty() && storeId.isNotEmpty()
    }

    fun bindState(walletState: WalletState.Content) {
      // setText fires the zip watcher first, and the direct assignment afterwards keeps the
      // state's value whatever its length.
      walletState.zipCode?.let {
        binding.noteEdit.setText(it)
        zipCode = it
      }
      walletState.date?.let {
        // A saved date is parsed back, shown as month name and day, and locked against editing.
        binding.nameEdit.setText(LocalDate.parse(it).toString("MMMM d"))
        binding.nameEdit.isEnabled = false
        date = it
      }
      // A chosen store fills the footer with its address, hides emailLayout and drops the footer's
      // click listener; storeId is set only here.
      walletState.storeAddress?.let {
        binding.errorText.text = it.address
        binding.hintText.text = it.addressLine2
        binding.footerLayout.visibility = View.VISIBLE
        binding.emailLayout.visibility = View.GONE
        storeId = it.storeId
        binding.footerLayout.setOnClickListener(null)
      }
      updateSubmitEnabled()
    }
  }

  /**
   * Wires the login and sign-up buttons and needs no data per bind.
   */
  class GuestViewHolder(binding: CardActionsBinding, listener: WalletListener) : WalletViewHolder(binding) {
    init {
      binding.secondaryButton.setOnClickListener {
        listener.onLoginClick()
      }
      binding.primaryButton.setOnClickListener {
        listener.onSignUpClick()
      }
    }
  }

  class EmptyStateViewHolder(private val binding: SimpleCardBinding) : WalletViewHolder(binding)

  class OfferViewHolder(val binding: CardDetailBinding, private val listener: WalletListener) : WalletViewHolder(binding) {
    /**
     * Flattens a promotion into OfferDetailArgs, formatting the expiry the same way as the card
     * subtitle.
     */
    fun onOfferClicked(offer: Promotion) {
      val id = offer.offerId.toString()
      val imageUrl = offer.imageUrl.takeIf { it.isNotEmpty() } ?: ""
      val title = offer.title
      val description = offer.description
      val expiryDate = offer.expiryDate.toString("M/d/YYYY")
      val terms = offer.offerTerms
      val barcode = offer.offerBarcode

      listener.onOfferClick(
        OfferDetailArgs(
          id,
          imageUrl,
          title,
          description,
          expiryDate,
          terms,
          barcode
        )
      )
    }
  }

  /**
   * Only the ordinal is used, as the int view type.
   */
  private enum class ViewType {
    OfferType, EmptyStateType, NonVIPType, GuestType, Loading
  }

  class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Puts a 50-pixel gap below every item, including the last; Rect offsets are raw pixels, not
      // dp.
      outRect.set(0, 0, 0, 50)
    }
  }

  private companion object
}
