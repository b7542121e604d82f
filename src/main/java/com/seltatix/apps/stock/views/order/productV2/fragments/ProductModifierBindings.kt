/*
 * Holds a debouncing extension for LiveData and a helper that fills a quantity layout's label,
 * description and status texts from a modifier category.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.basket.getQuantitySelectionSubtext
import app.basket.getSelectionStatusText
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import app.databinding2.LayoutIncrementDecrementQuantityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Emits a value only after delayMs has passed without a newer one
internal fun <T> LiveData<T>.debounceLiveData(
    delayMs: Long,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
): LiveData<T> {
    // MediatorLiveData only observes its source while it has an active observer of its own.
    val liveData = MediatorLiveData<T>()
    var debounceJob: Job? = null

    // Each new value cancels the pending job. For example, with delayMs 1, values at 0 ms and 0.5
    // ms yield only the second, emitted at about 1.5 ms.
    liveData.addSource(this) { value ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMs)
            liveData.value = value
        }
    }

    return liveData
}

fun LayoutIncrementDecrementQuantityBinding.bindCategoryText(
    category: ProductModifierCategory,
    optionName: String? = null
) {
    // Falls back to the category name when no option name is given.
    optionalLabel.setText(optionName ?: category.name)
    descriptionText.text = category.getQuantitySelectionSubtext(root.context)
    titleText.text = category.getSelectionStatusText(root.context)
}
