/*
 * Shows the about screen with the installed version name and contact rows, some of which open a
 * web page or the phone dialer. initViewsAndEvents reads the version and adds click listeners to
 * the web, call and weibo rows. It then picks which rows to show by a fixed string comparison.
 * onClick routes each tap by the row view passed in. Web and weibo taps open WebViewActivity with
 * a title and url in its bundle, and a call tap asks for confirmation in a dialog before opening
 * the dialer.
 */
package com.solrinor.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solrinor.activity.R;
import com.solrinor.activity.WebViewActivity;
import com.solrinor.base.BaseActivity;
import com.solrinor.lib.eventbus.EventCenter;
import com.solrinor.utils.MyDialog;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.versionTv)
    TextView versionTv;

    @Bind(R.id.rlWechat)
    View rlWechat;
    @Bind(R.id.image_1)
    ImageView image_1;

    @Bind(R.id.rlWeb)
    View rlWeb;

    @Bind(R.id.rlCall)
    View rlCall;

    @Bind(R.id.rlWeibo)
    View rlWeibo;

    @Bind(R.id.server_LL)
    View server_LL;
    @Bind(R.id.tv_copyright)
    TextView tv_copyright;

    /**
     * Two spare rows, each made of a row, icon, label and value view. Their content is set in
     * initViewsAndEvents.
     */
    @Bind(R.id.rl_backup_1)
    View rl_backup_1;
    @Bind(R.id.img_backup_1)
    ImageView img_backup_1;
    @Bind(R.id.tv_backup_1)
    TextView tv_backup_1;
    @Bind(R.id.tv_backup_value_1)
    TextView tv_backup_value_1;

    @Bind(R.id.rl_backup_2)
    View rl_backup_2;
    @Bind(R.id.img_backup_2)
    ImageView img_backup_2;
    @Bind(R.id.tv_backup_2)
    TextView tv_backup_2;
    @Bind(R.id.tv_backup_value_2)
    TextView tv_backup_value_2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.mine_about);

        String cv;
        // If the package name cannot be found, the version shows as V???. Otherwise, e.g.,
        // versionName 1.2 shows as V1.2.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            cv = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            cv="???";
        }

        versionTv.setText("V" + cv);
        // Only these three rows are given listeners in this class. rlWechat and the backup rows
        // are not.
        rlWeb.setOnClickListener(this);
        rlCall.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);

        // Both operands are literals, so the choice never varies: the first test is false and the
        // second is true. That branch hides the wechat, weibo and call rows, so their listeners
        // above receive no taps while the rows are GONE. It also fills the two backup rows with
        // the skype and mail icon, label and value.
        if ("uokooer".equals("solrinor")) {
            server_LL.setVisibility(View.VISIBLE);
            tv_copyright.setVisibility(View.VISIBLE);
            rl_backup_1.setVisibility(View.GONE);
            rl_backup_2.setVisibility(View.GONE);
        } else if ("uokooer".equals("uokooer")) {
            server_LL.setVisibility(View.VISIBLE);
            tv_copyright.setVisibility(View.VISIBLE);
            rlWechat.setVisibility(View.GONE);
            rlWeibo.setVisibility(View.GONE);
            rlCall.setVisibility(View.GONE);
            rl_backup_1.setVisibility(View.VISIBLE);
            rl_backup_2.setVisibility(View.VISIBLE);
            img_backup_1.setImageResource(R.mipmap.skype);
            tv_backup_1.setText(R.string.about_tv_backup_1);
            tv_backup_value_1.setText(R.string.about_tv_backup_value_1);
            img_backup_2.setImageResource(R.mipmap.mail);
            tv_backup_2.setText(R.string.mail);
            tv_backup_value_2.setText(R.string.mail_value);
        } else {
            server_LL.setVisibility(View.GONE);
            tv_copyright.setVisibility(View.GONE);
            rl_backup_1.setVisibility(View.GONE);
            rl_backup_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // These are separate ifs, but v is a single view, so at most one of them matches.
        if (rlWeb == v) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.web));
            bundle.putString("url", "http://" + getString(R.string.web_value));
            readyGo(WebViewActivity.class, bundle);
        }

        if (v == rlWeibo) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.weibo));
            bundle.putString("url", getString(R.string.weibo_url));
            readyGo(WebViewActivity.class, bundle);
        }

        if (rlCall == v) {
            String des = getString(R.string.call) + "：" + getString(R.string.call_value);
            // Only the right button acts. dismiss and the left button do nothing.
            MyDialog.dialog2BtnNoClose(mContext, des, getString(R.string.cancel),
                    getString(R.string.to_call), new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick() {
                            String number = getString(R.string.call_value);
                            Intent callIntent = new Intent();
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user, so it needs no call permission.
                            callIntent.setAction(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }
                    });
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {}

    @Override
    protected void getBundleExtras(Bundle bundle) {}

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
