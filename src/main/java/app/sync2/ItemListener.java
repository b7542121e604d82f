/*
 * Extends list callbacks with section-level load and single-row change events.
 */
package app.sync2;

import java.util.List;

import geo.address.ListEntry;
import geo.address.ListSection;

public interface ItemListener extends ListListener {
    void onSectionLoaded(ListSection section, List<?> rows, PageMeta meta);

    void onItemChanged(ListSection section, ListEntry row, PageMeta meta);
}
