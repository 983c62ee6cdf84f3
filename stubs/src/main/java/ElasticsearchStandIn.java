// Stand-in for an Elasticsearch server: keeps documents in memory and answers the document API
// (PUT, POST, GET and DELETE on /<index>/<type>/<id>) over HTTP on the loopback address.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import groovy.json.JsonOutput;
import groovy.json.JsonSlurper;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ElasticsearchStandIn {
    private record Document(long version, Object source) {
    }

    /**
     * Documents live only in this map, so all of them are lost when the process stops, unlike an
     * Elasticsearch server, which keeps them on disk.
     */
    private final Map<String, Document> documents = new HashMap<>();
    private final HttpServer server;
    private long lastId;

    /** Starts listening on the port, or on any free port when it is 0. */
    public ElasticsearchStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ElasticsearchStandIn server = new ElasticsearchStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
        System.out.println("Elasticsearch stand-in listening on http://localhost:" + server.getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String method = exchange.getRequestMethod();
        // A request without an id takes the next value of lastId, giving ids 1, 2, 3 and so on,
        // whereas Elasticsearch generates random string ids.
        String id = path.length > 2 ? path[2] : String.valueOf(++lastId);
        String key = path[0] + "/" + path[1] + "/" + id;
        Document document = documents.get(key);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("_index", path[0]);
        answer.put("_type", path[1]);
        answer.put("_id", id);
        int status = 200;
        if (method.equals("PUT") || method.equals("POST")) {
            Object source;
            try {
                source = new JsonSlurper().parse(exchange.getRequestBody(), "UTF-8");
            } catch (RuntimeException e) {
                source = null;
            }
            if (source instanceof Map) {
                long version = document == null ? 1 : document.version() + 1;
                documents.put(key, new Document(version, source));
                answer.put("_version", version);
                answer.put("result", document == null ? "created" : "updated");
                status = document == null ? 201 : 200;
            } else {
                answer = Map.of("error", "the body is no JSON object", "status", 400);
                status = 400;
            }
        } else if (method.equals("GET")) {
            answer.put("found", document != null);
            if (document != null) {
                answer.put("_version", document.version());
                answer.put("_source", document.source());
            } else {
                status = 404;
            }
        } else if (method.equals("DELETE")) {
            if (document != null) {
                documents.remove(key);
                answer.put("_version", document.version() + 1);
                answer.put("result", "deleted");
            } else {
                answer.put("result", "not_found");
                status = 404;
            }
        } else {
            answer = Map.of("error", "no handler for " + method, "status", 405);
            status = 405;
        }
        byte[] body = JsonOutput.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
