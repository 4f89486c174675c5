/*
 * Starts the real launcher under Robolectric against a local HTTP server. It checks screens
 * through view ids, started intents, toasts, dialogs and saved preferences. Before each test, a
 * fresh copy of the video data is made and the base URL is pointed at the server's port. Launch
 * supplies the start steps. The main looper is idled by hand, so posted work and timers run only
 * when a test advances it. The teardown restores the two static AppConfig flags that tests change.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.atkguruapp.fastincome.R;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import app.config.AppConfig;
import app.fragments.*;
import app.models.VideoItem;
import app.utils.AppPrefs;

import java.nio.file.*;
import java.time.Duration;
import java.util.List;

import stub.ApiServer;

/** The jobs of MainFragment and VideoFragment, from the launcher, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Uses the same app_prefs file the app reads, so a test can seed values before launching and
     * check values afterwards.
     */
    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
    /**
     * Tests overwrite this copy after the server has started and expect the next answer to follow
     * it.
     */
    private final Path data = Path.of("target/videos.json");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Copying the stubs file every time keeps one test's rewrites from reaching the next test.
        Files.write(data, Files.readAllBytes(Path.of("stubs/videos.json")));
        // Port 0 asks for any free port; the next line reads the real port back.
        server = ApiServer.start(0, data);
        // This must happen before any ApiClient is built, because the client reads the base URL
        // only at construction.
        AppConfig.apiBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
        // AppConfig fields are static, so a flag left changed would carry into later tests.
        AppConfig.languageSelection = true;
        AppConfig.hiEnabled = true;
    }

    /** With a language saved, the picker stays shut. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // commit writes synchronously, so the value is stored before the launcher reads it.
        prefs.editor.putString("SELECTED_LANGUAGE", "en").commit();
        return Launch.launch();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String coins(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.coins);
    }

    private static TabLayout.Tab tab(Activity activity, int index) {
        return ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(index);
    }

    /**
     * getNextStartedActivity consumes the intent it returns. The short class name drops the
     * package, leaving a leading dot and the path below it.
     */
    private static String clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static Dialog picker() {
        // Returns the latest dialog from any activity, or null if none was shown since the last
        // ShadowDialog.reset.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean backKeyFinishes(Activity activity) {
        // Only the key-up event goes to the focused view. The result is true only when some view
        // consumed it and the activity then began finishing.
        View focused = activity.getWindow().getDecorView().findFocus();
        return focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) && activity.isFinishing();
    }

    @Test
    public void firstStartShowsHomeScreenAndPicker() throws Exception {
        Activity activity = Launch.launch().get();
        assertEquals("0", coins(activity));
        assertEquals("Top picks", tab(activity, 0).getText());
        assertEquals("Play zone", tab(activity, 1).getText());
        assertTrue(activity.findViewById(R.id.navigation).isShown());
        assertTrue(picker().isShowing());
    }

    @Test
    public void coinBalanceIsReadOnEveryResume() throws Exception {
        prefs.editor.putInt("wallet", 12345).commit();
        ActivityController<? extends Activity> controller = launch();
        assertEquals("12,345", coins(controller.get()));
        prefs.editor.putInt("wallet", 12350).commit();
        assertEquals("12,350", coins(controller.pause().resume().get()));
    }

    @Test
    public void secondTabShowsSecondPage() throws Exception {
        Activity activity = launch().get();
        tab(activity, 1).view.performClick();
        ViewPager pager = activity.findViewById(R.id.catviewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof VideoTabFragment);
    }

    @Test
    public void referBonusOpensReferScreenUntilReferred() throws Exception {
        assertEquals(".ui.activity.ReferActivity", clickAndGetStarted(launch().get(), R.id.claimbonus));
        prefs.editor.putInt("from_refer", 1).commit();
        assertFalse(launch().get().findViewById(R.id.claimbonus).isShown());
    }

    @Test
    public void refreshBringsHomeScreenBack() throws Exception {
        launch().get().findViewById(R.id.refresh).performClick();
        assertEquals("0", coins(Launch.startNext().get()));
    }

    @Test
    public void coinBalanceOpensEarnCoins() throws Exception {
        assertEquals(".ui.activity.EarnCoinsActivity", clickAndGetStarted(launch().get(), R.id.layout_coin));
    }

    @Test
    public void backClosesHomeScreen() throws Exception {
        assertTrue(backKeyFinishes(launch().get()));
    }

    @Test
    public void choosingLanguageRestartsInIt() throws Exception {
        // No language is saved, so this launch opens the picker.
        Launch.launch();
        int[] cards = {R.id.ben, R.id.en, R.id.es, R.id.hi, R.id.tr};
        String[] codes = {"bn", "en", "es", "hi", "tr"};
        for (int i = 0; i < cards.length; i++) {
            picker().findViewById(cards[i]).performClick();
            assertEquals(codes[i], prefs.getString("SELECTED_LANGUAGE"));
            // Only with i == 1 is the code en, and only then is the first tab titled Top picks.
            assertEquals(i == 1, tab(Launch.startNext().get(), 0).getText().equals("Top picks"));
            Launch.launch().get().findViewById(R.id.translate).performClick();
        }
        // Resetting first means a null below shows that this launch opened no dialog.
        ShadowDialog.reset();
        prefs.editor.putString("SELECTED_LANGUAGE", "es").commit();
        // A saved es code alone gives the Spanish tab title, with no picker shown.
        assertEquals("Destacados", tab(Launch.launch().get(), 0).getText());
        assertNull(picker());
    }

    @Test
    public void pickerFollowsConfig() throws Exception {
        // With selection off, the first launch shows no picker even though no language is saved.
        AppConfig.languageSelection = false;
        Launch.launch();
        assertNull(picker());
        AppConfig.languageSelection = true;
        AppConfig.hiEnabled = false;
        Launch.launch();
        // A disabled language's card is hidden while the other cards stay visible.
        assertFalse(picker().findViewById(R.id.hi).isShown());
        assertTrue(picker().findViewById(R.id.tr).isShown());
    }

    @Test
    public void closeSavesNothingAndTranslateReopens() throws Exception {
        // Selection is off, so the picker appears only through translate. Closing it must write
        // nothing, and the unset key reads as an empty string.
        AppConfig.languageSelection = false;
        View translate = Launch.launch().get().findViewById(R.id.translate);
        translate.performClick();
        picker().findViewById(R.id.close).performClick();
        assertFalse(picker().isShowing());
        assertEquals("", prefs.getString("SELECTED_LANGUAGE"));
        translate.performClick();
        assertTrue(picker().isShowing());
    }

    /** Opens the video zone and waits for that many rows, or for no result. */
    private ActivityController<? extends Activity> openVideos(int rows) throws Exception {
        ActivityController<? extends Activity> controller = launch();
        controller.get().findViewById(R.id.nav_video).performClick();
        // Idling runs the fragment transaction that the tap scheduled, before the waiting starts.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(controller.get(), rows);
        return controller;
    }

    private static void waitFor(Activity activity, int rows) throws Exception {
        // The HTTP answer arrives on another thread, so this polls up to 200 times, about 5
        // seconds of real sleep. Each round idles 20 ms of looper time to deliver callbacks posted
        // to the main thread. The loop stops early once enough rows are present or the no-result
        // panel shows.
        for (int i = 0; i < 200 && videos(activity).size() < rows && !shown(activity, R.id.no_result); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static VideoFragment fragment(Activity activity) {
        return (VideoFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<VideoItem> videos(Activity activity) {
        // The list includes the placeholder items, just as the row counts below count them.
        return fragment(activity).videos;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static View row(Activity activity, int position) {
        // Only holders currently laid out are found; a position off screen gives null here.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoZoneShowsTitleBannerAndVideosWithAdRows() throws Exception {
        Activity activity = openVideos(10).get();
        assertFalse(shown(activity, R.id.navigation) || shown(activity, R.id.shimmer_view_container));
        assertEquals("Video zone", text(activity.findViewById(R.id.tool), R.id.toolbar));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.BANNER)).getChildCount());
        assertEquals("Morning stretch", text(row(activity, 0), R.id.title));
        assertEquals("+5", text(row(activity, 0), R.id.point));
        assertEquals("Ad", text(row(activity, 3), R.id.title));
        row(activity, 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(4, videos(activity).get(7).type);
        // the ad counter, left at 2, carries over to the next load
        fragment(activity).loadVideos();
        // A second load appends to the same list, taking it from 10 rows to 21.
        waitFor(activity, 21);
        assertEquals(4, videos(activity).get(11).type);
        assertEquals(21, videos(activity).size());
    }

    @Test
    public void emptyAnswerErrorOrNoConnectionShowsNoResult() throws Exception {
        // An empty array, a base URL the server does not serve, and a stopped server each end in
        // the no-result panel.
        Files.writeString(data, "[]");
        assertTrue(shown(openVideos(1).get(), R.id.no_result));
        AppConfig.apiBaseUrl += "missing/";
        assertTrue(shown(openVideos(1).get(), R.id.no_result));
        server.stop(0);
        assertTrue(shown(openVideos(1).get(), R.id.no_result));
    }

    @Test
    public void noNetworkShowsToastAndFetchesNothing() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what isNetworkAvailable treats as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity activity = openVideos(1).get();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.shimmer_view_container));
        assertEquals(0, videos(activity).size());
    }

    private static Activity watch(ActivityController<? extends Activity> controller, int position) throws Exception {
        // Pausing the list stands for leaving it. startNext builds the player from the intent that
        // the tap started.
        row(controller.get(), position).performClick();
        controller.pause();
        return Launch.startNext().get();
    }

    @Test
    public void tappingVideoPlaysItThenCreditsCoinsAndRemovesRow() throws Exception {
        ActivityController<? extends Activity> controller = openVideos(10);
        Activity player = watch(controller, 1);
        Intent intent = player.getIntent();
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals(10, intent.getIntExtra("point", 0));
        View content = ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The player's text is the video id, a line break and the seconds left.
        assertEquals("vid002\n15", ((TextView) content).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isFinishing());
        assertEquals(10, prefs.sharedPreferences.getInt("wallet", 0));
        controller.resume();
        // Ten rows minus the watched one leaves nine, and the next video moves up to position 1.
        assertEquals(9, videos(controller.get()).size());
        assertEquals("Guitar chords", videos(controller.get()).get(1).getTitle());
        // A fresh launch reads the wallet, now 10.
        assertEquals("10", coins(Launch.launch().get()));
    }

    @Test
    public void fewerThanFiveRowsLeftAreFetchedAgain() throws Exception {
        // Three videos give four rows, one of them a placeholder. After one row is watched, fewer
        // than five remain, so resuming fetches again. The list comes back to four rows with a
        // first.
        Files.writeString(data, "[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]");
        ActivityController<? extends Activity> controller = openVideos(4);
        watch(controller, 0);
        controller.resume();
        waitFor(controller.get(), 4);
        assertEquals("a", videos(controller.get()).get(0).getTitle());
        assertEquals(4, videos(controller.get()).size());
    }

    @Test
    public void backButtonAndBackKeyLeaveVideoZone() throws Exception {
        // The toolbar's back button and the Back key must both finish the whole activity.
        Activity activity = openVideos(10).get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(backKeyFinishes(openVideos(10).get()));
    }
}
