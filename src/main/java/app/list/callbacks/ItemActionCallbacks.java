/*
 * Callbacks for a list's selection mode: its start, its end, and each picked item with its
 * position.
 */
package app.list.callbacks;

import app.location.Product2;

public interface ItemActionCallbacks {

    void onSelectionStart();

    void onSelectionEnd();

    void onItemSelected(Product2 item, int position);
}
