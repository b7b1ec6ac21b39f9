/*
 * Entry screen offering login, registration and a demo link. initViewsAndEvents wires the click
 * listeners and either shows the buttons at once, when the isStartUp extra is true, or posts
 * message 0 two seconds later. The handler then calls getUserInfo: if the first stored account is
 * marked remembered, it goes straight to LoginActivity and closes this screen, otherwise it shows
 * the buttons. getUserInfo merges credentials from two stores, decrypting the older one, and
 * parses them into accounts.
 */
package com.solrinor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.solrinor.activity.login.LoginActivity;
import com.solrinor.activity.login.RegisterActivity;
import com.solrinor.base.BaseActivity;
import com.solrinor.bean.UserAccountInfoBean;
import com.solrinor.lib.base.BaseAppManager;
import com.solrinor.lib.eventbus.EventCenter;
import com.solrinor.utils.AESEncryptor;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Read from the extras in getBundleExtras; true skips the delayed credential check.
     */
    private boolean isStartUp = false;

    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.btnRegister)
    Button btnRegister;
    @Bind(R.id.ll_video_demo)
    View ll_video_demo;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {//如果有用户信息，直接登入
                    if (getUserInfo()) {
                        readyGo(LoginActivity.class);
                        finish();
                    }else{
                        btnLogin.setVisibility(View.VISIBLE);
                        btnRegister.setVisibility(View.VISIBLE);
                        if ("uokooer".equals("solrinor")) {
                            ll_video_demo.setVisibility(View.VISIBLE);
                        } else if ("uokooer".equals("netsee")) {
                            ll_video_demo.setVisibility(View.GONE);
                        } else {
                            ll_video_demo.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives false, which leads to the delayed credential check.
        isStartUp = extras.getBoolean("isStartUp");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        ll_video_demo.setOnClickListener(this);
        if (isStartUp) {
            btnLogin.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.VISIBLE);
            if ("uokooer".equals("solrinor")) {
                ll_video_demo.setVisibility(View.VISIBLE);
            } else if ("uokooer".equals("netsee")) {
                ll_video_demo.setVisibility(View.GONE);
            } else {
                ll_video_demo.setVisibility(View.GONE);
            }
        } else {
            // Defers the credential check by 2000 ms to message 0 in the handler.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        if ("uokooer".equals("solrinor")) {
            btnLogin.setBackgroundResource(R.drawable.selector_home_button);
            btnRegister.setBackgroundResource(R.drawable.selector_home_button);
        } else if ("uokooer".equals("netsee")) {
            btnLogin.setBackgroundResource(R.drawable.selector_home_button);
            btnRegister.setBackgroundResource(R.drawable.selector_home_button_netsee);
            btnRegister.setTextColor(getResources().getColor(R.color.color_FD7922));
            ll_video_demo.setVisibility(View.GONE);
        } else {
            btnLogin.setBackgroundResource(R.drawable.selector_home_button);
            btnRegister.setBackgroundResource(R.drawable.selector_home_button);
            ll_video_demo.setVisibility(View.GONE);
        }

        // The country code of the current locale is compared case-insensitively with CN, TW and HK
        // to choose ConfigInfo.pcode.
        String country = getResources().getConfiguration().locale.getCountry();

        if ("uokooer".equals("solrinor")) {
            if (country.equalsIgnoreCase("CN") || country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
                ConfigInfo.pcode = "solrinor";
            } else {
                ConfigInfo.pcode = "itken";
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Login closes this screen. Register calls BaseAppManager clear first and leaves this
        // screen running. The demo view opens DemoActivity.
        if (v == btnLogin) {
            readyGo(LoginActivity.class);
            finish();
        }

        if (v == btnRegister) {
            BaseAppManager.getInstance().clear();
            readyGo(RegisterActivity.class);
        }

        if (v == ll_video_demo) {
            readyGo(DemoActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加Activity到堆栈
        BaseAppManager.getInstance().removeActivity(this);
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private boolean getUserInfo() {
        // The newer store is read through SpUtil; the older store is a private preferences file of
        // the same name whose value is AES-encrypted.
        String userinfos = SpUtil.getShareData("userName_userpass");

        SharedPreferences sp = getSharedPreferences("userName_userpass", Context.MODE_PRIVATE);
        String userinfos_old = sp.getString("userName_userpass", "");
        userinfos_old = userinfos_old.trim();
        // Decryption is skipped for an empty value; if it throws, the stack trace is printed and
        // the value stays as read.
        if (!"".equals(userinfos_old)) {
            try {
                userinfos_old = AESEncryptor.decrypt("AES_KEY_PLACEHOLDER", userinfos_old);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-empty old value is appended after a comma, or used alone if the new value is
        // empty; e.g. "a/1/true" and "b/2/false" give "a/1/true,b/2/false".
        if (userinfos != null && userinfos_old != null && !userinfos_old.equals("")) {
            if (!userinfos.equals("")) {
                userinfos += "," + userinfos_old;
            } else {
                userinfos = userinfos_old;
            }
        }

        List<UserAccountInfoBean> li = new ArrayList<UserAccountInfoBean>();
        boolean remembered = false;
        if (userinfos == "" || userinfos == null) {
            remembered = false;
        } else {
            /*
             * 解析缓存的用户信息
			 * 多个用户以","分隔，用户名、密码与备选项以"/"分隔
			 * 重名则不加入list
			 */
            usernames = new ArrayList<String>();
            // Each entry must split on "/" into at least three parts (name, password, remember
            // flag), or indexing user[1] or user[2] throws. Boolean.parseBoolean makes anything
            // but "true", in any case, false. An entry whose name was already seen is dropped, so
            // the first occurrence wins.
            if (userinfos.contains(",")) {
                String[] users = userinfos.split(",");
                for (String userInfo : users) {
                    UserAccountInfoBean u = new UserAccountInfoBean();
                    String[] user = userInfo.split("/");
                    u.name = user[0];
                    u.pwd = user[1];
                    u.isRemember = Boolean.parseBoolean(user[2]);
                    if (!usernames.contains(u.name)) {
                        usernames.add(user[0]);
                        li.add(u);
                    }
                }
            } else {
                // A single entry without "/" is not parsed, which leaves the list empty and the
                // result false.
                if (userinfos.contains("/")) {
                    UserAccountInfoBean u = new UserAccountInfoBean();
                    String[] user = userinfos.split("/");
                    u.name = user[0];
                    u.pwd = user[1];
                    u.isRemember = Boolean.parseBoolean(user[2]);
                    if (!usernames.contains(u.name)) {
                        usernames.add(user[0]);
                        li.add(u);
                    }
                }
            }
            // Only the first parsed account's isRemember() decides the result.
            if (li.size() == 0) {
                remembered = false;
            } else {
                remembered = li.get(0).isRemember();
            }
        }
        return remembered;
    }

    /**
     * Names seen during parsing, used to drop duplicate accounts; getUserInfo replaces it with a
     * new list on each non-empty parse.
     */
    private ArrayList<String> usernames = new ArrayList<String>();
}
