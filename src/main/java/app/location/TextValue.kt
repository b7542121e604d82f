/*
 * Puts a String into the sealed Wrapper hierarchy as text.
 */
package app.location

class TextValue(value: String) : Wrapper<String>(value)
