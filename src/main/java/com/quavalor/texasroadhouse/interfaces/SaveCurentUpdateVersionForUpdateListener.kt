/*
 * Single-method callback handing a version string to implementers for saving.
 */
package com.quavalor.texasroadhouse.interfaces

interface SaveCurentUpdateVersionForUpdateListener {
    fun saveCurentUpdateVersionForUpdate(version: String)
}
