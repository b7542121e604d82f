package androidx.databinding;

/**
 * The component that data binding hands to every binding. A normal build generates it with one
 * getter per instance binding adapter; this app declares no such adapter, so it has no members.
 */
public interface DataBindingComponent {
}
