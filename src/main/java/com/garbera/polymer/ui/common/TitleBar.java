/*
 * Wraps the title bar views of the shared base layout, looking them up in the given activity once
 * at construction and offering setters that show, hide or wire them. The left icon is wired to go
 * back as soon as the bar is built, and the right text, button and icon share one click listener.
 * setTitle and enableBack return the bar so that calls can be chained.
 */
package com.garbera.polymer.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.polymer.R;
import com.garbera.polymer.util.FormatUtils;

/**
 * 标题栏 初始化控件
 */
public class TitleBar {

    private Activity activity;

    private TextView titleText;// 中间标题
    private TextView rightText, rightButtonText;// 最右边标题
    private ImageView leftImage;// 左边图标
    private ImageView rightImage;// 右边图标
    private TextView leftText;// 左边标题
    private TextView rightLeftOfImageText;
    private RelativeLayout titleBarLayout;
    private RelativeLayout titleBackgroundLayout;
    private ImageView redDot;

    /**
     * The activity's content view must already hold the base layout, or the lookups return null
     * and enableBack fails on the left icon.
     */
    public TitleBar(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        titleText = activity.findViewById(R.id.tv_header_title);
        rightText = activity.findViewById(R.id.tv_titlebar_right);
        rightButtonText = activity.findViewById(R.id.tv_titlebar_right_btn);
        leftImage = activity.findViewById(R.id.iv_header_left);
        rightImage = activity.findViewById(R.id.iv_header_right);
        redDot = activity.findViewById(R.id.iv_reddot);
        titleBarLayout = activity.findViewById(R.id.layout_titlebar);
        leftText = activity.findViewById(R.id.tv_titlebar_left);
        titleBackgroundLayout = activity.findViewById(R.id.layout_title_bg);
        rightLeftOfImageText = activity.findViewById(R.id.tv_titlebar_right_leftofimage);
        this.enableBack();
    }

    public TitleBar enableBack() {
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If onBackPressed throws, the exception is printed and finish is tried instead;
                // an Exception from either call is printed and does not leave the click handler.
                try {
                    activity.onBackPressed();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    try {
                        activity.finish();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return this;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
        if (rightButtonText != null) {
            rightButtonText.setOnClickListener(listener);
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(listener);
        }
    }

    public void setRightIcon(int rightIcon) {
        if (rightImage != null) {
            // Resource ids are positive, so 0 or any negative value hides the icon instead of
            // setting an image.
            if (rightIcon > 0) {
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageResource(rightIcon);
            }
            else {
                rightImage.setVisibility(View.GONE);
            }
        }
    }

    public void hideBack() {
        if (leftImage != null) {
            leftImage.setVisibility(View.GONE);
        }
    }

    public TitleBar setTitle(String titleStr) {

        // A title that FormatUtils.isEmpty accepts hides the title view instead of showing blank
        // text.
        if (!FormatUtils.isEmpty(titleStr)) {
            titleText.setText(titleStr);
            titleText.setVisibility(View.VISIBLE);
        }
        else {
            titleText.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Hides the whole bar layout; nothing in this class shows it again.
     */
    public void hideTitleBar() {
        titleBarLayout.setVisibility(View.GONE);
    }
}
