/*
 * Runs the launch screen: it loads an AdMob interstitial, asks for storage write access, and fills
 * a three-column grid with a list of promoted apps. When AnimationUtils reports a connection, the
 * list comes from AppListJSONParser. Otherwise it comes from a JSON string cached in preferences.
 * Either way it ends up in Globals.splashAppList and reaches the grid through setRecyclerView,
 * while the exit list is fetched the same way but only stored in Globals.exitAppList. Tapping
 * Start opens ScreenListActivity for a result and shows the interstitial over it, and an OK result
 * closes this screen.
 */
package tools.soft.hdvideoprojector.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.personal.adsdk.AnimationUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.adapter.AppListAdapter;
import tools.soft.hdvideoprojector.global.Globals;
import tools.soft.hdvideoprojector.global.SendAppToken;
import tools.soft.hdvideoprojector.modal.AppList;
import tools.soft.hdvideoprojector.parser.AppListJSONParser;
import tools.soft.hdvideoprojector.receiver.NetworkChangeReceiver;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener,
        AppListJSONParser.AppListListener {
    private RecyclerView rvApplist;
    private LinearLayout llPrivacyPolicy;
    private LinearLayout llStart;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private AppListJSONParser objAppListJSONParser;
    private InterstitialAd mInterstitialAd;
    private GridLayoutManager gridLayoutManager;
    private AppListAdapter objAppListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The parser must exist before any list request, because requestAppList and showMoreApps
        // both use it.
        objAppListJSONParser = new AppListJSONParser();
        initAdmobInterstitial(this);
        loadAdmobInterstitial();
        bindView();
        // Three vertical columns. It is built once here and attached by setRecyclerView only when
        // the first list arrives, so it has to exist before any list can be shown.
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        checkRunTimePermission();
    }

    private void bindView() {
        rvApplist = findViewById(R.id.rvAppList);
        llPrivacyPolicy = findViewById(R.id.llPrivacyPolicy);
        llPrivacyPolicy.setOnClickListener(this);
        llStart = findViewById(R.id.llStart);
        llStart.setOnClickListener(this);
        ShimmerFrameLayout shimmerFrameLayout1 = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout1.startShimmerAnimation();
        ShimmerFrameLayout shimmerFrameLayout2 = findViewById(R.id.shimmer_view_container1);
        shimmerFrameLayout2.startShimmerAnimation();

    }

    private void checkRunTimePermission() {
        // The runtime request is made only on API 23 and above; older versions grant manifest
        // permissions at install. Request code 1 is the one onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private void initAdmobInterstitial(Context mContext) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // An AdMob interstitial can be shown only once, so closing it starts loading the
                // next one. Without this, a second Start tap would find nothing loaded and show no
                // ad.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    private void loadAdmobInterstitial() {
        // Guards against a call made before initAdmobInterstitial has created the ad.
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void requestAppList(boolean isExit) {
        // isExit picks the endpoint path and is also handed to the parser, which passes it back to
        // OnAppListReceived so the result is stored in the matching global list.
        if (isExit) {
            objAppListJSONParser.SelectAllApps(this, "app_link/tools_exit/", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(this, "app_link/tools_splash/", isExit);
        }
    }

    private void requestToken() {
        // The token is sent only while the "token" preference reads false.
        if (!Globals.getPrefBoolean(this, "token"))
            new SendAppToken(this).execute("DEMO");
    }

    private void setRecyclerView(ArrayList<AppList> appLists) {
        rvApplist.setVisibility(View.VISIBLE);
        // The first call wraps the given list itself, so the adapter and Globals.splashAppList
        // share one list. Later calls copy the new contents into that shared list through
        // resetAppList.
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapter(this, appLists);
            rvApplist.setLayoutManager(gridLayoutManager);
            rvApplist.setAdapter(this.objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(appLists);
        }
    }

    private void showAdmobIntrestitial() {
        // If the ad has not finished loading, or failed to load, nothing is shown and nothing is
        // retried here.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code used for ScreenListActivity in onClick. Only an OK result from
        // it closes the splash screen; any other result keeps it open.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llPrivacyPolicy) {
            startActivity(new Intent(this, WebActivity.class));
        } else if (view.getId() == R.id.llStart) {
            startActivityForResult(new Intent(this, ScreenListActivity.class), 1010);
            // The ad is shown right after the next activity is started, so it appears above
            // ScreenListActivity.
            showAdmobIntrestitial();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial leads straight to another request, so the dialog comes back until
                // storage is granted. A cancelled request has empty results and asks nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {

        // A null result becomes an empty list, so the later size() checks in setNetworkdetail do
        // not fail. Only the splash list is drawn; the exit list is just kept.
        if (isExit) {
            if (appList != null) {
                Globals.exitAppList = appList;
            } else {
                Globals.exitAppList = new ArrayList<AppList>();
            }
        } else {
            if (appList != null) {
                Globals.splashAppList = appList;
            } else {
                Globals.splashAppList = new ArrayList<AppList>();
            }
            setRecyclerView(Globals.splashAppList);
        }
    }

    /**
     * Public, and not called within this class. When online, the splash list is requested every
     * time, and a non-empty stored list is drawn at once. The exit list is requested only while it
     * is still empty. Both global lists must be non-null here, since size() is called on each.
     * When offline, the cached JSON is used instead.
     */
    public void setNetworkdetail() {
        if (AnimationUtils.isNetworkAvailable(this)) {
            requestToken();
            requestAppList(false);
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
            } else {
                requestAppList(false);
            }
            if (Globals.exitAppList.size() <= 0) {
                requestAppList(true);
            }
        } else {
            showMoreApps();
        }
    }

    private void showMoreApps() {
        // The cached JSON is read for optional "ac_link" and "privacy_link" strings and a "data"
        // array of apps. If nothing is cached, the method does nothing and the grid stays as it
        // was.
        String localSplashJson = Globals.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(localSplashJson)) {
            try {
                JSONObject splashJson = new JSONObject(localSplashJson);
                // optString returns "" for a missing key, so the links in Globals are replaced
                // only by non-empty values.
                if (splashJson.optString("ac_link") != null && !TextUtils.isEmpty(splashJson.optString("ac_link"))) {
                    Globals.accountLink = splashJson.optString("ac_link");
                }
                if (splashJson.optString("privacy_link") != null && !TextUtils.isEmpty(splashJson.optString("privacy_link"))) {
                    Globals.privacyPolicy = splashJson.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing or is not an array. The catch below
                // then leaves the list untouched, although any links read above have already been
                // stored.
                JSONArray jArray = splashJson.getJSONArray("data");
                if (jArray.length() != 0) {

                    Globals.splashAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                    setRecyclerView(Globals.splashAppList);
                } else {
                    // An empty array still replaces the global list and shows an empty grid.
                    Globals.splashAppList = new ArrayList<>();
                    setRecyclerView(Globals.splashAppList);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Each resume builds a new receiver, so the one
        // removed here is the one the latest onResume registered.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        // The receiver gets CONNECTIVITY_ACTION broadcasts only while this screen is between
        // onResume and onPause.
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
