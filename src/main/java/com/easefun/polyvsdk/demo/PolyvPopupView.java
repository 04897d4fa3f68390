/*
 * Base for the player's popups: a PopupWindow whose content is a vertical, centred, translucent
 * layout holding one line of text and one button. Each subclass decides what a tap does through
 * onButtonClick. Three of the four subclasses pause or start the shared IjkVideoView, so it must
 * be set before they are shown. show remembers the container, which lets refresh reopen the popup
 * over it after it was dismissed, for example by a screen rotation.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * 盖在播放器上的提示视图：一行文字和一个按钮，显示在播放器容器的中间
 */
abstract class PolyvPopupView extends PopupWindow {
    protected final TextView textView;
    protected final Button button;
    protected IjkVideoView videoView;
    private View container;

    PolyvPopupView(Activity activity, String text, String buttonText) {
        // The content view is created in the super call, so the constructor fetches it back with
        // getContentView and casts it.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = (LinearLayout) getContentView();
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xcc000000);
        textView = new TextView(activity);
        textView.setTextColor(0xffffffff);
        textView.setText(text);
        layout.addView(textView);
        button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        layout.addView(button);
    }

    public void setIjkVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    protected abstract void onButtonClick();

    protected void show(View container) {
        this.container = container;
        showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        dismiss();
    }

    /**
     * Shows the view again over the last container, for instance after the screen turned.
     */
    public void refresh() {
        if (container != null && !isShowing()) {
            show(container);
        }
    }
}
