package com.seltatix.nomnomsdk.auth

import android.content.Context
import storage.ObjectStorage

/**
 * Persists the signed-in DrabeLioUser under key; DrabeLioUser() (no email) stands for no user.
 */
class UserTokenStorage(
    context: Context,
    key: String = "drabelio_user_storage"
) : ObjectStorage<DrabeLioUser>(
    context,
    key,
    DrabeLioUser::class.java,
    DrabeLioUser()
)
