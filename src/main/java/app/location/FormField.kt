package app.location

/** One entry of a form; core.holder.ValueHolder carries its value. */
interface FormField
