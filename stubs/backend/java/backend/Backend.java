package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the institute's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the app's ApiService calls (form POSTs, JSON answers) from the data of its seed file,
 * computed from the fields sent, with writes kept in memory. Run it alone with
 * {@code java backend.Backend [port]}, or start it from a test with {@link #start()}.
 */
public final class Backend {
    private static final Endpoints[] AREAS = {new SignInEndpoints(), new HomeEndpoints(),
            new ProfileSearchEndpoints(), new ExamEndpoints(), new PracticeEndpoints(),
            new PreviousQuestionEndpoints(), new StudyEndpoints(), new MediaEndpoints(), new ListEndpoints()};

    public final Store store = new Store();
    private final Router router = new Router();
    private final Gson gson = new Gson();
    private HttpServer server;
    /** Test-only switch: a request to one of these paths gets this status with no body, or with 0 no answer at all. */
    public final Map<String, Integer> failures = new ConcurrentHashMap<>();

    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        Backend backend = new Backend();
        try {
            try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("seed.json")) {
                backend.store.load(in);
            }
            for (Endpoints area : AREAS) area.register(backend.router, backend.store);
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newFixedThreadPool(4));
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // Test-only switches: every student starts unpaid and every course unbought.
    public void setPaid(int userId, boolean paid) {
        synchronized (store) {
            if (paid) store.paidStudents.add(userId); else store.paidStudents.remove(userId);
        }
    }

    public void setCoursePurchased(int userId, int courseId, boolean purchased) {
        synchronized (store) {
            String key = userId + ":" + courseId;
            if (purchased) store.purchasedCourses.add(key); else store.purchasedCourses.remove(key);
        }
    }

    public String otpFor(String phone) {
        synchronized (store) {
            return store.otps.get(phone);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Integer failure = failures.get(path);
        if (failure != null) {
            System.out.println("backend: " + exchange.getRequestMethod() + " /" + path + " -> " + (failure == 0 ? "dropped" : failure));
            if (failure != 0) exchange.sendResponseHeaders(failure, -1);
            exchange.close();
            return;
        }
        byte[] reply;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try (InputStream in = exchange.getRequestBody()) {
            Router.Handler handler = router.find(path);
            if (handler == null) {
                code = 404;
                reply = "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), in.readAllBytes());
                Object answer;
                synchronized (store) {
                    answer = handler.handle(request);
                }
                if (answer instanceof byte[]) {
                    reply = (byte[]) answer;
                    type = path.endsWith(".wav") ? "audio/wav" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
                } else {
                    reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = ("{\"status\":false,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " /" + path + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + backend.url());
    }
}
