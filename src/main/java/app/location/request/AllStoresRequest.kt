package app.location.request

import app.location.SearchCriteria

/** Every store. */
data object AllStoresRequest : SearchCriteria
