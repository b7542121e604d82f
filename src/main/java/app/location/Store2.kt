/*
 * A store, placed on the map through Location2's coordinates.
 */
package app.location

interface Store2 : Location2 {
    val id: String
    val name: String
    val address: Address2
}
