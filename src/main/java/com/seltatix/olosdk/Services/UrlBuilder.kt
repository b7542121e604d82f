/*
 * Defines how a host, an endpoint and a preformatted path combine into a URL, and SimpleUrlBuilder
 * just joins host and path, ignoring the endpoint and any arguments.
 */
package com.seltatix.olosdk.Services

import endpoint.Endpoint

interface UrlBuilder {
    fun buildUrl(initialHost: String, endpoint: Endpoint, endpointFormatted: String, vararg objects: Any?): String
    object SimpleUrlBuilder: UrlBuilder {
        override fun buildUrl(initialHost: String, endpoint: Endpoint, endpointFormatted: String, vararg objects: Any?): String {
            return initialHost + endpointFormatted;
        }

    }
}
