package com.zentalix.app.ui;

import android.support.v4.app.Fragment;

/**
 * Support-library fragment with no members; it adds nothing to Fragment.
 */
public class HomeViewPageFragment extends Fragment {
}
