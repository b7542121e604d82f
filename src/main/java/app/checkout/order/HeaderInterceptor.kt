/*
 * Adds one fixed header name and value to every request that passes through this OkHttp chain.
 */
package app.checkout.order

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptor(
    private val headerName: String,
    private val headerValue: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // addHeader appends, so an existing header with the same name is kept as well.
        val modifiedRequest = originalRequest.newBuilder().addHeader(headerName, headerValue).build()
        return chain.proceed(modifiedRequest)
    }
}
