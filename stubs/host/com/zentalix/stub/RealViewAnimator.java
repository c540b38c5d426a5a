/*
 * Part of the host: Robolectric's own ViewAnimator shadow keeps the shown child apart from the
 * real field that addView and removeViewAt read, so a ViewFlipper there does not act as on a
 * device. This shadow replaces it (robolectric.properties) and shadows nothing, so the real
 * ViewAnimator code runs.
 */
package com.zentalix.stub;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
