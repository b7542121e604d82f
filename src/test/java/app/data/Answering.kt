package app.data

import java.lang.reflect.Proxy

/** An implementation of interface T whose every call is answered by [answer] with the method's name and arguments. */
inline fun <reified T> answering(crossinline answer: (String, List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args?.toList().orEmpty())
    } as T

/** Makes StoreManager2.getInstance() a manager over [repository], as the application's start would. */
fun installStoreManager(repository: app.checkout2.StoreRepository) = setStoreManager(StoreManager2(repository))

/** Drops the installed manager, so that the next application start makes its own. */
fun removeStoreManager() = setStoreManager(null)

private fun setStoreManager(manager: StoreManager2?) =
    StoreManager2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, manager)
