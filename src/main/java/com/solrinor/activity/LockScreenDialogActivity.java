/*
 * Shows incoming notices as a list over the lock screen and turns the screen on for them. onCreate
 * builds the list from the launching intent's title and content extras and sets the window flags.
 * Later intents reach onNewIntent, which appends to the same list and, if the screen is off, holds
 * a bright wake lock that the handler releases after ten seconds. Tapping a row dismisses the
 * keyguard, launches the app's MainActivity with an isAlarm flag and closes this screen; the
 * delete button only closes it.
 */
package com.solrinor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinor.utils.ConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockScreenDialogActivity extends Activity {
    private final String TAG = LockScreenDialogActivity.class.getSimpleName();

    // 消息列表适配器
    private NoticeInfoAdapter adapter;

    private ImageButton delete_imgbtn;
    private ListView notice_listview;

    // 存储推送消息的列表数据
    private static List<Map<String, Object>> listMap;

    private Context context;

    /**
     * Screen wake lock taken in onNewIntent; null until the first notice arrives while the screen
     * is off.
     */
    private PowerManager.WakeLock wl;

    /**
     * Message 0 is the delayed wake-lock release posted from onNewIntent; it is ignored while no
     * lock exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (wl != null)
                        wl.release();
                    break;
            }
        }
    };

    private Window win;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_dialog);
        context = this;

        Bundle bundle = getIntent().getExtras();
        initView();
        initData(bundle);
        initEvent();
        // These flags let the window appear over the keyguard and switch the display on when it is
        // shown.
        win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    private void initView() {
        notice_listview = findViewById(R.id.notice_listview);
        delete_imgbtn = findViewById(R.id.delete_imgbtn);
    }

    private void initEvent() {
        // 关闭图片按钮
        delete_imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ListView的点击监听
        notice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Asks the system to drop the keyguard so the launched app is reachable without
                // unlocking first.
                win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

                // Targets MainActivity inside the package name returned by ConfigInfo, and sets
                // isAlarm to true in the extras.
                ComponentName componentName = new ComponentName(ConfigInfo.packageName(context),
                        ConfigInfo.packageName(context) + ".MainActivity");

                Intent intent = new Intent();

                intent.setAction("android.intent.category.LAUNCHER");

                intent.setComponent(componentName);

                Bundle bundle = new Bundle();

                bundle.putBoolean("isAlarm", true);

                intent.putExtras(bundle);

                // NEW_TASK runs the target in its own task, and RESET_TASK_IF_NEEDED resets that
                // task when it is brought to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                startActivity(intent);

                finish();
            }
        });
    }

    /**
     * Precondition: the launching intent carries extras, or getString is called on null here.
     * Title and content must also be non-null, since getView calls toString on them.
     */
    private void initData(Bundle bundle) {
        listMap = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();

        String title = bundle.getString("title");
        String content = bundle.getString("content");

        Time t = new Time();
        t.setToNow();
        // Zero-pads hour and minute into HH:mm; 9 h 5 min gives "09:05" and 14 h 30 min gives
        // "14:30".
        String time = (t.hour < 10 ?

                "0" + t.hour : "" + t.hour) + ":";

        time += t.minute < 10 ?

                "0" + t.minute : "" + t.minute;

        map.put("title", title);
        map.put("content", content);
        map.put("time", time);

        listMap.add(map);

        adapter = new NoticeInfoAdapter(context, listMap, R.layout.alarm_notice_layout);

        notice_listview.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new notice is appended and the list scrolls to its last row, so the newest notice
        // stays in view. The extras preconditions of initData apply here too.
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String content = bundle.getString("content");

        if (listMap != null) {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("title", title);
            map.put("content", content);

            Time t = new Time();
            t.setToNow();
            String time = (t.hour < 10 ?

                    "0" + t.hour : "" + t.hour) + ":";
            time += t.minute < 10 ?

                    "0" + t.minute : "" + t.minute;

            map.put("time", time);

            listMap.add(map);

            adapter.notifyDataSetChanged();

            notice_listview.setSelection(adapter.getCount() - 1);
        }

        PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);

        boolean isScreenOn = powerMgr.isScreenOn();

        // Wakes the screen only if it is off, and keeps it bright for 10 seconds. Any pending
        // message 0 is removed first, so the release is timed from the latest notice; a lock still
        // held from an earlier notice is released before it is replaced.
        if (!isScreenOn) {
            if (wl != null && wl.isHeld())
                wl.release();
            wl = powerMgr.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    }

    /**
     * Binds each map's title, content and time to one row of the given layout. Rows are reused
     * through a ViewHolder kept in the view tag.
     */
    public class NoticeInfoAdapter extends BaseAdapter {

        private List<? extends Map<String, ?>> mData;

        private int mResource;

        protected LayoutInflater mInflater;

        private Context context;

        int div = 0;

        public NoticeInfoAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
            this.mData = data;
            this.mResource = resource;
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return mData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Only rows inflated after this call use the new layout; recycled rows keep the layout and
         * holder they were built with.
         */
        public void setLayoutResource(int mResource) {
            this.mResource = mResource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A fresh row is inflated and its views are looked up once; a recycled row reuses the
            // holder from its tag and skips findViewById.
            if (convertView == null) {

                // With a null parent, the layout root's own layout params are not applied.
                convertView = mInflater.inflate(mResource, null);

                holder = new ViewHolder();

                holder.mImageView = convertView.findViewById(R.id.mLogoImageView);

                holder.mTitleView = convertView.findViewById(R.id.mTitleView);

                holder.mContentView = convertView.findViewById(R.id.mContentView);

                holder.mTimeView = convertView.findViewById(R.id.mTimeView);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            String title = mData.get(position).get("title").toString();

            String content = mData.get(position).get("content").toString();

            String time = mData.get(position).get("time").toString();

            holder.mTitleView.setText(title);

            holder.mContentView.setText(content);

            holder.mTimeView.setText(time);

            return convertView;
        }

        public class ViewHolder {

            private ImageView mImageView;

            private TextView mTitleView;

            private TextView mContentView;

            private TextView mTimeView;

        }
    }
}
