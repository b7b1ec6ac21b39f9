/*
 * The Mine page reuses the TextView that BaseLazyFragment builds, giving it new text and a click
 * action.
 */
package com.solrinor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrinor.activity.mine.AboutActivity;
import com.solrinor.lib.base.BaseLazyFragment;

/**
 * The Mine page; its About row opens AboutActivity.
 */
public class MineFrag extends BaseLazyFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns a TextView, so the cast holds; the new text replaces the class
        // name it showed.
        TextView about = (TextView) super.onCreateView(inflater, container, savedInstanceState);
        about.setText(R.string.mine_about);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names AboutActivity directly, with the hosting activity as context.
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        return about;
    }
}
