package app.checkout.order;

import logging.Logger;

import com.seltatix.drabelio.common.ChainedException;

import java.io.InterruptedIOException;

import kk.a0_2;
import kk.f0_2;
import kk.h0_2;

public class RetryInterceptor implements a0_2 {
    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public h0_2 a(a0_2.a_2 chain) throws InterruptedIOException {
        f0_2 request = chain.request();
        h0_2 response = null;
        Throwable exception = null;
        boolean success = false;
        int tryCount = 0;

        while (!success && tryCount < this.maxRetries) {
            try {
                // Closes the previous response before the next attempt.
                if (response != null) {
                    response.close();
                }

                response = chain.b(request);
                success = response != null && response.J();
                tryCount++;

                // A later attempt that returns clears an earlier exception, so only the last
                // attempt's failure is thrown.
                exception = null;
            } catch (Throwable e) {
                exception = e;
                Logger.logFailure(exception, "Request(" + chain.request().m() + ") is not successful - " + tryCount);
                tryCount++;
            }
        }

        // An InterruptedIOException keeps its own type. Other failures are wrapped in a
        // ChainedException.
        if (exception instanceof InterruptedIOException) {
            throw (InterruptedIOException) exception;
        } else if (exception != null) {
            throw new ChainedException((Throwable) exception);
        }
        return response;
    }
}
