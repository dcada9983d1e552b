/*
 * Wraps the JDK HTTP server: it binds the port when constructed and starts serving on start().
 */
package org.telbevio.io.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;

public class HttpServer {

    private final com.sun.net.httpserver.HttpServer server;

    public HttpServer(int port) {
        try {
            // A backlog of 0 lets the system pick its default.
            server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addContext(RestContext context) {
        // Registering the same context name twice makes the JDK server throw.
        server.createContext(context.contextName, context);
    }

    public void start() {
        server.start();
    }
}
