/*
 * Lists the color choices offered as options, each tied to a filled-circle drawable, with Empty
 * shown as a transparent circle. Despite its name, getColor returns that drawable resource id, not
 * a color value, so it belongs where an image resource is expected.
 */
package app.elvetro;

import com.quavalor.texasroadhouse.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CircleColor implements OptionItem {
    Black(R.drawable.filled_circle_black),
    White(R.drawable.filled_circle_white),
    Silver(R.drawable.filled_circle_silver),
    Brown(R.drawable.filled_circle_brown),
    Green(R.drawable.filled_circle_green),
    Blue(R.drawable.filled_circle_blue),
    Red(R.drawable.filled_circle_red),
    Yellow(R.drawable.filled_circle_yellow),
    Empty(R.drawable.filled_circle_transparent),
    Gray(R.drawable.filled_circle_grey),
    Other(R.drawable.filled_circle_other);

    private static final EnumEntries<CircleColor> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int color;

    CircleColor(int color) {
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }
}
