/*
 * Checks the length of a gift card number, then calls the repository's login method on the IO
 * dispatcher and reports the outcome through LiveData. addGiftCard either posts InvalidCardNumber
 * at once or builds a request and passes it to processGiftCard. processGiftCard sets loading to
 * true before the call and back to false in its finally block. So loading ends false after a
 * success, an empty card or an error. Results and loading flags are sent with postValue, so the UI
 * receives them on the main thread.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.Resource
import logging.Logger
import giftcards.GiftCardData as NewGiftCardPaymentMethod
import account.AuthRepository
import request.GiftCardRequest

class AddGiftCardViewModel(private val giftCardRepository: AuthRepository) : ViewModel() {
    private val _result = MutableLiveData<Resource<AddGiftCardResult>>()
    private val _loading = MutableLiveData<Boolean>()


    val result: LiveData<Resource<AddGiftCardResult>> = _result
    val loading: LiveData<Boolean> = _loading

    fun addGiftCard(cardNumber: String, cardPin: String) {
        // Only card numbers of 16 or 19 characters are accepted.
        if (cardNumber.length == 16 || cardNumber.length == 19) {
            processGiftCard(GiftCardRequest(cardNumber, cardPin, false))
        } else {
            _result.postValue(Resource(AddGiftCardResult.InvalidCardNumber))
        }
    }

    private fun processGiftCard(request: GiftCardRequest) {
        Logger.d("processGiftCard($request")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                _loading.postValue(true)
                // If the record is not a GiftCardData, the cast throws an exception, and the catch
                // below turns it into an Error result.
                val giftCardRecord = giftCardRepository.login(request) as NewGiftCardPaymentMethod
                // A balance of exactly 0.0 or below counts as Empty, while 0.01 counts as Success.
                if (giftCardRecord.balance > 0.0) {
                    _result.postValue(Resource(AddGiftCardResult.Success(giftCardRecord)))
                } else {
                    _result.postValue(Resource(AddGiftCardResult.Empty))
                }
            } catch (e: Throwable) {
                _result.postValue(Resource(AddGiftCardResult.Error(e)))
            } finally {
                _loading.postValue(false)
            }
        }
    }

    companion object {
    }
}
