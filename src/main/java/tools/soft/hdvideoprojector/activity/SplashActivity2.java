package tools.soft.hdvideoprojector.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.BackAdHelper;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.adapter.AppListAdapter;
import tools.soft.hdvideoprojector.modal.AppList;
import tools.soft.hdvideoprojector.receiver.NetworkChangeReceiver;

/**
 * Acts as the home screen after the splash: a get-started button, share, rate, more-apps and
 * privacy entries, and a three-column grid of apps supplied by AdManager. Get started shows an
 * interstitial and, in its close callback, picks the continue screen, the all-buttons menu or the
 * video projector list from two AdManager flags. A NetworkChangeReceiver built with this activity
 * is registered in onResume and unregistered in onPause, so those two calls must stay paired. Back
 * either goes through an interstitial to an exit screen or uses a double-press confirmation.
 */
public class SplashActivity2 extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Set by the first back press when the exit screen is off and cleared 2000 ms later; a second
     * press while it is true closes the task.
     */
    boolean exitPending = false;
    private NetworkChangeReceiver networkReceiver;
    private AppListAdapter appAdapter;
    private RecyclerView appList;
    private void showAppList(ArrayList<AppList> appslistarray) {
        // With zero or one entry the list keeps its previous visibility and adapter; only two or
        // more entries make it visible and replace the adapter. For example, a list of three apps
        // fills one row of the three-column grid.
        if (appslistarray.size() > 1) {
            appList.setVisibility(View.VISIBLE);
            appAdapter = new AppListAdapter(this, appslistarray);
            appList.setAdapter(appAdapter);
        }
    }

    public void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens AdManager's more-apps URL in a viewer only when the network check passes and the URL
     * is neither null nor empty. Every other path, including an exception from parsing or starting
     * the intent, ends in a toast, long or short depending on the path.
     */
    public void openMoreLink(Activity activity) {
        boolean connected = AnimationUtils.isNetworkAvailable(activity);
        try {
            if (connected) {
                if (AdManager.getInstance(activity).moreAppsUrl != null) {
                    if (!AdManager.getInstance(activity).moreAppsUrl.equals("")) {
                        Uri uri = Uri.parse(AdManager.getInstance(activity).moreAppsUrl);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return;
                    }
                }
                Toast.makeText(activity, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the native ad container and rebuilds the app grid from whatever list AdManager returns
     * at the moment of the call.
     */
    public void loadAppList(){

        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");
        ArrayList<AppList> appslistarray = AdManager.getInstance(this).getAppList();
        showAppList(appslistarray);
    }
    public void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onBackPressed() {

        // Only the exact value "1" enables the exit screen, which opens after the back
        // interstitial closes; this activity is not finished on that path.
        if (AdManager.showExitScreen.equals("1")) {
            BackAdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new BackAdHelper.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(SplashActivity2.this, ExitActivity.class));

                }
            });
        } else {
            if (exitPending) {
                finishAffinity();
                return;
            }

            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Worked timing: back at 0 ms toasts and sets the flag; back at 1500 ms calls
            // finishAffinity. Had the second press come at 2500 ms instead, it would find the flag
            // cleared and toast again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_getStart:
                AdManager.getInstance(this)
                        .showInterstitial(R.mipmap.ic_launcher, this,
                                new AdManager.AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // Checked in order: showContinue "1" opens the continue
                                        // screen regardless of showAllButtons; otherwise
                                        // showAllButtons "1" opens the menu and any other value
                                        // opens the list.
                                        if (AdManager.showContinue.equals("1")) {
                                            startActivity(new Intent(SplashActivity2.this, ContinueActivity.class));
                                        } else {
                                            if (AdManager.showAllButtons.equals("1")) {
                                                startActivityForResult(new Intent(SplashActivity2.this, AllBtnActivity.class), 111);
                                            } else {
                                                startActivity(new Intent(SplashActivity2.this, ScreenListActivity.class));
                                            }
                                        }
                                    }
                                }
                                , "", AdManager.interstitialType);

                break;
            case R.id.iv_share:
                shareApp(this);
                break;
            case R.id.iv_rate:
                rateApp(this);
                break;
            case R.id.iv_more:
                openMoreLink(this);
                break;
            case R.id.iv_privacy:
                startActivity(new Intent(SplashActivity2.this, WebActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash2);
        TextView title = findViewById(R.id.title);
        // Marquee text in a TextView scrolls only while the view is selected.
        title.setSelected(true);
        appList = findViewById(R.id.rvAppList);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        appList.setLayoutManager(layoutManager);
    }
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
        BackAdHelper.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[5], "");
        networkReceiver = new NetworkChangeReceiver(this);
        // A new receiver is created on every resume, so the field holds the instance registered
        // here and onPause unregisters exactly that one.
        registerReceiver(networkReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Unregister the BroadcastReceiver to avoid memory leaks
        unregisterReceiver(networkReceiver);
    }

}
