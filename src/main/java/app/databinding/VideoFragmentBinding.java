/*
 * Holds the video zone's views: the banner, the video list, a loading placeholder, a no-result
 * panel and the nested toolbar binding, all passed in together by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.androidsdk.sdk.format.BannerLayout;

/** videoRoot is the root, by its own id. */
public class VideoFragmentBinding {

    public FrameLayout root;
    public BannerLayout banner;
    public FrameLayout videoRoot;
    public RelativeLayout noResult;
    public RecyclerView recyclerView;
    /**
     * The tests expect this placeholder hidden once videos arrive, and still shown when there is
     * no network.
     */
    public LinearLayout shimmer;
    public ToolbarBinding toolbar;

    public VideoFragmentBinding(FrameLayout root, BannerLayout banner, FrameLayout videoRoot,
                                RelativeLayout noResult, RecyclerView recyclerView, LinearLayout shimmer, ToolbarBinding toolbar) {
        this.root = root;
        this.banner = banner;
        this.videoRoot = videoRoot;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.toolbar = toolbar;
    }
}
