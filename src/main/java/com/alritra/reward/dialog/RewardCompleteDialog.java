/*
 * Shows a modal reward-complete dialog whose layout and claim button are looked up by name through
 * ResourceUtil at construction time. Tapping the claim button dismisses it, and that is the only
 * way the dialog closes itself.
 */
package com.alritra.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alritra.gamesdk.util.ResourceUtil;

public class RewardCompleteDialog extends Dialog {
    public RewardCompleteDialog(Context context) {
        super(context);
        // Must run before init calls setContentView, because window features cannot be requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        setContentView(ResourceUtil.getLayoutId(getContext(), "ty_sdk_reward_complete_dialog"));

        Window window = getWindow();
        if (window != null) {
            // The transparent background and wrap-content size let the layout's own shape define
            // the visible dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }


        Button button = findViewById(ResourceUtil.getId(getContext(), "ty_reward_complete_btn_claim"));
        button.setOnClickListener(v -> dismiss());

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
