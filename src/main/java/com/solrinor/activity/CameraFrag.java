/*
 * A page of the home pager with no code of its own; it shows its class name.
 */
package com.solrinor.activity;

import com.solrinor.lib.base.BaseLazyFragment;

public class CameraFrag extends BaseLazyFragment {
}
