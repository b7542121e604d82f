/*
 * Holds two strings as a Realm object, for values that come in pairs.
 */
package app.order.data;

import io.realm.RealmObject;

public class StringPair extends RealmObject {
    private String first;
    private String second;

    /**
     * Defaults both halves to empty strings, so a pair made this way never holds null; the
     * two-argument constructor stores nulls as given.
     */
    public StringPair() {
        setFirst("");
        setSecond("");
    }

    public StringPair(String first, String second) {
        setFirst(first);
        setSecond(second);
    }

    public String getFirst() {
        return realmGet$first();
    }

    public String getSecond() {
        return realmGet$second();
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String realmGet$first() {
        return this.first;
    }

    public String realmGet$second() {
        return this.second;
    }
}
