package core.holder

import app.location.FormInput

/** A submitted form: the entries given, in order. */
class SubmittedForm(override val fields: List<Any>) : FormInput
