/*
 * Declares an empty support-library fragment with no behaviour of its own.
 */
package com.zentalix.app.ui;

import android.support.v4.app.Fragment;

public class HomeViewPageFragment extends Fragment {
}
