package com.personal.adsdk;

import org.json.JSONObject;

/**
 * What SplashBaseActivity.checkAppConfig reports once the remote config is known.
 */
public interface ConfigListener {
    void onSuccess();

    void onUpdate(String url);

    void onReload();

    void onRedirect(String url);

    void onExtraData(JSONObject jsonObject);
}
