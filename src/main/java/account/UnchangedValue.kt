package account

/** A form field's error meaning its value does not match the one it confirms (a repeated password). */
object UnchangedValue
