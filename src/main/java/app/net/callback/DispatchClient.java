/*
 * Talks to the app's server over HTTP. getTasks and getCityCode run a request on ExecutorHelper's
 * pool, parse the JSON with GsonUtils and post the result to the UI thread, while sendFeedback
 * posts JSON on the caller's thread. Every failure, from the network to bad JSON, ends as null
 * rather than an exception, and all three calls go through request.
 */
package app.net.callback;

import app.callback.ResultCallback;
import app.common.android.util.GsonUtils;
import app.common.android.util.Logger;
import app.common.android.util.ThreadGuard;
import app.accessibility.helper.ExecutorHelper;

import com.zd.task.R;
import com.zalvorix.robot.App;
import com.zalvorix.robot.server.entity.BaseTask;
import com.zalvorix.robot.server.entity.FeedbackData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The client of the app's server, whose address is the setting R.string.server_url.
 */
public final class DispatchClient {
    private static final DispatchClient INSTANCE = new DispatchClient();

    public static DispatchClient getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the day's tasks, a List of BaseTask, to the callback on the UI thread.
     */
    public void getTasks(ResultCallback callback) {
        ExecutorHelper.execute(() -> {
            // A failed request gives a null body, which fromJson turns into null, so the callback
            // receives null.
            BaseTask[] tasks = GsonUtils.fromJson(request("tasks", null), BaseTask[].class);
            // Arrays.asList wraps the array as a fixed-size list.
            ThreadGuard.runOnUiThread(() -> callback.onResult(tasks == null ? null : Arrays.asList(tasks)));
        });
    }

    /**
     * Hands the city code, an Integer, to the callback on the UI thread.
     */
    public void getCityCode(ResultCallback callback) {
        ExecutorHelper.execute(() -> {
            // An answer body such as 310100 parses to that Integer.
            Integer cid = GsonUtils.fromJson(request("city", null), Integer.class);
            ThreadGuard.runOnUiThread(() -> callback.onResult(cid));
        });
    }

    /**
     * Reports a task's result; it blocks, so it is called off the UI thread.
     */
    public void sendFeedback(FeedbackData data) {
        // The answer body is not used.
        request("feedback", GsonUtils.toJson(data));
    }

    /**
     * GET, or POST with a JSON body; the answer's body, or null when the call failed.
     */
    private String request(String path, String body) {
        try {
            // The path is appended with no separator, so the setting must end in a slash: one
            // ending in /api/ gives /api/tasks.
            HttpURLConnection connection = (HttpURLConnection) new URL(App.getAppContext().getString(R.string.server_url) + path).openConnection();
            if (body != null) {
                // Enabling output turns the request into a POST; the body is written before the
                // response code is asked for, which sends it.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // The whole body is read to the end of the stream and decoded as UTF-8.
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }
}
