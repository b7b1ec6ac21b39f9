/*
 * Binds the About screen's sixteen views to AboutActivity's fields, and clears them again. bind
 * finds each required view by id in source. Fields that take the found View as it is get no cast;
 * the nine others go through castView to their own type. unbind nulls the same sixteen fields.
 */
package com.solrinor.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.solrinor.activity.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.versionTv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.rlWechat, "field 'rlWechat'");
    // No castView: the field takes the found View as it is.
    target.rlWechat = view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'image_1'");
    target.image_1 = finder.castView(view, R.id.image_1, "field 'image_1'");
    view = finder.findRequiredView(source, R.id.rlWeb, "field 'rlWeb'");
    target.rlWeb = view;
    view = finder.findRequiredView(source, R.id.rlCall, "field 'rlCall'");
    target.rlCall = view;
    view = finder.findRequiredView(source, R.id.rlWeibo, "field 'rlWeibo'");
    target.rlWeibo = view;
    view = finder.findRequiredView(source, R.id.server_LL, "field 'server_LL'");
    target.server_LL = view;
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'tv_copyright'");
    target.tv_copyright = finder.castView(view, R.id.tv_copyright, "field 'tv_copyright'");
    // Each of the two backup groups binds, in order, a row, an image, a label and a value text.
    view = finder.findRequiredView(source, R.id.rl_backup_1, "field 'rl_backup_1'");
    target.rl_backup_1 = view;
    view = finder.findRequiredView(source, R.id.img_backup_1, "field 'img_backup_1'");
    target.img_backup_1 = finder.castView(view, R.id.img_backup_1, "field 'img_backup_1'");
    view = finder.findRequiredView(source, R.id.tv_backup_1, "field 'tv_backup_1'");
    target.tv_backup_1 = finder.castView(view, R.id.tv_backup_1, "field 'tv_backup_1'");
    view = finder.findRequiredView(source, R.id.tv_backup_value_1, "field 'tv_backup_value_1'");
    target.tv_backup_value_1 = finder.castView(view, R.id.tv_backup_value_1, "field 'tv_backup_value_1'");
    view = finder.findRequiredView(source, R.id.rl_backup_2, "field 'rl_backup_2'");
    target.rl_backup_2 = view;
    view = finder.findRequiredView(source, R.id.img_backup_2, "field 'img_backup_2'");
    target.img_backup_2 = finder.castView(view, R.id.img_backup_2, "field 'img_backup_2'");
    view = finder.findRequiredView(source, R.id.tv_backup_2, "field 'tv_backup_2'");
    target.tv_backup_2 = finder.castView(view, R.id.tv_backup_2, "field 'tv_backup_2'");
    view = finder.findRequiredView(source, R.id.tv_backup_value_2, "field 'tv_backup_value_2'");
    target.tv_backup_value_2 = finder.castView(view, R.id.tv_backup_value_2, "field 'tv_backup_value_2'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.versionTv = null;
    target.rlWechat = null;
    target.image_1 = null;
    target.rlWeb = null;
    target.rlCall = null;
    target.rlWeibo = null;
    target.server_LL = null;
    target.tv_copyright = null;
    target.rl_backup_1 = null;
    target.img_backup_1 = null;
    target.tv_backup_1 = null;
    target.tv_backup_value_1 = null;
    target.rl_backup_2 = null;
    target.img_backup_2 = null;
    target.tv_backup_2 = null;
    target.tv_backup_value_2 = null;
  }
}
