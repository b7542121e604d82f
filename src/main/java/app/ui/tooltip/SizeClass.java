/*
 * Four size categories, Small, Medium, Large and Unspecified, with the constants cached in
 * $ENTRIES.
 */
package app.ui.tooltip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SizeClass {
   Small(),
   Medium(),
   Large(),
   Unspecified();

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
