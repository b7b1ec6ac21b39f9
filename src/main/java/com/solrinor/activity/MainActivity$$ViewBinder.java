/*
 * Binds MainActivity's three view fields. bind looks up each required id in the source through the
 * ButterKnife finder, casts the two buttons and assigns the third as a plain View. unbind sets all
 * three back to null, so the activity stops holding them.
 */
package com.solrinor.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.solrinor.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.ll_video_demo, "field 'll_video_demo'");
    target.ll_video_demo = view;
  }

  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.btnRegister = null;
    target.ll_video_demo = null;
  }
}
