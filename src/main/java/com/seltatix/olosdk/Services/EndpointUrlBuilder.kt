/*
 * Builds request URLs from a host and an endpoint. Store endpoints found in EndpointFormatMap take
 * their path from that map's format, filled with the call's arguments. Every other endpoint gets
 * "olo" followed by the caller's preformatted path.
 */
package com.seltatix.olosdk.Services

import endpoint.Endpoint
import java.util.Locale

open class EndpointUrlBuilder : UrlBuilder {
    private var endpointFormats: Map<Endpoint, String> = EndpointFormatMap()

    override fun buildUrl(
        initialHost: String,
        endpoint: Endpoint,
        endpointFormatted: String,
        vararg objects: Any?
    ): String {
        // Store endpoints use their own path formats; everything else goes under the "olo" prefix.
        if (endpointFormats.containsKey(endpoint)) {
            val format = endpointFormats[endpoint]
            if (format != null) {
                // Locale.US keeps decimal points as dots, so lat 40.5 becomes 40.500000 and not
                // 40,500000. Nothing is put between the host and the path.
                return initialHost + String.format(Locale.US, format, *objects)
            }
        }
        return initialHost + "olo" + endpointFormatted
    }
}
