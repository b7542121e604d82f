package properties

import app.location.FormInput
import kotlin.reflect.KClass

/** The value of the form's entry of the given type, or null when the form has none. */
@Suppress("UNCHECKED_CAST")
fun <T> FormInput.find(type: KClass<*>): T? = get(type) as T?
