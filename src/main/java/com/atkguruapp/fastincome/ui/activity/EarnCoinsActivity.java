package com.atkguruapp.fastincome.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.atkguruapp.fastincome.R;

/** The earn-coins screen, opened by the home screen's coin balance. */
public class EarnCoinsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.earn_coins);
        setContentView(title);
    }
}
