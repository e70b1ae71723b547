package tools.soft.hdvideoprojector.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.AppOpenManager;
import com.personal.adsdk.ConfigListener;
import com.personal.adsdk.SplashAdHelper;
import com.personal.adsdk.SplashBaseActivity;

import org.json.JSONObject;

import tools.soft.hdvideoprojector.R;

/**
 * Runs the launch screen: it enters full screen, starts the SplashBaseActivity config check with
 * this build's version code, and reacts to the listener callbacks. On success it reads the app
 * open ad status and id from the package's shared preferences and chooses between an app open ad,
 * a delayed splash interstitial or no ad. It then opens one of two follow-up screens according to
 * AdManager.showFirstSplash and finishes. The update and redirect callbacks instead show a
 * non-cancelable dialog, and the reload callback restarts this activity. Back presses are ignored,
 * so the screen is left only through these paths.
 */
public class SplashScreen extends SplashBaseActivity {
    FirebaseAnalytics analytics; // FirebaseAnalytics object for analytics tracking

    /**
     * Shows the splash interstitial and, once it closes, opens SplashActivity when showFirstSplash
     * is exactly "1" and SplashActivity2 otherwise, then finishes so back cannot return here.
     */
    private void navigateWithAd() {
        SplashAdHelper.getInstance(SplashScreen.this).showInterstitial(R.mipmap.ic_launcher, this, new SplashAdHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {

                if (AdManager.showFirstSplash.equals("1")) {
                    startActivity(new Intent(SplashScreen.this, SplashActivity.class));

                } else {
                    startActivity(new Intent(SplashScreen.this, SplashActivity2.class));

                }

                finish();

            }
        });
    }

    /**
     * Same destination choice as navigateWithAd, but gated on the app open ad from AdManager
     * instead of the splash interstitial.
     */
    private void navigateAfterAd() {
        AdManager.getInstance(this).showAppOpenAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                if (AdManager.showFirstSplash.equals("1")) {
                    startActivity(new Intent(SplashScreen.this, SplashActivity.class));

                } else {
                    startActivity(new Intent(SplashScreen.this, SplashActivity2.class));

                }
                finish();
            }
        });
    }

    /*
      Navigates directly to the next activity without loading an Ad.
     */
    private void navigateDirect() {
        if (AdManager.showFirstSplash.equals("1")) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            startActivity(new Intent(this, SplashActivity2.class));
        }
        finish();
    }

    /**
     * Returns the installed versionCode of this package, or 0 when the package manager cannot find
     * it; onCreate passes this value to checkAppConfig.
     */
    public int getVersionCode() {
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Left empty so back presses do nothing while the config check, ads or dialogs are pending.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set on the window, so it comes ahead of
        // setContentView; otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().
                setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );

        setContentView(R.layout.spash_screen);
        analytics = FirebaseAnalytics.getInstance(this); // Initialize FirebaseAnalytics
        // The listener drives all navigation from this screen; nothing here moves on until
        // checkAppConfig calls one of its methods.
        checkAppConfig(this, getVersionCode(), new ConfigListener() {
            @Override
            public void onSuccess() {
                SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // Missing keys default to false and an empty id, either of which sends the flow to
                // the outer else branch below.
                boolean appOpenAdStatus = prefs.getBoolean("app_AppOpenAdStatus", false);

                String mAppOpenId = prefs.getString("AppOpenID1", "");


                Log.e("dsity_pol_ap_open_4", "onSuccess: " + mAppOpenId + "----" + AppOpenManager.appOpenEnabled);


                // Outer branch: a stored app-open status, a non-empty id and a live network.
                // Inside it, AppOpenManager.appOpenEnabled picks an app open ad; otherwise the
                // screen moves on with no ad at all. Example: status true, id present, online,
                // appOpenEnabled false and requireInternet false leads straight to navigateDirect.
                if (appOpenAdStatus && !mAppOpenId.isEmpty() && AnimationUtils.isNetworkAvailable(SplashScreen.this)) {
                    if (AppOpenManager.appOpenEnabled) {

                        // When requireInternet is set, the network is checked again at this point,
                        // and a missing connection leaves the user on this screen with only a
                        // toast.
                        if (!SplashBaseActivity.requireInternet) {
                            new AppOpenManager().fetchAd2();
                            navigateAfterAd();
                        } else {

                            if (AnimationUtils.isNetworkAvailable(SplashScreen.this)) {
                                new AppOpenManager().fetchAd2();
                                navigateAfterAd();
                            } else {
                                Toast.makeText(SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {

                        if (!SplashBaseActivity.requireInternet) {
                            navigateDirect();
                        } else {
                            if (AnimationUtils.isNetworkAvailable(SplashScreen.this)) {
                                navigateDirect();
                            } else {
                                Toast.makeText(SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } else {
                    // Fallback when the stored status, id or network is missing: an enabled app
                    // open manager still leads to navigateAfterAd; otherwise the splash
                    // interstitial path below is used.
                    if (AppOpenManager.appOpenEnabled) {

                        if (!SplashBaseActivity.requireInternet) {
                            new AppOpenManager().fetchAd2();
                            navigateAfterAd();
                        } else {

                            if (AnimationUtils.isNetworkAvailable(SplashScreen.this)) {
                                new AppOpenManager().fetchAd2();
                                navigateAfterAd();
                            } else {
                                Toast.makeText(SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // The interstitial load is requested here, and navigateWithAd runs 4000 ms
                        // later whether or not loading has finished by then.
                        new AppOpenManager().fetchAd2();
                        SplashAdHelper.getInstance(SplashScreen.this).loadInterstitial(SplashScreen.this, AdManager.interstitialIds[3], "");

                        // Delay before navigating after loading Ad
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // requireInternet is read when the delay ends, not when it was
                                // posted, and the connection is checked at that later moment too.
                                if (SplashBaseActivity.requireInternet) {

                                    // Check network availability before navigating
                                    if (AnimationUtils.isNetworkAvailable(SplashScreen.this)) {
                                        navigateWithAd();

                                    } else {
                                        // Show a toast message if there is no network
                                        Toast.makeText(SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    navigateWithAd();

                                }
                            }
                        }, 4000);
                    }
                }
            }

            @Override
            public void onUpdate(String string) {
                Log.e("my_log", "onUpdate: " + string);
                // The update dialog cannot be dismissed, and navigation does not continue on this
                // path.
                showUpdateDialog(string);
            }

            @Override
            public void onReload() {
                // Starts a fresh copy of this activity and finishes the current one, so the whole
                // config check runs again.
                startActivity(new Intent(SplashScreen.this, SplashScreen.class));
                finish();
            }

            @Override
            public void onRedirect(String string) {
                Log.e("my_log", "onRedirect: " + string);
                showInstallDialog(string);
            }

            @Override
            public void onExtraData(JSONObject jsonObject) {
                // Extra data is only logged; nothing else in this class reads it.
                Log.e("my_log", "ongetExtradata: " + jsonObject.toString());
            }
        });

    }

    /**
     * Builds a non-cancelable dialog from the install layout with fixed install texts. The button
     * first tries openRedirectApp; if that throws ActivityNotFoundException it opens url with
     * ACTION_VIEW, and a second failure is ignored. Clicking the button does not dismiss the
     * dialog.
     */
    public void showInstallDialog(final String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);

        TextView btn_update_app = dialogView.findViewById(R.id.update);
        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        TextView txt_decription = dialogView.findViewById(R.id.txt_decription);

        btn_update_app.setText("Install Now");
        txt_title.setText("Install our new app now and enjoy");
        txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

        btn_update_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openRedirectApp(SplashScreen.this);
                } catch (ActivityNotFoundException anfe) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe2) {


                    }
                }
            }
        });

        // create() is called before show() only from API 21 upward; on older versions show()
        // creates the dialog itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }

        //finally show it
        dialog.show();

        // The window is sized after show() to full width and the height of its content, with a
        // transparent background in place of the default dialog frame.
        Window window = dialog.getWindow();
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shares the install dialog's layout and sizing but uses update texts and hides the
     * description. The button opens url with ACTION_VIEW and ignores ActivityNotFoundException,
     * leaving the dialog open.
     */
    public void showUpdateDialog(final String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);

        TextView btn_update_app = dialogView.findViewById(R.id.update);
        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        TextView txt_decription = dialogView.findViewById(R.id.txt_decription);

        btn_update_app.setText("Update Now");
        txt_title.setText("Update our new app now and enjoy");
        // The description is both cleared and set to GONE, so it takes no space in the dialog.
        txt_decription.setText("");
        txt_decription.setVisibility(View.GONE);

        btn_update_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } catch (ActivityNotFoundException anfe2) {


                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }

        //finally show it
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
}
