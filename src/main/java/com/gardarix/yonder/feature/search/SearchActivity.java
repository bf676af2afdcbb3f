package com.gardarix.yonder.feature.search;

import android.os.Bundle;

import com.gardarix.yonder.navigation.BaseActivity;

/**
 * Screen whose entire content is the activity_search layout.
 */
public final class SearchActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base setup must run before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
