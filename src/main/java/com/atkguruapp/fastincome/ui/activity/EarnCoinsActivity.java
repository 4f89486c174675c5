package com.atkguruapp.fastincome.ui.activity;

import com.atkguruapp.fastincome.R;

/** The earn-coins screen, opened by the home screen's coin balance. */
public class EarnCoinsActivity extends ReferActivity {

    @Override
    protected int title() {
        return R.string.earn_coins;
    }
}
