/*
 * Builds the home screen. onCreateView inflates the layout, checks that each required view exists,
 * wraps the views in a MainFragmentBinding, and wires a two-tab ViewPager plus buttons that open
 * the refer, earn-coins and splash activities. When AppConfig enables language selection and no
 * language has been stored yet, it opens the picker built by showLanguageDialog. Picking a
 * language goes through setLanguage, which changes the Resources locale, saves the code and
 * restarts at Splash. onResume shows the stored wallet value and needs binding and prefs, which
 * onCreateView sets first.
 */
package app.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.atkguruapp.fastincome.R;
import com.atkguruapp.fastincome.ui.activity.EarnCoinsActivity;
import com.atkguruapp.fastincome.ui.activity.ReferActivity;
import com.atkguruapp.fastincome.ui.activity.Splash;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.adapters.MainPagerAdapter;
import app.config.AppConfig;
import app.databinding.LanguageDialogBinding;
import app.databinding.MainFragmentBinding;
import app.helpers.NetworkUtils;
import app.utils.AppPrefs;
import app.utils.AppUtils;
import app.views.ViewLookup;

import java.util.Locale;

/**
 * bottomSheet and languageChosen are shared between the picker's listeners and the translate
 * button, which uses them to close an earlier picker before opening a new one.
 */
public class MainFragment extends Fragment {

    public final static int DEFAULT_PAGE = 0;
    public AppPrefs prefs;
    /**
     * Holds only the most recent picker, because each showLanguageDialog call replaces it; an
     * older dialog can no longer be reached through this field.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Set true by every picker button, close included, and reset to false by the translate button
     * after it dismisses bottomSheet.
     */
    public boolean languageChosen = false;
    public LanguageDialogBinding languageBinding;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public MainFragmentBinding binding;
    public TabLayout tabLayout;

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // viewGroup only supplies layout parameters.
        View root = getLayoutInflater().inflate(R.layout.fragment_main, viewGroup, false);

        // Every view of the layout has to be present before the binding is built
        int missingId;
        // Each step stores the ID it is about to check in missingId, then breaks out of the block
        // if that view is absent, so the throw after the block names the first missing view. For
        // example, if catviewpager is absent, the appbar and appname checks pass and the break
        // fires with missingId holding catviewpager.
        lookup:
        {
            missingId = R.id.appbar_reward_point_fragment;
            // Views the binding does not keep are only checked for presence, and the cast result
            // is thrown away.
            if ((AppBarLayout) ViewLookup.findChildViewById(R.id.appbar_reward_point_fragment, root) == null) {
                break lookup;
            }
            missingId = R.id.appname;
            if ((TextView) ViewLookup.findChildViewById(R.id.appname, root) == null) {
                break lookup;
            }
            missingId = R.id.catviewpager;
            ViewPager pager = (ViewPager) ViewLookup.findChildViewById(R.id.catviewpager, root);
            if (pager == null) {
                break lookup;
            }
            missingId = R.id.claimbonus;
            LottieAnimationView claimBonus = (LottieAnimationView) ViewLookup.findChildViewById(R.id.claimbonus, root);
            if (claimBonus == null) {
                break lookup;
            }
            missingId = R.id.coins;
            TextView coins = (TextView) ViewLookup.findChildViewById(R.id.coins, root);
            if (coins == null) {
                break lookup;
            }
            missingId = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewLookup.findChildViewById(R.id.collapsing_toolbar, root) == null) {
                break lookup;
            }
            missingId = R.id.icon;
            if ((RoundedImageView) ViewLookup.findChildViewById(R.id.icon, root) == null) {
                break lookup;
            }
            missingId = R.id.img_dollar;
            if ((ImageView) ViewLookup.findChildViewById(R.id.img_dollar, root) == null) {
                break lookup;
            }
            missingId = R.id.layout_coin;
            RelativeLayout coinLayout = (RelativeLayout) ViewLookup.findChildViewById(R.id.layout_coin, root);
            if (coinLayout == null) {
                break lookup;
            }
            // The root cast sits here, so the layout's top element must be a RelativeLayout or a
            // ClassCastException is thrown before the binding exists.
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = R.id.refresh;
            ImageView refresh = (ImageView) ViewLookup.findChildViewById(R.id.refresh, root);
            if (refresh == null) {
                break lookup;
            }
            missingId = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(R.id.tablayout, root);
            if (tabLayout == null) {
                break lookup;
            }
            missingId = R.id.top_layout;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.top_layout, root) == null) {
                break lookup;
            }
            missingId = R.id.translate;
            ImageView translateView = (ImageView) ViewLookup.findChildViewById(R.id.translate, root);
            if (translateView == null) {
                break lookup;
            }
            // Only eight of the looked-up views are stored; the rest were needed only for the
            // presence checks above.
            binding = new MainFragmentBinding(rootLayout, pager, claimBonus, coins,
                    coinLayout, refresh, tabLayout, translateView);

            // prefs must exist before onResume runs, because onResume reads the wallet through it.
            prefs = new AppPrefs(getActivity());
            // Shows the host activity's navigation view again after VideoFragment hides it; the
            // host must contain a view with this ID.
            getActivity().findViewById(R.id.navigation).setVisibility(View.VISIBLE);
            AppUtils.setupWindow(getActivity());
            if (AppConfig.languageSelection) {
                // An empty stored value means no language was saved yet, so the picker opens by
                // itself only until a language is chosen.
                if (prefs.getString("SELECTED_LANGUAGE").equalsIgnoreCase("")) {
                    showLanguageDialog();
                }
            }

            System.out.println("resp___" + prefs.sharedPreferences.getInt("from_refer", 0));
            // A positive from_refer count hides the claim-bonus animation. A missing key reads as
            // 0 and leaves it visible.
            if (prefs.sharedPreferences.getInt("from_refer", 0) > 0) {
                binding.claimBonus.setVisibility(View.GONE);
            }

            binding.claimBonus.setOnClickListener(view -> {
                getActivity().startActivity(new Intent(getActivity(), ReferActivity.class));
            });

            binding.translate.setOnClickListener(view -> {
                // languageChosen is only set by listeners inside the dialog, so bottomSheet is
                // never null here. The old dialog is dismissed before the picker opens again.
                if (languageChosen) {
                    bottomSheet.dismiss();
                    languageChosen = false;
                }
                showLanguageDialog();
            });

            // These fields point at the same views as the binding, so either handle can be used.
            viewPager = binding.pager;
            this.tabLayout = binding.tabLayout;
            pagerAdapter = new MainPagerAdapter(getChildFragmentManager());

            // The add order fixes the page order, with index 0 as MainTabFragment and index 1 as
            // VideoTabFragment, and the tab titles set below assume it.
            pagerAdapter.addFragment(new MainTabFragment());
            pagerAdapter.addFragment(new VideoTabFragment());

            viewPager.setAdapter(pagerAdapter);
            // With only two pages, a limit of 1 keeps the neighbouring page created, so both tab
            // fragments stay alive while the user switches.
            viewPager.setOffscreenPageLimit(1);
            // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
            // exist only because two pages were added. The texts set next replace the adapter's
            // page titles.
            this.tabLayout.setupWithViewPager(viewPager);
            this.tabLayout.getTabAt(0).setText(getString(R.string.Top_picks));
            this.tabLayout.getTabAt(1).setText(getString(R.string.play_zone));

            // The root has to be focusable and focused to receive key events; without this the
            // back-key listener below never fires.
            binding.root.setFocusableInTouchMode(true);
            binding.root.requestFocus();
            binding.root.setOnKeyListener((v, keyCode, event) -> {
                // Acting only on ACTION_UP handles each back press once instead of on both down
                // and up. finishAffinity closes this activity and those below it in its task, so
                // back on the home screen leaves the app.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    assert getActivity() != null;
                    getActivity().finishAffinity();
                    return true;
                }
                return false;
            });

            binding.refresh.setOnClickListener(v -> {
                // Relaunches Splash without finishing the current activity.
                startActivity(new Intent(getActivity(), Splash.class));
            });

            binding.coinLayout.setOnClickListener(v -> {
                getActivity().startActivity(new Intent(getActivity(), EarnCoinsActivity.class));
            });

            return binding.root;
        }
        // Reached only through a break. getResourceName turns the recorded numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs on every return to this screen, so coins earned in other activities show up. A missing
     * wallet value shows 0.
     */
    @Override
    public final void onResume() {
        // Updates the text before calling super; this needs onCreateView to have completed without
        // throwing.
        binding.coins.setText(NetworkUtils.formatNumber(prefs.sharedPreferences.getInt("wallet", 0)));
        super.onResume();
    }

    /**
     * Each call creates a new bottom sheet and inflates a new picker. It checks the picker's
     * views, shows the dialog, hides the language cards that AppConfig turns off, and wires each
     * card to setLanguage with its language code.
     */
    public final void showLanguageDialog() {
        bottomSheet = new BottomSheetDialog(getActivity());
        // The inflate has no parent because the view is placed into the dialog afterwards by
        // setContentView.
        View languageView = getLayoutInflater().inflate(R.layout.layout_language, null, false);

        // Every view of the layout has to be present before the binding is built
        int missingId;
        // Uses the same missingId scheme as onCreateView, so a missing picker view is reported by
        // name.
        lookup:
        {
            missingId = R.id.LinearLayout;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.LinearLayout, languageView) == null) {
                break lookup;
            }
            missingId = R.id.ben;
            CardView ben = (CardView) ViewLookup.findChildViewById(R.id.ben, languageView);
            if (ben == null) {
                break lookup;
            }
            missingId = R.id.close;
            AppCompatButton close = (AppCompatButton) ViewLookup.findChildViewById(R.id.close, languageView);
            if (close == null) {
                break lookup;
            }
            missingId = R.id.en;
            CardView en = (CardView) ViewLookup.findChildViewById(R.id.en, languageView);
            if (en == null) {
                break lookup;
            }
            missingId = R.id.es;
            CardView es = (CardView) ViewLookup.findChildViewById(R.id.es, languageView);
            if (es == null) {
                break lookup;
            }
            missingId = R.id.hi;
            CardView hi = (CardView) ViewLookup.findChildViewById(R.id.hi, languageView);
            if (hi == null) {
                break lookup;
            }
            missingId = R.id.image_view_login;
            if ((ImageView) ViewLookup.findChildViewById(R.id.image_view_login, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tr;
            CardView tr = (CardView) ViewLookup.findChildViewById(R.id.tr, languageView);
            if (tr == null) {
                break lookup;
            }
            missingId = R.id.tvName;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvName, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvName1;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvName1, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvName2;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvName2, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvName4;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvName4, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvName6;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvName6, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvdesc;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvdesc, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvdesc1;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvdesc1, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvdesc2;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvdesc2, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvdesc4;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvdesc4, languageView) == null) {
                break lookup;
            }
            missingId = R.id.tvdesc6;
            if ((TextView) ViewLookup.findChildViewById(R.id.tvdesc6, languageView) == null) {
                break lookup;
            }
            missingId = R.id.v8;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.v8, languageView) == null) {
                break lookup;
            }
            missingId = R.id.view;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.view, languageView) == null) {
                break lookup;
            }
            missingId = R.id.view1;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.view1, languageView) == null) {
                break lookup;
            }
            missingId = R.id.view2;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.view2, languageView) == null) {
                break lookup;
            }
            missingId = R.id.view4;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.view4, languageView) == null) {
                break lookup;
            }
            missingId = R.id.view6;
            if ((RelativeLayout) ViewLookup.findChildViewById(R.id.view6, languageView) == null) {
                break lookup;
            }
            // The picker layout's top element must be a LinearLayout, or this cast throws before
            // the binding is built.
            LinearLayout languageRoot = (LinearLayout) languageView;
            languageBinding = new LanguageDialogBinding(languageRoot, ben, close, en, es, hi, tr);
            // The window background is set after setContentView, and the dialog is shown before
            // the disabled cards are hidden.
            bottomSheet.setContentView(languageRoot);
            bottomSheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
            bottomSheet.show();
            // Each AppConfig flag controls exactly one card, so turning all of them off leaves
            // only the close button.
            if (!AppConfig.benEnabled) {
                languageBinding.ben.setVisibility(View.GONE);
            }
            if (!AppConfig.enEnabled) {
                languageBinding.en.setVisibility(View.GONE);
            }
            if (!AppConfig.esEnabled) {
                languageBinding.es.setVisibility(View.GONE);
            }
            if (!AppConfig.hiEnabled) {
                languageBinding.hi.setVisibility(View.GONE);
            }
            if (!AppConfig.trEnabled) {
                languageBinding.tr.setVisibility(View.GONE);
            }

            // Each card sets languageChosen before calling setLanguage. The dialog itself is not
            // dismissed here, so a later translate tap is what closes it.
            languageBinding.ben.setOnClickListener(v -> {
                languageChosen = true;
                setLanguage("bn");
            });

            languageBinding.en.setOnClickListener(v -> {
                languageChosen = true;
                setLanguage("en");
            });

            languageBinding.hi.setOnClickListener(v -> {
                languageChosen = true;
                setLanguage("hi");
            });

            languageBinding.tr.setOnClickListener(v -> {
                languageChosen = true;
                setLanguage("tr");
            });

            languageBinding.es.setOnClickListener(v -> {
                languageChosen = true;
                setLanguage("es");
            });

            // Closing saves no language.
            languageBinding.close.setOnClickListener(v -> {
                // Close also sets languageChosen, so the next translate tap calls dismiss again on
                // a dialog that is already dismissed before opening a new one.
                languageChosen = true;
                bottomSheet.dismiss();
            });
            return;
        }
        // Same reporting as in onCreateView, resolved against the picker's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(languageView.getResources().getResourceName(missingId)));
    }

    /**
     * Puts the language code into the Resources configuration, saves it under SELECTED_LANGUAGE,
     * which the first-run check in onCreateView reads, and starts Splash so screens are rebuilt.
     * For example, setLanguage("hi") sets Locale("hi"), stores "hi", and later launches no longer
     * open the picker on their own.
     */
    public final void setLanguage(String language) {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics disp = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // conf is the configuration taken from these Resources; it takes effect only once passed
        // to updateConfiguration together with the display metrics.
        conf.locale = myLocale;
        res.updateConfiguration(conf, disp);
        SharedPreferences.Editor editor = prefs.editor;
        editor.putString("SELECTED_LANGUAGE", language);
        // commit writes synchronously, so the saved language is in place before Splash starts and
        // reads it.
        editor.commit();
        startActivity(new Intent(getActivity(), Splash.class));
    }

}
