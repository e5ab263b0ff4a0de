package sg.bigo.ads;

import android.content.Context;
import android.util.Log;

import sg.bigo.ads.api.AdConfig;

/**
 * Stand-in for the Bigo Ads SDK (an ad service, not rebuilt): initialize logs the app id and
 * reports the SDK initialized at once.
 */
public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        Log.i("BigoAdSdk", "initialized for app " + config.getAppId());
        listener.onInitialized();
    }
}
