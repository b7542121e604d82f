package criteria

/** The waitlist page lists every store. */
typealias WaitlistCriteria = app.location.request.AllStoresRequest
