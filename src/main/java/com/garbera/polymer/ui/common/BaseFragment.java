/*
 * Fragment base that records its host activity and a destroyed flag when created, and shows toasts
 * from any thread by posting them to the host's UI thread.
 */
package com.garbera.polymer.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garbera.polymer.util.ToastUtils;

public class BaseFragment extends Fragment {

    private boolean destroyed;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 在fragement中显示toast实现
     */
    protected void showToast(final String message) {
        // activity is assigned only in onCreate(Bundle), so showToast must not be called before that
        // runs.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The host is looked up again when the runnable executes, rather than taken from
                // the stored field.
                ToastUtils.getInstance().show(getActivity(), message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
