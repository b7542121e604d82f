package app.profile2

/** Why a name field was refused: it holds a character that names may not have. */
enum class ValidationError {
    SPECIAL_CHARACTER
}
