/*
 * The order matters. The locale is applied before MainActivity starts, so that activity loads its
 * strings in the saved language. finish then takes the launcher off the back stack.
 */
package com.atkguruapp.fastincome.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppPrefs;

import java.util.Locale;

/** The launcher: applies the saved language to the app, then opens MainActivity. */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = new AppPrefs(this).getString("SELECTED_LANGUAGE");
        // An empty value means no language has been saved yet, and the device locale stays.
        if (!language.isEmpty()) {
            // The saved value is a language code such as es, in the form the picker writes.
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources res = getApplicationContext().getResources();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
