package com.seltatix.apps.stock.views.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.drabelio.core.api.User
import com.seltatix.drabelio.core.api.UserPropertiesSet
import com.seltatix.drabelio.core.api.data.user.Optional
import user.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0
import n.l_2
import timber.log.Timber

class AppSettingsViewModel(val userRepository: UserRepository) : ViewModel() {

    //region application variables

    private val subscription: l_2
    private var _optionalUser = MutableLiveData<Optional<User>>()
    val optionalUser: LiveData<Optional<User>>
        get() = _optionalUser
    //endregion

    init {
        Timber.a("userRepository = $userRepository")
        // Forwards every user change from the repository to the LiveData
        subscription = userRepository.observe().D {
            Timber.a("optional = $optionalUser")
            _optionalUser.j(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs once, when the owner is finished for good and not on rotation, so the
        // subscription from init is ended only here.
        subscription.j()
    }

    //region principle methods
    fun updateUserProperties(userPropertiesSet: UserPropertiesSet) {
        // Saves the properties off the caller's thread and publishes the resulting user
        viewModelScope.launch(t0.b()) {
            // The saved user overwrites whatever the repository stream last posted, since both
            // paths write the same LiveData, so the later write wins.
            _optionalUser.j(Optional.Some(userRepository.saveUserProperties(userPropertiesSet)))
        }
    }
    //endregion
}
