/*
 * Base for the home pager's pages. Unless a subclass overrides onCreateView, a page is a centered
 * TextView that shows its runtime class's simple name, for example "HomeFrag".
 */
package com.solrinor.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the home pager. It shows its name.
 */
public abstract class BaseLazyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(getActivity());
        name.setGravity(Gravity.CENTER);
        name.setText(getClass().getSimpleName());
        return name;
    }
}
