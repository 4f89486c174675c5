package com.atkguruapp.fastincome.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.atkguruapp.fastincome.R;

/** The refer-and-earn screen, opened by the home screen's bonus shortcut: a plain screen with its title. */
public class ReferActivity extends AppCompatActivity {

    protected int title() {
        return R.string.refer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(title());
        setContentView(title);
    }
}
