/*
 * Callbacks for a view that shows dates or date-times from form input, formatted with the view's
 * own formatter.
 */
package app.views;

import app.location.FormInput;

import org.joda.time.format.DateTimeFormatter;

public interface TimeFormattedView {
    void clear();

    DateTimeFormatter getFormatter();

    void refresh();

    void showDate(FormInput formInput);

    void showDateTime(FormInput formInput);

    void showValue(Object value);
}
