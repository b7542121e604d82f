package app.location

import core.holder.ValueHolder
import kotlin.reflect.KClass

/**
 * The entries of a submitted form. A field is looked up by its class; get gives its value.
 */
interface FormInput {
    val fields: List<Any>

    fun has(type: KClass<*>): Boolean = fields.any { type.isInstance(it) }

    fun hasProperty(type: KClass<*>): Boolean = has(type)

    fun get(type: KClass<*>): Any? = (fields.firstOrNull { type.isInstance(it) } as? ValueHolder<*>)?.value
}
