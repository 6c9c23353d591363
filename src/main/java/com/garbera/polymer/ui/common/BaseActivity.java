/*
 * Base screen for the app. onCreate fixes the orientation, installs a shared base layout with a
 * title bar, and inflates the subclass's getLayoutId() layout into its content area. Every
 * instance stays in a static list from onCreate to onDestroy, so getCurrentActivity returns the
 * newest live screen and finishAllActivity finishes them all. It also keeps a destroyed flag with
 * an optional listener, posts toasts onto the UI thread, and adds fragments while remembering the
 * last one added.
 */
package com.garbera.polymer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garbera.polymer.R;
import com.garbera.polymer.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Read only in onCreate, before super.onCreate, so setIsSreenLandscape must be called before
     * that point; otherwise the screen is locked to portrait.
     */
    private boolean landscape;

    private boolean destroyed;

    protected BaseActivity activity;
    /**
     * Shared by all subclasses and ordered by creation, so the last element is the newest screen
     * not yet destroyed.
     */
    private static LinkedList<Activity> activityStack;
    private Fragment currentFragment;
    private LinearLayout contentLayout;
    protected TitleBar titleBar;
    protected Context context;

    static {
        activityStack = new LinkedList<Activity>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // The base layout must be set before TitleBar is built and initContent runs, since both
        // look up views inside it.
        setContentView(R.layout.baselayout);
        destroyed = false;
        this.context = this;
        activity = this;
        titleBar = new TitleBar(activity);
        activityStack.add(this);
        initContent();
    }

    private void initContent() {

        contentLayout = findViewById(R.id.layout_content);

        // A layout id of 0 leaves the content area as the base layout defines it, with nothing
        // added.
        if (getLayoutId() == 0) {
            return;
        }

        View baseView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        baseView.setLayoutParams(contentParams);
        // Replacing any existing children lets the subclass layout fill the whole content area in
        // both directions.
        contentLayout.removeAllViews();
        contentLayout.addView(baseView);
    }

    public abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        // The flag is set and the listener called before super.onDestroy, so the listener already
        // sees isDestroyed() return true.
        this.destroyed = true;
        if (onDestroyListener != null) {
            onDestroyListener.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean isDestory() {
        return destroyed;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * contentLayout is found in initContent, so call this only after onCreate.
     */
    public void setParentContentBackgroundColor(final int color) {
        contentLayout.setBackgroundColor(color);
    }

    public void setIsSreenLandscape(boolean istrue) {
        this.landscape = istrue;
    }

    private OnActivityDestroyListener onDestroyListener;

    public void setOnDestoryLisenter(OnActivityDestroyListener onDestoryLisenter) {
        this.onDestroyListener = onDestoryLisenter;
    }

    /**
     * Returns null when the list is empty, that is when no BaseActivity is between onCreate and
     * onDestroy.
     */
    public static Activity getCurrentActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    public static void finishAllActivity() {
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                activityStack.get(i).finish();
            }
        }
    }

    public interface OnActivityDestroyListener {
        void onActivityDestroy();
    }

    /**
     * Posting through runOnUiThread lets worker threads call this; the message is shown against
     * this activity.
     */
    public void toast(final String string) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ToastUtils.getInstance().show(activity, string);
            }
        });
    }

    public void toast(final int msgRes) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ToastUtils.getInstance().show(activity, msgRes);
            }
        });
    }

    /**
     * Same as addFragment but records the transaction on the back stack, so Back removes the
     * fragment instead of leaving the activity.
     */
    public void addFragmentCanBack(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(containerViewId, fragment);
        currentFragment = fragment;
        ft.addToBackStack(null);
        ft.commit();
    }

    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(containerViewId, fragment);
        currentFragment = fragment;
        ft.commit();
    }

    /**
     * Holds whatever was last passed to addFragment, addFragmentCanBack or setCurrentFragment;
     * popping the back stack does not change it.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }
}
