/*
 * Gson type token describing the nullable Any type for reflective (de)serialization.
 */
package com.seltatix.drabelio.android.common.cache.temporary

import com.google.gson.reflect.TypeToken

class AnyTypeToken : TypeToken<Any?>()
