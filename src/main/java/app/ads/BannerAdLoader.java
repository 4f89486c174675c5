/*
 * Finds the BANNER view under the given root and has it load an ad for the activity kept at
 * construction. The root must contain a view with that id.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ads.androidsdk.sdk.format.BannerLayout;
import com.atkguruapp.fastincome.R;

public class BannerAdLoader {

    private final Activity activity;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(FrameLayout root) {
        BannerLayout banner = root.findViewById(R.id.BANNER);
        banner.loadAd(activity);
    }
}
