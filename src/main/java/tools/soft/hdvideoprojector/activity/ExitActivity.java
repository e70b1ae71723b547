/*
 * Builds a three-column grid of apps, with buttons to leave the whole task or close only this
 * screen. setNetworkdetail picks the list. Online, it reuses Globals.exitAppList or asks the
 * parser to fetch it, which reports back through OnAppListReceived. Offline, it parses the stored
 * "exit_json". A connectivity receiver is registered only between onResume and onPause.
 */
package tools.soft.hdvideoprojector.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AnimationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.adapter.AppListAdapter;
import tools.soft.hdvideoprojector.global.Globals;
import tools.soft.hdvideoprojector.modal.AppList;
import tools.soft.hdvideoprojector.parser.AppListJSONParser;
import tools.soft.hdvideoprojector.receiver.NetworkChangeReceiver;

/**
 * Exit screen: a grid of apps from the server's exit list, and the choice to leave or stay.
 */
public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    private final AppListJSONParser objAppListJSONParser = new AppListJSONParser();
    private RecyclerView rvApplist;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        rvApplist = findViewById(R.id.rvAppList);
        rvApplist.setLayoutManager(new GridLayoutManager(this, 3));
        // finishAffinity closes this and every activity below it in the task, while finish only
        // returns to the previous screen.
        findViewById(R.id.btnExit).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btnStay).setOnClickListener(v -> finish());
    }

    /**
     * Online, the exit list is fetched while it is still empty; offline, the stored "exit_json"
     * is shown.
     */
    public void setNetworkdetail() {
        if (AnimationUtils.isNetworkAvailable(this)) {
            // The fetched list stays cached in Globals for the process, so a later visit online
            // skips the request; an empty reply leaves it empty, and the next visit asks again.
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            } else {
                // This activity is passed as the listener, so the result comes back through
                // OnAppListReceived.
                objAppListJSONParser.SelectAllApps(this, "app_link/tools_exit/", true);
            }
        } else {
            try {
                // The stored text must be a JSON object with a "data" array; otherwise the
                // exception is printed and the grid keeps whatever adapter it had.
                JSONObject stored = new JSONObject(Globals.getPrefString(this, "exit_json"));
                ArrayList<AppList> appList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(stored.getJSONArray("data"));
                setRecyclerView(appList != null ? appList : new ArrayList<AppList>());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // A null list is stored as empty, so later size checks and the adapter never see null.
        Globals.exitAppList = appList != null ? appList : new ArrayList<AppList>();
        setRecyclerView(Globals.exitAppList);
    }

    private void setRecyclerView(ArrayList<AppList> appList) {
        rvApplist.setAdapter(new AppListAdapter(this, appList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver on each resume pairs with the unregister in onPause; unregistering one
        // that was never registered would throw.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }
}
