/*
 * Record type exposing a token string and a Joda LocalDate timestamp.
 */
package account;

import org.joda.time.LocalDate;

public interface DatedRecord extends Record {

    String getToken();
    LocalDate getTimestamp();
}
