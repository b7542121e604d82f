/*
 * Stateless singleton SelectionState meaning nothing is chosen; it passes null to its superclass.
 */
package app.elvetro;

public final class NoSelection extends SelectionState {
    public static final NoSelection INSTANCE = new NoSelection();

    private NoSelection() {
        super(null);
    }
}
