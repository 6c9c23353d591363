/*
 * Shows a start image, runs startup initialization, and after a two-second delay opens
 * MainActivity and finishes itself. Views are bound in onCreate before initContent uses them, and
 * the delayed runnable is the only path to the main screen.
 */
package com.garbera.polymer.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.ui.common.BaseActivity;
import com.garbera.polymer.util.BitmapUtils;

public class SplashActivity extends BaseActivity {



    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initContent, which writes to iv_splash.
        ButterKnife.bind(this);
        initContent();
    }

    private void initContent() {
        StartupInitializer.initialize();
        Bitmap bitmap = BitmapUtils.readBitmap(SplashActivity.this,R.mipmap.img_page_start);
        iv_splash.setImageBitmap(bitmap);
        // The Handler is created on the main thread in onCreate, so the runnable runs there after
        // 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the splash has finished it: the main screen then stays closed.
                if (!isFinishing())
                    navigateToMain();
            }
        },2000);
    }

    /**
     * 进入主页
     */
    private void navigateToMain() {
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        finish();
    }



}
