/*
 * Binds HomeActivity's pager and tab-bar views to the activity's fields, and clears them again.
 * bind finds each required view by id in source, casts it to the field's type and stores it; the
 * quoted string names the field in the message ButterKnife gives when a view is missing or of
 * another type. unbind sets the same seven fields to null.
 */
package com.solrinor.activity;

import android.view.View;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xvpContainer, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.xvpContainer, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rb_01, "field 'rb_01'");
    target.rb_01 = finder.castView(view, R.id.rb_01, "field 'rb_01'");
    view = finder.findRequiredView(source, R.id.rb_02, "field 'rb_02'");
    target.rb_02 = finder.castView(view, R.id.rb_02, "field 'rb_02'");
    view = finder.findRequiredView(source, R.id.rb_03, "field 'rb_03'");
    target.rb_03 = finder.castView(view, R.id.rb_03, "field 'rb_03'");
    view = finder.findRequiredView(source, R.id.rb_04, "field 'rb_04'");
    target.rb_04 = finder.castView(view, R.id.rb_04, "field 'rb_04'");
    view = finder.findRequiredView(source, R.id.rb_05, "field 'rb_05'");
    target.rb_05 = finder.castView(view, R.id.rb_05, "field 'rb_05'");
    view = finder.findRequiredView(source, R.id.rgTabbar, "field 'rgTabbar'");
    target.rgTabbar = finder.castView(view, R.id.rgTabbar, "field 'rgTabbar'");
  }

  /**
   * The views are released here, so the fields must not be read after unbind until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.rb_01 = null;
    target.rb_02 = null;
    target.rb_03 = null;
    target.rb_04 = null;
    target.rb_05 = null;
    target.rgTabbar = null;
  }
}
