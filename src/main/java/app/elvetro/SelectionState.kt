/*
 * Tracks whether an option is chosen and, if so, its index.
 */
package app.elvetro

sealed class SelectionState {
    data class SelectedOption(val selectedOptionIndex: Int) : SelectionState()
    object NoSelection : SelectionState()
}
