package app.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalretec.app.AchieveFragment;
import com.jalretec.app.R;

/**
 * Toggles one task's done flag. Coins are credited when the toggle turns the flag on and taken
 * back when it turns it off.
 */
public final class AchieveToggleListener implements View.OnClickListener {
    public final AchieveFragment fragment;
    public final int taskIndex;

    public AchieveToggleListener(AchieveFragment fragment, int taskIndex) {
        this.fragment = fragment;
        this.taskIndex = taskIndex;
    }

    @Override
    public final void onClick(View v) {
        AchieveFragment frag = this.fragment;
        int idx = this.taskIndex;
        
        String key = "key_task_" + idx;
        
        // 前两项默认为 true
        boolean defaultState = idx < 2;
        // The stored flag is inverted, so tasks 0 and 1 start as done and their first tap clears
        // them.
        boolean isEnabled = !frag.coinStore.getBooleanPref(key, defaultState);
        
        // 保存切换后的状态
        ((SharedPreferences) frag.coinStore.value).edit().putBoolean(key, isEnabled).apply();
        
        frag.updateTaskView(v, isEnabled);
        
        // Credits or takes back on the balance the tab shows, 1280 until one is stored.
        int totalCoins = frag.coinStore.getIntPref("key_coin", 1280) + (isEnabled ? 1 : -1) * frag.taskMinutes[idx];
        ((SharedPreferences) frag.coinStore.value).edit().putInt("key_coin", totalCoins).apply();
        if (isEnabled) {
            Toast.makeText(frag.requireContext(), "目标完成，健康币 +" + frag.taskMinutes[idx], Toast.LENGTH_SHORT).show();
        }
        
        View viewRoot = frag.requireView();
        TextView coinValue = viewRoot.findViewById(R.id.coin_value);
        if (coinValue != null) {
            coinValue.setText(String.valueOf(totalCoins));
        }
    }
}
