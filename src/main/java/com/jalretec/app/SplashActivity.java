/*
 * Shows the splash layout and, after 1500 ms on the main looper, starts MainActivity once and
 * finishes itself. Before that, onCreate compares the stored training day with today's date and,
 * on a new day, clears the daily training count and the four task flags in one preference edit.
 * onDestroy removes the pending callback, so leaving early does not launch the main screen.
 */
package com.jalretec.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.listener.CompatHolder;

import java.util.Calendar;

/**
 * 开屏闪屏页
 *
 * 停留约 1.5 秒后自动跳转到 MainActivity。
 */
public class SplashActivity extends FragmentActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean navigated = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 日期变更时重置每日训练状态
        Calendar cal = Calendar.getInstance();
        // Packs the date as year*10000 + month*100 + day; Calendar.MONTH counts from 0, hence the
        // +1.
        long todayDate = cal.get(Calendar.YEAR) * 10000L + (cal.get(Calendar.MONTH) + 1) * 100L + cal.get(Calendar.DATE);
        CompatHolder initPrefs = CompatHolder.getInstance(this);
        long lastTrainDay = ((SharedPreferences) initPrefs.value).getLong("key_last_train_day", 0L);
        // The 0L default never equals a packed date, so the first run also resets the daily keys.
        if (lastTrainDay != todayDate) {
            // 新的一天：重置训练状态和任务完成状态
            ((SharedPreferences) initPrefs.value).edit()
                    .putLong("key_last_train_day", todayDate)
                    .putInt("key_today_train", 0)
                    .putLong("key_task_day", todayDate)
                    .remove("key_task_0")
                    .remove("key_task_1")
                    .remove("key_task_2")
                    .remove("key_task_3")
                    .apply();
        }

        // 1.5 秒后跳转到 MainActivity
        handler.postDelayed(() -> goToMain(), 1500);
    }

    private void goToMain() {
        // The navigated flag keeps MainActivity from being started twice.
        if (navigated) return;
        navigated = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending goToMain if the activity ends before 1500 ms have passed.
        handler.removeCallbacksAndMessages(null);
    }
}
