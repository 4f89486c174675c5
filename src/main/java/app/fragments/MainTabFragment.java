/*
 * Builds each page as a single TextView whose text comes from title(). A subclass changes the page
 * by overriding only that method.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.atkguruapp.fastincome.R;

/** A tab of MainFragment, showing its title. */
public class MainTabFragment extends Fragment {

    /**
     * Returns a string resource id, which setText(int) resolves in the current locale.
     */
    protected int title() {
        return R.string.Top_picks;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getContext());
        page.setText(title());
        return page;
    }
}
