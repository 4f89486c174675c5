/*
 * Holds the language picker's views: five language cards and a close button under a LinearLayout
 * root. The constructor sets each public field once.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

public class LanguageDialogBinding {

    public LinearLayout root;
    public CardView ben;
    public AppCompatButton close;
    public CardView en;
    public CardView es;
    public CardView hi;
    public CardView tr;

    public LanguageDialogBinding(LinearLayout root, CardView ben, AppCompatButton close, CardView en, CardView es,
                                 CardView hi, CardView tr) {
        this.root = root;
        this.ben = ben;
        this.close = close;
        this.en = en;
        this.es = es;
        this.hi = hi;
        this.tr = tr;
    }
}
