/*
 * Repository that adds a continuation-based login taking a LoginRequest.
 */
package account;

import kotlin.coroutines.Continuation;

public interface AuthRepository extends Repository {

    Object login(LoginRequest loginRequest, Continuation $continuation);
}
