/*
 * Lets a user choose a user name and asks the server whether it is free before moving on to set a
 * password. A tap on the register button starts a background thread that builds a signed request
 * and sends it to the security path. That request carries the RSA public key, encrypted with AES
 * under an HMAC-derived key. requestSuccess then chains the name check, whose token reuses the
 * key_time timestamp saved during that first step, so the two requests must run in that order. A
 * free name opens ResetPassActivity for a result, and a RESULT_OK coming back closes this screen.
 */
package com.solrinor.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.solrinor.BaseApplication;
import com.solrinor.activity.R;
import com.solrinor.base.BaseActivity;
import com.solrinor.constants.HttpConstants;
import com.solrinor.constants.SpConstants;
import com.solrinor.lib.eventbus.EventCenter;
import com.solrinor.log.Log;
import com.solrinor.utils.AES;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.HttpRequestHelper;
import com.solrinor.utils.RandomNum;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.ToastAlone;
import com.solrinor.utils.ViewDataUtils;
import com.solrinor.volley.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener and as the RequestListener for both server calls, telling the
 * replies apart by url in requestSuccess.
 */
public class RegisterActivity extends BaseActivity implements RequestListener{
    @Bind(R.id.edUserName)
    EditText edUserName;
    @Bind(R.id.btnRegister)
    Button btnRegister;

    private final String TAG = RegisterActivity.class.getSimpleName();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.register));

        btnRegister.setOnClickListener(this);
        // The button starts unclickable. CustomTextWatcher enables it once the trimmed name is
        // longer than three characters.
        btnRegister.setClickable(false);
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));

        // Both operands are fixed literals, so the outcome never varies. The last else runs,
        // setting the same hint as the first branch.
        if ("uokooer".equals("solrinor")) {
            edUserName.setHint(R.string.login_input_hit_user);
        } else if ("uokooer".equals("netsee")) {
            edUserName.setHint(R.string.login_name_hint);
        } else {
            edUserName.setHint(R.string.login_input_hit_user);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == btnRegister) {
            CustomProgress.openprogress(mContext, getString(R.string.normal_wait));

            // getKey runs on a new thread rather than in the click handler. Its outcome arrives
            // later through requestSuccess or requestFail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getKey();
                }
            }).start();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 获取key
     */
    private void getKey(){
        // If the package lookup fails, cv keeps "???", and that value still goes into the AES key,
        // the token and the cv parameter.
        String cv = "???";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            cv = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {}
        String pv = "2.0";
        String cl = "android";

        // The HMAC input is client type, a fixed word, app version and protocol version joined in
        // that order, e.g. android + solrinor + cv + 2.0. The next line keeps only the first 16
        // characters of the result as the AES key.
        String sha1key = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", cl + "solrinor" + cv + pv);
        String aeskey = sha1key.substring(0, 16);

        // initRSA must run before pubKey is read below. The exponent and modulus are hex-encoded
        // and joined as exp:mod.
        HttpRequestHelper.getInstance().initRSA();
        String modLocalPub;
        String expLocalPub;
        String expPubmodPub;

        try {
            // BigInteger.toByteArray is big-endian two's complement. A modulus whose top bit is
            // set therefore gains a leading zero byte and shows a leading 00, and an exponent of
            // 65537 would give 010001.
            expLocalPub = bytesToHexString(HttpRequestHelper.pubKey.getPublicExponent().toByteArray());
            modLocalPub = bytesToHexString(HttpRequestHelper.pubKey.getModulus().toByteArray());
            expPubmodPub = expLocalPub + ":" + modLocalPub;
            String tm = System.currentTimeMillis() + "";

            // The key parts and the send time are kept in shared preferences. checkName later
            // reads key_time to build its token, so it relies on this step having run first.
            SpUtil.putShareData(SpConstants.expLocalPub, expLocalPub);
            SpUtil.putShareData("modLocalPub", modLocalPub);
            SpUtil.putShareData("key_time", tm);
            Log.i(TAG, "expPubmodPub->" + expPubmodPub);

            String pk = AES.Encrypt(expPubmodPub, aeskey);
            // The token hashes cv, tm, pv and cl in that order, which differs from the order used
            // for the key input above. tm is the same value stored as key_time.
            String sha1Token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", cv + tm + pv + cl);
            String random = RandomNum.genRandomNum(8);

            Map<String, String> params = new HashMap<String, String>();
            params.put("cl", cl);
            params.put("cv", cv);
            params.put("pv", pv);
            params.put("pk", pk);
            params.put("tm", tm);
            params.put("token", sha1Token);

            // The map is flattened to a string and then encoded using an 8-character random value.
            // That value is also prepended, so the body is the random value followed by the
            // encoded text.
            String postParams = HttpRequestHelper.mapToString(params);
            //url --> json --> postParams --> 2key
            postParams = random + new Dec_Enc().Encode(postParams, random);

            String url = HttpConstants.Paths.security;//获取2key
            HttpRequestHelper.getInstance().getKey((Activity)mContext, TAG, url, postParams, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将byte转化为hex
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Masking turns a signed byte into 0..255, e.g. -1 becomes 255, which gives ff. A
            // single hex digit gets a leading zero, e.g. 10 gives a and then 0a, so each byte
            // yields exactly two characters.
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 检查用户名是否已经被注册
     */
    private void checkName(){
        // Reads the time stored by getKey. The token is an HMAC over name, MAC address and that
        // time, concatenated in that order.
        String tm = SpUtil.getShareData("key_time");
        String uid = edUserName.getText().toString();
        String mac = BaseApplication.getInstance().getMac();

        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", uid + mac + tm);

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("token", token);

        // The reply is routed back by the checkName url in requestSuccess.
        HttpRequestHelper.getInstance().httpRequest((Activity)mContext, TAG, params, HttpConstants.Paths.checkName, this);
    }

    @Override
    public void requestSuccess(String url, String json, String status, int code) {
        // A security reply of OK goes straight on to checkName without closing the progress
        // dialog, so one dialog spans both requests. Any other status closes it and shows a
        // network error.
        if (url.equals(HttpConstants.Paths.security)) {
            if (status.equals("OK")) {
                checkName();
            } else {
                CustomProgress.closeprogress();
                ToastAlone.showBigToast((Activity)mContext, getString(R.string.net_error));
            }
        } else if (url.equals(HttpConstants.Paths.checkName)) {
            // Closed for every checkName reply. A status other than OK, REPEAT or ERROR closes the
            // dialog and shows nothing else.
            CustomProgress.closeprogress();

            if (status.equals("OK")) {
                String uid = edUserName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                // Request code 0. onActivityResult finishes this screen if the started activity
                // returns RESULT_OK.
                readyGoForResult(ResetPassActivity.class, 0, bundle);
            } else if (status.equals("REPEAT")) {
                ToastAlone.showBigToast((Activity)mContext, getString(R.string.register_name_already_use));
            } else if (status.equals("ERROR")) {
                ToastAlone.showBigToast((Activity)mContext, getString(R.string.net_error));
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int code, String msg) {
        // Covers both requests. Appending an empty string turns a null msg into the text null.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity)mContext, msg + "");
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK ends this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 用户名输入变化监听器
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText editText = null;

        public CustomTextWatcher(EditText edit) {
            editText = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed length must exceed 3. "abc" or "  abc  " leaves the button off, while
            // "abcd" turns it on.
            if (edUserName.getText().toString().trim().length() > 3) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, false);
            }
        }
    }
}
