/*
 * Fetches a list of apps from a server with Volley and hands it to the Context that started the
 * request. SelectAllApps sends a GET, caches the raw reply in preferences, copies two links into
 * Globals, and turns the data array into AppList items through SetAppListPropertiesFromJSONArray.
 * The RequestQueue is static, so every instance shares one queue. Failure paths report a null
 * list, and isExit is echoed back each time so the receiver can tell the two kinds of request
 * apart.
 */
package tools.soft.hdvideoprojector.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.soft.hdvideoprojector.global.Globals;
import tools.soft.hdvideoprojector.modal.AppList;

public class AppListJSONParser {
    private static RequestQueue queue;
    AppListListener listener;

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> arrayList, boolean isExit);
    }

    /**
     * Converts each element into an AppList from its three string keys. If any element lacks a key
     * or isn't an object, the whole result is null rather than a partial list, while an empty
     * array gives an empty list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray arr) {
        ArrayList<AppList> apps = new ArrayList<>();
        int i = 0;
        while (i < arr.length()) {
            try {
                AppList newApp = new AppList();
                newApp.setAppName(arr.getJSONObject(i).getString("application_name"));
                newApp.setAppUrl(arr.getJSONObject(i).getString("application_link"));
                newApp.setAppImage(arr.getJSONObject(i).getString("icon_link"));
                apps.add(newApp);
                i++;
            } catch (Exception e) {
                return null;
            }
        }
        return apps;
    }

    /**
     * Builds one RequestQueue on the first call and reuses it; context must implement
     * AppListListener, since every outcome casts it.
     */
    public void SelectAllApps(final Context context, String name, final boolean isExit) {
        try {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            // A GET with an empty JSON body.
            queue.add(new JsonObjectRequest(Request.Method.GET, Globals.strURL + name + "/" + Globals.APP_ID, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse v soft", response.toString());
                        if (response != null) {
                            // The raw JSON is saved before any field is read, so a reply that
                            // later fails to parse is still stored under exit_json or splash_json.
                            if (isExit) {
                                Globals.setPrefString(context, "exit_json", response.toString());
                            } else {
                                Globals.setPrefString(context, "splash_json", response.toString());
                            }
                            // getString and getJSONArray throw if a key is missing, which sends
                            // control to the catch below and a null list to the listener.
                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");
                            JSONArray data = response.getJSONArray("data");
                            if (data != null) {
                                // The listener is the context itself, cast at each use; a Context
                                // that doesn't implement AppListListener throws ClassCastException
                                // here.
                                AppListJSONParser.this.listener = (AppListListener) context;
                                AppListJSONParser.this.listener.OnAppListReceived(AppListJSONParser.this.SetAppListPropertiesFromJSONArray(data), isExit);
                                return;
                            }
                            return;
                        }
                        AppListJSONParser.this.listener = (AppListListener) context;
                        AppListJSONParser.this.listener.OnAppListReceived(null, isExit);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppListJSONParser.this.listener = (AppListListener) context;
                        AppListJSONParser.this.listener.OnAppListReceived(null, isExit);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures from Volley arrive here and are reported the same
                    // way as a parse failure.
                    Log.e("Error", "Error: " + error.getMessage());
                    AppListJSONParser.this.listener = (AppListListener) context;
                    AppListJSONParser.this.listener.OnAppListReceived(null, isExit);
                }
            }));
        } catch (Exception e) {
            // Covers failures while creating the queue or adding the request, reported straight to
            // the listener before this method returns.
            e.printStackTrace();
            this.listener = (AppListListener) context;
            this.listener.OnAppListReceived(null, isExit);
        }
    }
}
