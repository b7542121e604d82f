package core.holder

import app.location.FormInput

/** The entries of a profile update, built up one field at a time. */
class ProfileUpdateRequest(fields: List<Any> = emptyList()) : FormInput {
    override val fields: MutableList<Any> = fields.toMutableList()

    fun add(field: Any) {
        fields.add(field)
    }

    fun addField(field: Any) = add(field)

    /** Sets the entry of this field's type: an earlier value of that type is replaced. */
    fun update(field: Any) {
        fields.removeAll { it::class == field::class }
        fields.add(field)
    }

    fun properties(): List<Any> = fields

    /** Takes over every entry of the other request, replacing this one's of the same types. */
    fun mergeFrom(other: ProfileUpdateRequest) = other.fields.forEach { update(it) }
}
