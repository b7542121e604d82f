package holder

import app.location.FormInput
import kotlin.reflect.KClass

/** form[Field::class]: the value of the form's entry of that type, or null. */
operator fun FormInput.get(type: KClass<*>): Any? = get(type)
