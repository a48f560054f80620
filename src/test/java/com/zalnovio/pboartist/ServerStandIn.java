package com.zalnovio.pboartist;

import com.zalnovio.pboartist.Constant;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import butterknife.internal.DebouncingOnClickListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh server stand-in (stubs/server) per test on a free port of this machine, with the app
 * pointed at it. Use as a @Rule; the app's Application is already created then.
 */
public class ServerStandIn extends ExternalResource {
    /** When the server last answered a request. */
    private static volatile long lastAnswer;
    /** The request lines the server has logged, one per answer. */
    private static final java.util.List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Process process;
    private String url;
    private final java.util.Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    protected void before() throws Throwable {
        // ButterKnife's click debounce is re-enabled by a runnable on the main looper, which an
        // earlier test's looper may have dropped
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        answers.clear();
        File server = new File("stubs/server/server.py");
        process = new ProcessBuilder("python3", server.getPath(), "--port", "0", "--verbose")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("listening on ")) {
            // start-up output
        }
        if (line == null) {
            fail("the server stand-in did not start");
        }
        url = line.substring("listening on ".length()).trim();
        Constant.baseUrl = url;
        Thread drain = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    // keeps the pipe from filling up; notes the answers and the SMS codes it "sends"
                    if (l.startsWith("\"")) {
                        answers.add(l);
                        lastAnswer = System.currentTimeMillis();
                    }
                    if (l.startsWith("SMS to ")) {
                        smsCodes.put(l.substring(7, l.indexOf(' ', 7)), l.substring(l.lastIndexOf(' ') + 1));
                    }
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @Override
    protected void after() {
        process.destroy();
    }

    public String url() {
        return url;
    }

    /** Posts the fields, name then value, to the stand-in's c&a, as the app does, and gives its reply. */
    public static JSONObject post(String c, String a, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=" + c + "&a=" + a).post(body.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Waits until the server has answered the app's call c&a this many times in the test, and the
     * app has taken the replies in: for a load whose answer shows nothing new.
     */
    public static void untilAnswered(String c, String a, int times) throws Exception {
        until(() -> answers.stream().filter(l -> l.contains("?c=" + c + "&a=" + a + " ")).count() >= times);
        until(() -> true);
    }

    /** The last SMS code the server "sent" to this phone, as its log shows it. */
    public String smsCode(String phone) throws Exception {
        until(() -> smsCodes.containsKey(phone));
        return smsCodes.remove(phone);
    }

    /**
     * Runs the main looper until the condition holds, letting network replies arrive. The looper
     * runs only once the server has been quiet for a moment, so that the app's network threads
     * are done with a reply before the main thread draws.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            while (System.currentTimeMillis() - lastAnswer < 60 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }
}
