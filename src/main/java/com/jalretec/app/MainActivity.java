/*
 * Hosts five tab fragments in one container and switches between them by hiding the visible one
 * and showing the chosen one, so none is ever replaced or recreated by a tab change. On a first
 * start createFragments adds all five under string tags with only home visible. After recreation
 * onCreate finds them again by those tags and shows home. The bottom-bar listener, createFragments
 * and onBackPressed share currentFragment and selectedNavId, which must keep matching the fragment
 * on screen. Back from any other tab selects home through the bar; from home it needs two presses
 * less than 2000 ms apart.
 */
package com.jalretec.app;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 智脊 App 主界面
 *
 * 返回键双击退出：
 * - 第一次按返回键：显示提示"再按一次退出智脊"
 * - 2秒内再按一次：退出应用
 * - 超过2秒再按：重新计时，不退出
 */
public class MainActivity extends FragmentActivity {

    /**
     * One fragment per tab, set either by createFragments or by the tag lookup in onCreate; the
     * bar listener picks among these fields.
     */
    public HomeFragment homeFragment;
    public DataFragment dataFragment;
    public TrainFragment trainFragment;
    public AchieveFragment achieveFragment;
    public ProfileFragment profileFragment;
    /**
     * The fragment now shown; the bar listener hides it before showing the next one.
     */
    public Fragment currentFragment;
    public BottomNavigationView bottomNav;

    /**
     * Starts at nav_home to match home being shown after every start; the bar listener and
     * onBackPressed both compare against it.
     */
    public int selectedNavId = R.id.nav_home;

    /** 上次按返回键的时间（毫秒） */
    public long lastBackPressTime = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.bottom_nav);
        // Home is current after every start, so the bar keeps no saved tab of its own.
        bottomNav.setSaveEnabled(false);

        // A null bundle means a first creation. Otherwise the fragment manager has restored the
        // earlier fragments into the container, so building new ones would stack a second set on
        // top.
        if (savedInstanceState == null) {
            createFragments();
        } else {
            FragmentController fragments = mFragments;
            homeFragment      = (HomeFragment) fragments.getSupportFragmentManager().findFragmentByTag("home");
            dataFragment      = (DataFragment) fragments.getSupportFragmentManager().findFragmentByTag("data");
            trainFragment     = (TrainFragment) fragments.getSupportFragmentManager().findFragmentByTag("train");
            achieveFragment   = (AchieveFragment) fragments.getSupportFragmentManager().findFragmentByTag("achieve");
            profileFragment   = (ProfileFragment) fragments.getSupportFragmentManager().findFragmentByTag("profile");
            // No fragment came back under the "home" tag, so a full new set is built as on a first
            // start.
            if (homeFragment == null) {
                createFragments();
            } else {
                FragmentManager fm = fragments.getSupportFragmentManager();
                BackStackRecord ft  = new BackStackRecord(fm);
                // 将非当前页面的 Fragment 全部 hide
                Fragment[] all = {homeFragment, dataFragment, trainFragment, achieveFragment, profileFragment};

                for (Fragment f : all) {
                    // currentFragment is still null in a new instance at this point, so home can
                    // be hidden here too; the show on home later in the same transaction makes it
                    // visible again.
                    if (f != null && f != currentFragment && f.isAdded() && !f.mHidden) {
                        // 仅隐藏已附加到窗口且可见的视图
                        if (f.mView != null && f.mView.getWindowToken() != null && f.mView.getVisibility() == android.view.View.VISIBLE) {
                            ft.hide(f);
                        }
                    }
                }

                // The restored screen always opens on home, which matches selectedNavId's initial
                // value and the bar not saving its own selection.
                currentFragment = homeFragment;
                ft.show(homeFragment);
                ft.commitInternal(false);
            }
        }

        bottomNav.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Returning true keeps the item selected; picking the tab already shown changes
            // nothing.
            if (id == selectedNavId) return true;

            // 根据所选 Tab 找到要显示的 Fragment
            Fragment targetFragment = null;
            if (id == R.id.nav_home)          targetFragment = homeFragment;
            else if (id == R.id.nav_data)     targetFragment = dataFragment;
            else if (id == R.id.nav_train)    targetFragment = trainFragment;
            else if (id == R.id.nav_achieve)  targetFragment = achieveFragment;
            else if (id == R.id.nav_profile)  targetFragment = profileFragment;
            else return true;

            // A tab whose fragment was not found after recreation gives null here, and nothing is
            // switched.
            if (targetFragment != null && targetFragment != currentFragment) {
                FragmentManager fm = mFragments.getSupportFragmentManager();
                BackStackRecord ft = new BackStackRecord(fm);
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(targetFragment);
                ft.commitInternal(false);
                currentFragment = targetFragment;
                // selectedNavId changes only after a real switch, so onBackPressed sees the tab
                // actually on screen.
                selectedNavId = id;
            }
            return true;
        });
    }

    /**
     * Adds all five fragments in one transaction. Each one except home is hidden right after it is
     * added, so only home is visible once the commit runs. The tags given here are the keys
     * onCreate looks up after recreation.
     */
    public final void createFragments() {
        homeFragment      = new HomeFragment();
        dataFragment      = new DataFragment();
        trainFragment     = new TrainFragment();
        achieveFragment   = new AchieveFragment();
        profileFragment   = new ProfileFragment();
        FragmentManager fm = mFragments.getSupportFragmentManager();
        BackStackRecord ft  = new BackStackRecord(fm);
        // 除首页外的 fragment 添加到容器后立即隐藏
        ft.doAddOp(R.id.fragment_container, profileFragment,  "profile", BackStackRecord.OP_ADD);
        ft.hide(profileFragment);
        ft.doAddOp(R.id.fragment_container, achieveFragment,"achieve", BackStackRecord.OP_ADD);
        ft.hide(achieveFragment);
        ft.doAddOp(R.id.fragment_container, trainFragment,  "train", BackStackRecord.OP_ADD);
        ft.hide(trainFragment);
        ft.doAddOp(R.id.fragment_container, dataFragment,   "data", BackStackRecord.OP_ADD);
        ft.hide(dataFragment);
        ft.doAddOp(R.id.fragment_container, homeFragment,   "home", BackStackRecord.OP_ADD);
        // Set to home because home is the only fragment this transaction leaves visible.
        currentFragment = homeFragment;
        ft.commitInternal(false);
    }

    /**
     * 返回键处理：
     * 1. 不在首页（nav_home）→ 回到首页
     * 2. 已在首页 → 双击退出（2秒内连按两次）
     */
    @Override
    public final void onBackPressed() {
        // 不在首页，返回首页
        if (selectedNavId != R.id.nav_home) {
            // Selecting the item through the bar runs the item listener, so the fragment swap and
            // the selectedNavId update happen on the same path as a tap.
            bottomNav.setSelectedItemId(R.id.nav_home);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press on home always shows the toast.
        // Example: a press at 10000 ms stores 10000; a press at 11500 gives 1500 < 2000 and exits;
        // a press at 12500 instead gives 2500 and only restarts the timing.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(this, "再按一次退出智脊", Toast.LENGTH_SHORT).show();
        }
    }
}
