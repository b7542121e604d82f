/*
 * Interceptor that puts the call's exchange into the chain before sending the request on.
 */
package app.network

import app.http.RealInterceptorChain
import net.Interceptor
import net.Response

object NetworkInterceptor : Interceptor
{
	override fun intercept(chain : Interceptor.Chain) : Response
	{
		// Throws ClassCastException for any other chain type.
		val realChain = chain as RealInterceptorChain
		val exchange = realChain.call().findExchange(realChain)
		val finalChain = realChain.copy(exchange = exchange)
		return finalChain.proceed(realChain.request())
	}
}
