/*
 * Declares how one HTTP exchange is written and read over a connection. On the request side are
 * writeRequest, createRequestSink, flushRequest and finishRequest; on the response side are
 * readResponseHeaders, openResponseSource and responseContentLength. Carrier is the
 * connection-level side the codec reports to for routes, failures and cancellation.
 */
package app.http;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealCall;

import okio.Sink;
import java.net.Socket;
import okio.Source;

public interface HttpCodec {

    interface Carrier {
        void cancel();

        void noNewExchanges();

        Route getRoute();

        void trackFailure(RealCall call, IOException error);
    }

    void cancel();

    void finishRequest();

    Carrier getCarrier();

    Socket getSocket();

    void flushRequest();

    boolean isComplete();

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequest(Request request) throws IOException;

    Source openResponseSource(Response response);

    Sink createRequestSink(Request request, long contentLength) throws ProtocolException;

    long responseContentLength(Response response);

}
