/*
 * Builds Spring's Authorization header value by prefixing the stored token with "Bearer ", keeping
 * a reference to its RestClient.
 */
package com.jalrafen.jjcm.rest;

import org.springframework.http.HttpAuthentication;

final class BearerAuthentication extends HttpAuthentication {
    final String token;
    final RestClient host;

    BearerAuthentication(RestClient host, String token) {
        this.host = host;
        this.token = token;

    }

    @Override
    public final String getHeaderValue() {
        return "Bearer " + token;
    }
}
