/*
 * Holds a toolbar's root layout, its back button and its title text, all set by the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToolbarBinding {

    public RelativeLayout root;
    public ImageView back;
    public TextView title;

    public ToolbarBinding(RelativeLayout root, ImageView back, TextView title) {
        this.root = root;
        this.back = back;
        this.title = title;
    }
}
