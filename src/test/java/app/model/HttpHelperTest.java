/*
 * Exercises HttpHelper's postSync and getAsync against a local HttpServer. getAsync posts its
 * callback to the main thread, so the helper keeps idling the main looper until the answer
 * arrives. A port opened and then closed again gives an address where nothing listens, which
 * covers the connection-failure path.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Against a server on 127.0.0.1: /ok answers 200 with the request echoed, anything else 404. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole request body is read before the server answers, so the echo holds
            // everything sent.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // getFirst returns null when the header is absent, and that null shows up in the
            // echoed text.
            byte[] answer = (ok ? exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("x-cipher-spec")
                    + " " + body.toString("UTF-8") : "missing").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** getAsync's answer, once it is posted to the main thread. */
    private static String getAsync(String url) throws InterruptedException {
        // A one-element array lets the lambda store the answer.
        final String[] result = {null};
        HttpHelper.getInstance().getAsync(url, (code, data) -> result[0] = code + ":" + data);
        // Up to 500 rounds of 10 ms each; the method returns null if no answer came.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void answersOf200() throws Exception {
        // postSync sends POST with x-cipher-spec 1 and the body unchanged, and returns the
        // response body.
        assertEquals("POST 1 {\"a\":1}", HttpHelper.getInstance().postSync(url + "/ok", "{\"a\":1}"));
        // Success reaches the callback as code 1. The GET sends no header, so the echo shows null,
        // and the empty body leaves a trailing space.
        assertEquals("1:GET null ", getAsync(url + "/ok"));
    }

    @Test
    public void otherStatusesAndFailures() throws Exception {
        // A 404 makes postSync return an empty string, and getAsync reports code 0 with the status
        // in the message.
        assertEquals("", HttpHelper.getInstance().postSync(url + "/missing", "{}"));
        assertEquals("0:request failure java.lang.Exception: code=404", getAsync(url + "/missing"));
        int closed;
        // Bound to loopback with a backlog of 1; closing the socket when the try block ends leaves
        // its port with no listener.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        assertEquals("", HttpHelper.getInstance().postSync("http://127.0.0.1:" + closed + "/ok", "{}"));
        assertTrue(getAsync("http://127.0.0.1:" + closed + "/ok").startsWith("0:request failure java.net.ConnectException"));
    }
}
