package com.atkguruapp.fastincome.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppPrefs;
import app.utils.PlaybackState;

/**
 * Plays a video: with no player to be had here, it shows the video id and counts `timer` seconds
 * down. At zero it adds the video's `point` to the wallet and closes.
 */
public class YTVideoActivity extends AppCompatActivity {

    private TextView text;
    private int secondsLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secondsLeft = getIntent().getIntExtra("timer", 0);
        text = new TextView(this);
        setContentView(text);
        tick();
    }

    private void tick() {
        text.setText(getIntent().getStringExtra("video_id") + "\n" + secondsLeft);
        if (secondsLeft-- > 0) {
            text.postDelayed(this::tick, 1000);
            return;
        }
        AppPrefs prefs = new AppPrefs(this);
        prefs.editor.putInt("wallet", prefs.sharedPreferences.getInt("wallet", 0) + getIntent().getIntExtra("point", 0));
        prefs.editor.commit();
        PlaybackState.isReturning = true;
        finish();
    }
}
