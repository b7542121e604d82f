package app.allevex

import common.Resource

sealed class ResultBase {
    /**
     * Wraps this instance unchanged in a Resource.
     */
    fun asResult(): Resource<ResultBase> {
        return Resource(this)
    }
}
