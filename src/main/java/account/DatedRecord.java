package account;

import org.joda.time.j_2;

/**
 * A Record that also carries a token and a timestamp value.
 */
public interface DatedRecord extends Record {

    String getToken();
    j_2 getTimestamp();
}
