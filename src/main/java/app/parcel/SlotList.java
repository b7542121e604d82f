/*
 * An index-addressed object table whose slot 0 is taken by a null in the constructor, so the first
 * append returns 1. A slot can hold a shared placeholder marker that set later replaces, and
 * indexOf matches by identity (==) rather than equals.
 */
package app.parcel;

import java.util.ArrayList;
import java.util.List;

public final class SlotList {

    private static final Object placeholder = new Object();
    private final List items = new ArrayList<>();

    public SlotList() {
        this.append(null);
    }

    public boolean hasIndex(int index) {
        return (index < items.size());
    }

    public Object get(int index) {
        return items.get(index);
    }

    public int indexOf(Object item) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) == item)
                return i;
        return -1;
    }

    public boolean isPlaceholder(int index) {
        return (items.get(index) == placeholder);
    }

    public int append(Object item) {
        items.add(item);
        return items.size() - 1;
    }

    public void set(int index, Object item) {
        // An existing slot is replaced. An index equal to the size appends, while a larger index
        // makes ArrayList.add throw.
        if (items.size() > index)
            items.remove(index);
        items.add(index, item);
    }

    public int appendPlaceholder() {
        return this.append(placeholder);
    }

}
