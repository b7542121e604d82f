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

/** The menu's favourites and recents tabs send these; MainMenuFragment opens log-in, sign-up or the menu tab. */
data object LogInRequired : ResultBase()

data object SignUpRequired : ResultBase()

data object ShowMenu : ResultBase()
