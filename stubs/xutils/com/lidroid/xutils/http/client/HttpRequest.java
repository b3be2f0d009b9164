// Stand-in for xUtils 2 (com.lidroid.xutils): holder of the HTTP method enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only GET and POST exist here, unlike xUtils 2, whose HttpMethod also has PUT, DELETE and
     * others.
     */
    public enum HttpMethod { GET, POST }
}
