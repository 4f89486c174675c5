/*
 * The second tab: the same page, titled with the play zone string.
 */
package app.fragments;

import com.atkguruapp.fastincome.R;

public class VideoTabFragment extends MainTabFragment {

    @Override
    protected int title() {
        return R.string.play_zone;
    }
}
