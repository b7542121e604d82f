package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * The error is nullable, so callers must handle a root without one.
 */
data class DrabeLioErrorRoot(
    @c_2("error") val error: OloError?,
)
