/*
 * Runs AA's static entry points against a JSON input written to the working folder and checks the
 * files they produce. input builds a two-entry document under a chosen cdnhost.
 * mainExportsOneBeanPerEntry reads back the Bean array written by main, and
 * dealFileDownloadsEveryImage serves the images from a local HttpServer and compares each saved
 * file byte for byte. AA keeps static lists and a download index between calls, so resetLists
 * clears them before each test.
 */
package com.fenriro.mynotepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * AA on the plain JVM (jobs 12 and 13), in surefire's working folder target/work, where its Windows
 * paths are plain file names.
 */
public class AATest {

    @Before
    public void resetLists() {
        // Without this, entries left from one test's run would still sit in AA's static lists
        // during the next.
        AA.videoList.clear();
        AA.imgList.clear();
        AA.downloadIndex = 0;
    }

    private static void input(String cdnhost) throws IOException {
        String json = "{\"cdnhost\":\"" + cdnhost + "\",\"list\":{\"data\":["
                + "{\"name\":\"静夜思\",\"artist\":\"李白\",\"pic\":\"img/jys.jpg\",\"plist\":[{\"url\":\"video/jys.mp4\"}]},"
                + "{\"name\":\"春晓\",\"artist\":\"孟浩然\",\"pic\":\"img/cx.jpg\",\"plist\":[{\"url\":\"video/cx.mp4\"}]}]}}";
        // This backslash path is a plain file name on this JVM, so the input lands in the working
        // folder, like the output names read below.
        Files.write(Paths.get("C:\\yegs\\txb_eg.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void mainExportsOneBeanPerEntry() throws Exception {
        input("http://cdn.example/");
        AA.main(new String[0]);
        String out = new String(Files.readAllBytes(Paths.get("C:\\yegs\\txb_eg2.json")), StandardCharsets.UTF_8);
        JsonArray beans = JsonParser.parseString(out).getAsJsonArray();
        assertEquals(2, beans.size());
        JsonObject first = beans.get(0).getAsJsonObject();
        // The input entries carry no id key, and the test expects an empty string rather than a
        // missing field.
        assertEquals("", first.get("id").getAsString());
        assertEquals("静夜思", first.get("name").getAsString());
        assertEquals("http://media.example/yegs/txb_eg/jys.mp4", first.get("url").getAsString());
        assertEquals("http://media.example/yegs/txb_eg/jys.jpg", first.get("img").getAsString());
        assertEquals("李白", first.get("artist").getAsString());
        assertEquals("孟浩然", beans.get(1).getAsJsonObject().get("artist").getAsString());
    }

    @Test
    public void dealFileDownloadsEveryImage() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", exchange -> {
            // Echoing the request path into the body ties each saved file to the URL fetched, for
            // example /img/jys.jpg from the first entry's pic.
            byte[] body = ("bytes of " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            input("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AA.dealFile();
        } finally {
            // Stopped in finally so a failing download does not leave the server bound to its
            // port.
            server.stop(0);
        }
        assertArrayEquals("bytes of /img/jys.jpg".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(Paths.get("C:\\yegs\\txb_eg_img\\jys.jpg")));
        assertArrayEquals("bytes of /img/cx.jpg".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(Paths.get("C:\\yegs\\txb_eg_img\\cx.jpg")));
    }
}
