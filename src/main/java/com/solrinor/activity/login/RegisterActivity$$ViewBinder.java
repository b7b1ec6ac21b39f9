/*
 * Connects RegisterActivity's two view fields to its layout. bind looks up each required view by
 * id and casts it into the target's field, and unbind sets both fields back to null, undoing bind.
 */
package com.solrinor.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solrinor.activity.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error that findRequiredView raises when the id is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.edUserName, "field 'edUserName'");
    target.edUserName = finder.castView(view, R.id.edUserName, "field 'edUserName'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
  }

  @Override public void unbind(T target) {
    target.edUserName = null;
    target.btnRegister = null;
  }
}
