/*
 * Marker base type for records; its only requirement is Java serialization.
 */
package account;

import java.io.Serializable;

public interface Record extends Serializable {
}
