package errors

/**
 * A form handed to the user repository lacks a field that the operation needs.
 */
open class FormException(message: String) : Exception(message)

class FirstNameRequiredException : FormException("First name is required.")

class LastNameRequiredException : FormException("Last name is required.")

class EmailRequiredException : FormException("Email is required.")

class CurrentPasswordRequiredException : FormException("Password is required.")

class NewPasswordRequiredException : FormException("New password is required.")
