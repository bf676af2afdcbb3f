package com.gardarix.yonder.feature.viewer.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment without content or behaviour of its own.
 */
public final class EmptyNavigationFragment extends Fragment {
}
