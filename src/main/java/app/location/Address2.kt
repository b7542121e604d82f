/*
 * The postal address that a Store2 carries; all four parts are non-null strings.
 */
package app.location

interface Address2 {
    val city: String
    val state: String
    val street: String
    val zipCode: String
}
