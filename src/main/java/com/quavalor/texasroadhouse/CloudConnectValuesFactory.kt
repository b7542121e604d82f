/*
 * Returns a new default CloudConnectValues on every invocation, so it can be passed wherever a
 * no-argument factory function is expected.
 */
package com.quavalor.texasroadhouse

import com.quavalor.texasroadhouse.model.CloudConnectValues

object CloudConnectValuesFactory: () -> CloudConnectValues {
    override operator fun invoke(): CloudConnectValues  = CloudConnectValues()
}
