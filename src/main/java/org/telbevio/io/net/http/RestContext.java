/*
 * Turns an HTTP request into a create call on a layer named by the last part of the path, and
 * writes the result as JSON.
 */
package org.telbevio.io.net.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import org.telbevio.layers.Layers;
import org.telbevio.layers.crud.CreateLayerInterface;

/** POST {context}/{implName} creates the JSON body through that layer and answers the result. */
public class RestContext implements HttpHandler {

    final String contextName;

    public RestContext(String contextName) {
        this.contextName = contextName;
    }

    public void handle(HttpExchange exchange) throws IOException {
        Gson gson = new Gson();
        Object result;
        int status = 200;
        try {
            // This cuts the context and its slash from the path. For contextName "/api",
            // "/api/salary" gives "salary".
            String implName = exchange.getRequestURI().getPath().substring(contextName.length() + 1);
            // A layer that is missing, or is not a CreateLayerInterface, throws here and ends as a
            // 400.
            result = Layers.get(CreateLayerInterface.class, implName).create(gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class));
        } catch (Exception e) {
            status = 400;
            // String.valueOf turns a null message into the text "null".
            result = Map.of("message", String.valueOf(e.getMessage()));
        }
        // The body length must be known before sending the headers, so the JSON is fully built
        // first.
        byte[] response = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, response.length);
        exchange.getResponseBody().write(response);
        exchange.close();
    }
}
