/*
 * OkHttp interceptor that repeats a request until a response is successful or maxRetries attempts
 * have been made. If the last attempt returns an unsuccessful response, that response is returned;
 * if it throws, the throwable is rethrown as is when it is an InterruptedIOException and wrapped
 * in ChainedException otherwise. With maxRetries of zero or less no request is made and null is
 * returned.
 */
package app.checkout.order;

import logging.Logger;

import com.seltatix.drabelio.common.ChainedException;

import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws InterruptedIOException {
        Request request = chain.request();
        Response response = null;
        Throwable exception = null;
        boolean success = false;
        int tryCount = 0;

        while (!success && tryCount < this.maxRetries) {
            try {
                // Closes the previous unsuccessful response before trying again, so its body is
                // released.
                if (response != null) {
                    response.close();
                }

                response = chain.proceed(request);
                success = response != null && response.isSuccessful();
                tryCount++;

                // Clears an earlier attempt's exception so only the final attempt decides the
                // outcome, e.g. with 3 tries, throw, throw, then a 500 response returns that
                // response.
                exception = null;
            } catch (Throwable e) {
                exception = e;
                // tryCount in the message is the zero-based index of the failed attempt.
                Logger.logFailure(exception, "Request(" + chain.request().url() + ") is not successful - " + tryCount);
                tryCount++;
            }
        }

        if (exception instanceof InterruptedIOException) {
            throw (InterruptedIOException) exception;
        } else if (exception != null) {
            throw new ChainedException(exception);
        }
        return response;
    }
}
