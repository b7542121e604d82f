/*
 * Specializes ObjectStorage for AuthToken, with a fixed default key and a no-argument AuthToken
 * passed in.
 */
package com.seltatix.nomnomsdk.auth

import android.content.Context
import com.seltatix.nomnomsdk.networking.models.AuthToken
import storage.ObjectStorage

class AuthTokenStorage(
    context: Context,
    key: String = "drabelio_token_storage"
) : ObjectStorage<AuthToken>(
    context,
    key,
    AuthToken::class.java,
    AuthToken()
)
