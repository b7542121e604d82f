/*
 * A contract for any source that hands out a raw Map on request.
 */
package app.parcel;

import java.util.Map;

public interface MapProvider {

    Map get();

}
