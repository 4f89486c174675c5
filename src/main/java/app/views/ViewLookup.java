package app.views;

import android.view.View;
import android.view.ViewGroup;

public class ViewLookup {

    /** The first view with this id among root's descendants, root excluded; null when none. */
    public static View findChildViewById(int id, View root) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = ((ViewGroup) root).getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
