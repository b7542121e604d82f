package app.location

/**
 * A signed-in or guest customer as the ordering screens read it.
 */
interface UserProfile {
    val emailAddress: String?
    val firstName: String?
    val lastName: String?
    val contactNumber: String?
    val emailSubscription: Boolean?
}
