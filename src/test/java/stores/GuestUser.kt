package stores

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import repository.Optional
import rx.Observable
import user.UserRepository

/** A guest for the store tests: no profile, signed out; the repository's own default members run as written. */
fun guestUserRepository(): UserRepository =
    Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(app.auth.UserRepository::class.java)) { proxy, method, args ->
        when {
            method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
            method.name == "observe" -> Observable.just(Optional.None)
            method.name == "isSignedIn" || method.name == "isLoggedIn" -> false
            else -> null
        }
    } as UserRepository
