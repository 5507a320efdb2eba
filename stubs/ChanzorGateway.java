// A stand-in for the outside SMS gateway's POST /send: it "delivers" a message by printing it.
// Run: java stubs/ChanzorGateway.java PORT ACCOUNT PASSWORD
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ChanzorGateway {

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/send", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
            }
            String answer = "{\"status\":0,\"desc\":\"sent\"}";
            if (!args[1].equals(form.get("account")) || !args[2].equals(form.get("password"))
                    || form.getOrDefault("mobile", "").isEmpty() || form.getOrDefault("content", "").isEmpty()) {
                answer = "{\"status\":1,\"desc\":\"rejected\"}";
            } else {
                out.println(form.get("mobile") + " " + form.get("content"));
            }
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
    }
}
