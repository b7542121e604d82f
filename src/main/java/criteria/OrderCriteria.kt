package criteria

/** The order page lists the user's stores. */
typealias OrderCriteria = app.location.request.StoresRequest
