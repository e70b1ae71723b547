/*
 * Posts the first string argument as a URL-encoded token form field to strURL plus "app_token/"
 * and the app id, off the main thread. Only HTTP 200 counts as sent. Any exception or other status
 * gives false and leaves the "token" preference unchanged, so a caller can try again.
 */
package tools.soft.hdvideoprojector.global;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the app's token to the app-list server; once the server has it, the "token" preference
 * is set, so it is sent only once.
 */
public class SendAppToken extends AsyncTask<String, Void, Boolean> {
    private final Context context;

    public SendAppToken(Context context) {
        // Keeps the application context, so the task holds no activity after that activity
        // finishes.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(String... tokens) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Globals.strURL + "app_token/" + Globals.APP_ID).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                // For example, the token "a b" is sent as token=a+b.
                body.write(("token=" + URLEncoder.encode(tokens[0], "UTF-8")).getBytes("UTF-8"));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (sent) {
            Globals.setPrefBoolean(context, "token", true);
        }
    }
}
