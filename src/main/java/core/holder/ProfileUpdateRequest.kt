package core.holder

import app.location.FormInput

/** The entries of a profile update, built up one field at a time. */
class ProfileUpdateRequest(fields: List<Any> = emptyList()) : FormInput {
    override val fields: MutableList<Any> = fields.toMutableList()

    fun add(field: Any) {
        fields.add(field)
    }

    fun addField(field: Any) = add(field)
}
