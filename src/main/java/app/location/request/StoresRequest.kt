package app.location.request

import app.location.SearchCriteria

/** The user's stores; refreshed whenever a favourite changes. */
data object StoresRequest : SearchCriteria
