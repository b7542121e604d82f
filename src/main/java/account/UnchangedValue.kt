package account

/** Marks a form's confirmation entry that does not repeat the value it confirms. */
object UnchangedValue
