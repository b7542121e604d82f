/*
 * Record with a code string and a boxed Double points value that may be null.
 */
package account;

public interface Reward extends Record {

    String getCode();
    Double getPoints();
}
