package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.atkguruapp.fastincome.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of MainFragment and VideoFragment, from the launcher, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstStartShowsHomeScreen() throws Exception {
        Activity activity = Launch.launch().get();
        assertEquals("0", ((TextView) activity.findViewById(R.id.coins)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals("Top picks", tabs.getTabAt(0).getText());
        assertEquals("Play zone", tabs.getTabAt(1).getText());
    }
}
