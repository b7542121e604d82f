/*
 * Lets callers pick a host for each endpoint, and SimpleHostResolver ignores the endpoint and
 * returns the initial host unchanged.
 */
package com.seltatix.olosdk.Services

import endpoint.Endpoint

interface HostResolver {
    fun resolveHost(initialHost: String, endpoint: Endpoint): String
    object SimpleHostResolver : HostResolver {
        override fun resolveHost(initialHost: String, endpoint: Endpoint): String {
            return initialHost
        }
    }
}
