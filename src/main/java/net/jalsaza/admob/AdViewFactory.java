package net.jalsaza.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds the ad banner and its requests.
 */
public final class AdViewFactory {

    private AdViewFactory() {
    }

    /**
     * A new banner for the given ad unit, ready to be added to a layout.
     */
    public static AdView buildView(Activity activity, String adUnitId) {
        AdView view = new AdView(activity);
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(adUnitId);
        return view;
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
