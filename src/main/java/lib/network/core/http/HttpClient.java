/*
 * Builds POST bodies in three shapes: raw text, a URL-encoded form, or an in-memory multipart
 * upload. Each shape goes into exchange on ThreadPoolHelper's networkIO pool. exchange sends to
 * host plus path and reads the whole reply. deliver parses JSON for a JsonCallback and passes raw
 * text otherwise. Both deliver and deliverError post to a main-looper Handler, and encoding, file
 * and I/O failures all map to NETWORK_ERROR.
 */
package lib.network.core.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import lib.base.core.thread.ThreadPoolHelper;
import lib.network.core.http.callback.ApiCallback;
import lib.network.core.http.callback.JsonCallback;

/**
 * POSTs to the configured host on a background thread and hands the result to the callback on the
 * main thread. A request that cannot reach the server ends in onError(400, ...); an HTTP error
 * status ends in onError(status, ...).
 */
public class HttpClient {
    /**
     * An HTTP 400 reply also reaches onError with 400 through exchange, so a callback sees the
     * same code for both.
     */
    public static final int NETWORK_ERROR = 400;
    private static final String TAG = "HttpClient";
    private static final int TIMEOUT_MS = 15000;

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread calls
     * deliver.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private boolean debug;
    /**
     * With the empty default, host + path is only the path, new URL throws MalformedURLException,
     * and the request ends in onError(400, ...).
     */
    private String host = "";

    public static HttpClient create() {
        return new HttpClient();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setHost(String host) {
        // Null is stored as empty so the concatenation in exchange never starts with the text
        // "null".
        this.host = host == null ? "" : host;
    }

    /** Sends the already encoded body as it is. */
    public void request(String path, String body, Map<String, String> headers, ApiCallback callback) {
        // body must not be null: getBytes would throw here, on the calling thread, before anything
        // is queued.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        send(path, "text/plain; charset=utf-8", bytes, headers, callback);
    }

    /** Sends the parameters as a form, with no common fields and no signature. */
    public void requestWithoutSign(String path, Map<String, String> params, Map<String, String> headers, ApiCallback callback) {
        StringBuilder form = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Pairs follow the map's iteration order. Example: {"a b": "x&y"} encodes to
                    // a+b=x%26y, and a null value gives a+b=.
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
        } catch (IOException e) {
            // URLEncoder declares UnsupportedEncodingException, an IOException; even this failure
            // reaches the callback on the main thread.
            deliverError(callback, NETWORK_ERROR, e.getMessage());
            return;
        }
        send(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8), headers, callback);
    }

    /**
     * Sends the encoded body as the form field "data" and each file under its key; one key may
     * stand several times in an IdentityHashMap.
     */
    public void upload(String path, String body, Map<String, String> headers, Map<String, File> files, ApiCallback callback) {
        // The whole multipart body, every file included, is built in memory on the pool thread
        // before a byte is sent.
        ThreadPoolHelper.getInstance().networkIO().execute(() -> {
            String boundary = "----sdk" + UUID.randomUUID();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                writePart(out, boundary, "data", null, body.getBytes(StandardCharsets.UTF_8));
                if (files != null) {
                    for (Map.Entry<String, File> file : files.entrySet()) {
                        writePart(out, boundary, file.getKey(), file.getValue().getName(), Files.readAllBytes(file.getValue().toPath()));
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                deliverError(callback, NETWORK_ERROR, e.getMessage());
                return;
            }
            // Calls exchange directly rather than through send, because this already runs on a
            // pool thread.
            exchange(path, "multipart/form-data; boundary=" + boundary, out.toByteArray(), headers, callback);
        });
    }

    private static void writePart(ByteArrayOutputStream out, String boundary, String name, String fileName, byte[] content) throws IOException {
        // Example file part: --B CRLF, Content-Disposition: form-data; name="avatar";
        // filename="a.png" CRLF, Content-Type: application/octet-stream CRLF CRLF, the bytes,
        // CRLF. The data part has no filename and no Content-Type.
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private void send(String path, String contentType, byte[] body, Map<String, String> headers, ApiCallback callback) {
        ThreadPoolHelper.getInstance().networkIO().execute(() -> exchange(path, contentType, body, headers, callback));
    }

    private void exchange(String path, String contentType, byte[] body, Map<String, String> headers, ApiCallback callback) {
        HttpURLConnection connection = null;
        try {
            // Runs on a pool thread; any IOException from here on, an unreachable host included,
            // ends in the catch below with NETWORK_ERROR.
            connection = (HttpURLConnection) new URL(host + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers are applied after Content-Type, so a Content-Type entry in headers
                    // replaces the type the calling method chose.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body);
            }
            // Reading the status sends the request. A reply outside 2xx goes to onError with its
            // status and message, and its body is never read.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                deliverError(callback, status, connection.getResponseMessage());
                return;
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = readAll(in);
            }
            if (debug) {
                Log.d(TAG, path + " -> " + text);
            }
            deliver(callback, text);
        } catch (IOException e) {
            deliverError(callback, NETWORK_ERROR, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliver(ApiCallback callback, String text) {
        Object data = text;
        if (callback instanceof JsonCallback) {
            try {
                // A parse failure is swallowed: the callback still gets onData, with null, not
                // onError.
                data = gson.fromJson(text, ((JsonCallback) callback).getType());
            } catch (RuntimeException e) {
                data = null;
            }
        }
        final Object result = data;
        mainHandler.post(() -> callback.onData(result));
    }

    private void deliverError(ApiCallback callback, int code, String message) {
        mainHandler.post(() -> callback.onError(code, message));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding once, after all reads, keeps multibyte UTF-8 characters whole when they
        // straddle two 4096-byte reads.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
