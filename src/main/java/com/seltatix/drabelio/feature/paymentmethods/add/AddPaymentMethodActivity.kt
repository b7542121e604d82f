/*
 * Shows a screen where the user picks either a credit card or a gift card form, then starts the
 * chosen form for a result. onCreate inflates the layout and calls setupViews, which sets the
 * title and attaches one click listener per option. Each option starts its form with its own
 * request code. onActivityResult passes a successful result with data on to this activity's own
 * caller and closes the screen, so the caller gets the form's intent unchanged.
 */
package com.seltatix.drabelio.feature.paymentmethods.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ui.common.ToolbarActivity
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity
import databinding.ActivityAddPaymentMethodBinding
import logging.Logger
import resources.StringResources
import java.io.Serializable

class AddPaymentMethodActivity :
    ToolbarActivity() {

    /**
     * Assigned in onCreate before setupViews reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAddPaymentMethodBinding

    override fun hasNavigationIcon(): Boolean = true

    sealed class Arguments : Serializable {

    }

    /**
     * An absent "ARGUMENTS_KEY" extra yields null, while an extra of any other type throws
     * ClassCastException at the cast.
     */
    private fun readArguments(): Arguments? {
        val extras = intent.getSerializableExtra("ARGUMENTS_KEY")

        return extras as Arguments?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("onActivityResult($requestCode, $resultCode, $data)")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled form or a null data intent leaves this screen open. The request code is not
        // checked, so results from both forms are handled the same way.
        if (data != null && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        val title = getString(StringResources.addPaymentMethod)
        setTitleText(title)
        setNavigationButtonDescription(String.format(getString(StringResources.navigationDescriptionFormat), title))

        binding.creditCardOption.setOnClickListener {
            openCreditCardForm()
        }

        binding.giftCardOption.setOnClickListener {
            openGiftCardForm()
        }
    }

    private fun openCreditCardForm() {
        readArguments()
        // Passes false for the AVS flag, so the credit card form opens with its billing address
        // fields hidden.
        val intent = AddCreditCardActivity.createIntent(this, false)
        startActivityForResult(intent, 7078)
    }

    private fun openGiftCardForm() {
        val intent = AddGiftCardActivity.createIntent(this)
        startActivityForResult(intent, 7079)
    }

    companion object
}
