/*
 * Broadcast receiver that calls back into the activity it was built with on each broadcast:
 * SplashActivity and ExitActivity refresh their network detail, SplashActivity2 reloads its app
 * list, and any other context is ignored.
 */
package tools.soft.hdvideoprojector.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import tools.soft.hdvideoprojector.activity.ExitActivity;
import tools.soft.hdvideoprojector.activity.SplashActivity;
import tools.soft.hdvideoprojector.activity.SplashActivity2;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context context;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the stored context, not the one passed in; with the no-argument constructor it
        // stays null and no branch runs.
        if (this.context instanceof SplashActivity) {
            ((SplashActivity) this.context).setNetworkdetail();
        } else if (this.context instanceof ExitActivity) {
            ((ExitActivity) this.context).setNetworkdetail();
        } else if (this.context instanceof SplashActivity2) {
            ((SplashActivity2) this.context).loadAppList();
        }
    }
}
