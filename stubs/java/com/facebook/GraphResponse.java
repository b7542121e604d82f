// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt here): only the members the app calls.
package com.facebook;

public final class GraphResponse {
}
