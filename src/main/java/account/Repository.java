/*
 * Continuation-based data access: fetch every record, or delete a given one.
 */
package account;

import kotlin.coroutines.Continuation;

public interface Repository {

    Object getAll(Continuation $continuation);

    Object delete(Record record, Continuation $continuation);
}
