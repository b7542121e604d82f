/*
 * A dialog fragment that asks the user to confirm removing a favourite item. Its height wraps the
 * content, and its width is nine tenths of the base width. The removal callback comes in through
 * the constructor, usually via create, and is held only in memory. Every button closes the dialog,
 * and only the remove button calls the callback first.
 */
package com.seltatix.apps.stock.views.order.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding2.DeleteFavoriteItemDialogBinding
import ui.common.BaseFragment

/**
 * Because the only parameter has an empty default, Kotlin also generates a no-argument constructor
 * for building the fragment.
 */
class RemoveOrderDialog(
    private val onRemoveCTA: () -> Unit = {},
) : BaseFragment() {

    private lateinit var binding: DeleteFavoriteItemDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after its screen was recreated, it is made without the screen's callback, so it
        // closes instead of offering a removal that would do nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    // 90% of the default width
    override fun getDialogWidth(): Int = (super.getDialogWidth() * 0.9).toInt()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteFavoriteItemDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            removeCta.setOnClickListener {
                // The callback runs before dismiss, so the removal is started even as the dialog
                // closes.
                onRemoveCTA.invoke()
                dismiss()
            }

            closeImage.setOnClickListener {
                dismiss()
            }

            cancelCta.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object FACTORY {
        fun create(
            onRemoveCTA: () -> Unit,
        ): RemoveOrderDialog {
            return RemoveOrderDialog(onRemoveCTA)
        }
    }
}
