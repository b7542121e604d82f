package com.seltatix.apps.stock.views.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.UserProfile as User
import app.location.FormInput as UserPropertiesSet
import repository.Optional
import user.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import rx.Subscription
import timber.log.Timber

class AppSettingsViewModel(val userRepository: UserRepository) : ViewModel() {

    //region application variables

    private val subscription: Subscription
    private var _optionalUser = MutableLiveData<Optional<User>>()
    val optionalUser: LiveData<Optional<User>>
        get() = _optionalUser
    //endregion

    init {
        Timber.d("userRepository = $userRepository")
        // Forwards every user change from the repository to the LiveData
        subscription = userRepository.observe().subscribe {
            Timber.d("optional = $optionalUser")
            _optionalUser.postValue(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs once, when the owner is finished for good and not on rotation, so the
        // subscription from init is ended only here.
        subscription.unsubscribe()
    }

    //region principle methods
    fun updateUserProperties(userPropertiesSet: UserPropertiesSet) {
        // Saves the properties off the caller's thread and publishes the resulting user
        viewModelScope.launch(Dispatchers.IO) {
            // The saved user overwrites whatever the repository stream last posted, since both
            // paths write the same LiveData, so the later write wins.
            _optionalUser.postValue(Optional.Success(userRepository.saveUserProperties(userPropertiesSet)))
        }
    }
    //endregion
}
