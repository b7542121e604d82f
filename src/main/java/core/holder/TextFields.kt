/*
 * Wraps each form value in its own ValueHolder subclass, so an entry is known by its class.
 * ProfileUpdateRequest.update replaces entries by matching class, which relies on no two fields
 * sharing one.
 */
package core.holder

import app.location.GenderValue
import org.joda.time.LocalDate

// The form entries a sign-up, sign-in or profile form hands on, one type a field.

class FirstNameProperty(value: String) : ValueHolder<String>(value)

class LastNameProperty(value: String) : ValueHolder<String>(value)

class EmailProperty(value: String) : ValueHolder<String>(value)

class ConfirmEmailProperty(value: String) : ValueHolder<String>(value)

class PhoneProperty(value: String) : ValueHolder<String>(value)

class ZipCodeAttribute(value: String) : ValueHolder<String>(value)

class CurrentPasswordInput(value: String) : ValueHolder<String>(value)

class NewPasswordInput(value: String) : ValueHolder<String>(value)

class ConfirmPasswordInput(value: String) : ValueHolder<String>(value)

/**
 * Holds a Joda LocalDate: a calendar day with no time or zone.
 */
class BirthdayAttribute(value: LocalDate) : ValueHolder<LocalDate>(value)

class GenderAttribute(value: GenderValue) : ValueHolder<GenderValue>(value)
