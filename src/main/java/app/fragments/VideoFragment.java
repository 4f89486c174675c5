/*
 * Shows a list of videos fetched from the server in a RecyclerView, with a banner ad and a toolbar
 * whose back button closes the host activity. onCreateView binds the views, including the nested
 * toolbar, creates the adapter over the videos list and calls loadVideos when the network is up.
 * loadVideos appends the results to videos, adds an ad placeholder item after every adInterval
 * videos, and then refreshes the adapter. onVideoClick stores the tapped index in PlaybackState
 * and opens YTVideoActivity. When PlaybackState.isReturning is set, onResume removes that item and
 * reloads once fewer than five items remain.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.androidsdk.sdk.format.BannerLayout;
import com.atkguruapp.fastincome.R;
import com.atkguruapp.fastincome.ui.activity.YTVideoActivity;

import app.adapters.VideoAdapter;
import app.ads.BannerAdLoader;
import app.ads.VideoClickListener;
import app.api.ApiClient;
import app.api.VideoApi;
import app.databinding.ToolbarBinding;
import app.databinding.VideoFragmentBinding;
import app.helpers.NetworkUtils;
import app.listeners.BackKeyListener;
import app.models.VideoItem;
import app.utils.AppPrefs;
import app.utils.AppUtils;
import app.utils.PlaybackState;
import app.views.ViewLookup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements VideoClickListener so the adapter can pass taps to onVideoClick.
 */
public class VideoFragment extends Fragment implements VideoClickListener, BackKeyListener {

    public final static int DEFAULT_COUNT = 0;
    /**
     * Holds real videos mixed with ad placeholders. It is given to the adapter at creation, and
     * each change here is followed by notifyDataSetChanged.
     */
    public ArrayList<VideoItem> videos;
    public AppPrefs prefs;
    public VideoFragmentBinding binding;
    public FragmentActivity activity;
    public VideoAdapter adapter;
    /**
     * Counts videos since the last placeholder. As a field it keeps its count across loadVideos
     * calls, so ad spacing continues into the next batch.
     */
    public int adCounter = 0;

    //if video list is empty, show the empty state instead of the list
    public static void updateListVisibility(VideoFragment fragment, boolean hasItems) {
        // Both branches end the shimmer loading state; they differ only in whether the list or the
        // no-result view is shown.
        if (hasItems) {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.shimmer.setVisibility(View.GONE);
            fragment.binding.noResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onVideoClick(int index) {
        // index is a position in videos, placeholders included, and onResume later removes the
        // item at this same index.
        PlaybackState.selectedIndex = index;
        Intent intent = new Intent(activity, YTVideoActivity.class);
        // Each extra is read from the item at index, so the tapped entry must be a real video and
        // not an ad placeholder.
        intent.putExtra("video_id", videos.get(index).getVideoId());
        intent.putExtra("timer", videos.get(index).getTimer());
        intent.putExtra("point", videos.get(index).getPoint());
        intent.putExtra("id", videos.get(index).getId());
        startActivity(intent);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned root.
        View root = getLayoutInflater().inflate(R.layout.fragment_video, null, false);

        // Every view of the layout has to be present before the binding is built
        int missingId;
        // Each step stores the ID it is about to check in missingId, so the final throw names the
        // first missing top-level view.
        lookup:
        {
            missingId = R.id.BANNER;
            BannerLayout bannerLayout = (BannerLayout) ViewLookup.findChildViewById(R.id.BANNER, root);
            if (bannerLayout == null) {
                break lookup;
            }
            FrameLayout rootLayout = (FrameLayout) root;
            missingId = R.id.no_result;
            RelativeLayout noResult = (RelativeLayout) ViewLookup.findChildViewById(R.id.no_result, root);
            if (noResult == null) {
                break lookup;
            }
            missingId = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.recyclerview, root);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = R.id.shimmer_view_container;
            LinearLayout shimmerLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.shimmer_view_container, root);
            if (shimmerLayout == null) {
                break lookup;
            }
            missingId = R.id.tool;
            View toolView = ViewLookup.findChildViewById(R.id.tool, root);
            if (toolView == null) {
                break lookup;
            }
            // The toolbar is an included layout with its own ID variable. If back or the title is
            // missing, the nested ifs fall through to the throw that names the missing toolbar
            // child.
            int toolbarMissingId = R.id.back;
            ImageView back = (ImageView) ViewLookup.findChildViewById(R.id.back, toolView);
            if (back != null) {
                toolbarMissingId = R.id.toolbar;
                TextView title = (TextView) ViewLookup.findChildViewById(R.id.toolbar, toolView);
                if (title != null) {
                    ToolbarBinding toolbarBinding = new ToolbarBinding((RelativeLayout) toolView, back, title);
                    // rootLayout fills two constructor slots: the binding's root and the slot that
                    // follows it.
                    binding = new VideoFragmentBinding(rootLayout, bannerLayout, rootLayout, noResult,
                            recyclerView, shimmerLayout, toolbarBinding);
                    prefs = new AppPrefs(getActivity());
                    activity = getActivity();
                    // The banner loader receives the whole root view rather than bannerLayout.
                    new BannerAdLoader(activity).loadBanner(binding.root);
                    // Hides the host's navigation view; MainFragment shows it again when it is
                    // created.
                    getActivity().findViewById(R.id.navigation).setVisibility(View.GONE);

                    binding.toolbar.title.setText(getString(R.string.activity_videozone));

                    videos = new ArrayList<>();

                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter = new VideoAdapter(getActivity(), videos);
                    // Setting the click listener to this sends adapter taps to onVideoClick.
                    adapter.clickListener = this;
                    binding.recyclerView.setAdapter(adapter);

                    binding.toolbar.back.setOnClickListener(v -> {
                        getActivity().finish();
                    });
                    binding.root.setFocusableInTouchMode(true);
                    binding.root.requestFocus();
                    // Back finishes the host activity on ACTION_UP, so each press is handled once.
                    binding.root.setOnKeyListener((v, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            getActivity().finish();
                            return true;
                        }
                        return false;
                    });

                    // Without a network only a toast appears; updateListVisibility is not called,
                    // so the shimmer keeps showing.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadVideos();
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.no_internet));
                    }

                    return binding.root;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(toolView.getResources().getResourceName(toolbarMissingId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        // When isReturning is set, the item at selectedIndex is removed, and the list is refetched
        // once fewer than five items remain. For example, with 6 items one return leaves 5 and no
        // reload happens; a second return leaves 4, which clears the list and loads again.
        if (PlaybackState.isReturning) {
            videos.remove(PlaybackState.selectedIndex);
            adapter.notifyDataSetChanged();
            // Resetting both values makes later resumes do nothing until another return is
            // flagged.
            PlaybackState.selectedIndex = 0;
            PlaybackState.isReturning = false;
            if (videos.size() < 5) {
                videos.clear();
                adapter.notifyDataSetChanged();
                loadVideos();
            }
        }
        super.onResume();
    }

    //Load VideoList
    public final void loadVideos() {
        // Runs asynchronously; the token comes from prefs, so onCreateView must have set prefs
        // first.
        VideoApi apiService = ApiClient.getClient(getActivity()).getService();

        Call<List<VideoItem>> call = apiService.getVideos(AppUtils.buildParams("", "", "", "", "", 6, 2, prefs.getToken()));
        // enqueue returns at once, and the callbacks fill the list later, once the response
        // arrives.
        call.enqueue(new Callback<List<VideoItem>>() {
            @Override
            public void onResponse(Call<List<VideoItem>> call, Response<List<VideoItem>> response) {
                // An unsuccessful response or an empty list shows the no-result view. body is read
                // only after isSuccessful is true.
                if (response.isSuccessful() && response.body().size() > 0) {
                    updateListVisibility(VideoFragment.this, true);
                    List<VideoItem> data = response.body();
                    for (int i = 0; i < data.size(); i++) {
                        videos.add(data.get(i));
                        adCounter = adCounter + 1;
                        // an ad placeholder follows every adInterval videos
                        if (adCounter == VideoClickListener.adInterval) {
                            adCounter = 0;
                            // The placeholder's type depends on adNetwork. Any other value adds no
                            // placeholder, though the counter has already been reset. For example,
                            // with adInterval 3 and 7 videos, placeholders follow the 3rd and 6th
                            // videos and adCounter ends at 1.
                            switch (adNetwork) {
                                case "fb":
                                    VideoItem videoItem = new VideoItem();
                                    videoItem.type = 3;
                                    videos.add(videoItem);
                                    break;
                                case "admob":
                                    VideoItem videoItem1 = new VideoItem();
                                    videoItem1.type = 4;
                                    videos.add(videoItem1);
                                    break;
                                case "startapp":
                                    VideoItem videoItem2 = new VideoItem();
                                    videoItem2.type = 5;
                                    videos.add(videoItem2);
                                    break;
                            }
                        }

                    }
                    // One notify after the loop refreshes the adapter for the whole batch at once.
                    adapter.notifyDataSetChanged();
                } else {
                    updateListVisibility(VideoFragment.this, false);
                }
            }

            @Override
            public void onFailure(Call<List<VideoItem>> call, Throwable t) {
                // A failed request also shows the no-result view, the same as an empty answer.
                updateListVisibility(VideoFragment.this, false);
            }
        });
    }

}
