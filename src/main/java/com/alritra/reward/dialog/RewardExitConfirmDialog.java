/*
 * Shows a modal confirmation with a caller-supplied description and two buttons, each forwarding
 * its click to a listener given to the constructor. The constructor stores the text and listeners
 * before calling init, because init reads them to fill in the views.
 */
package com.alritra.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alritra.gamesdk.util.ResourceUtil;

public class RewardExitConfirmDialog extends Dialog {

    /**
     * Overwritten by the constructor argument before init reads it.
     */
    private String desc = "";
    private View.OnClickListener exitButtonClickListener;
    private View.OnClickListener cancelButtonClickListener;

    public RewardExitConfirmDialog(Context context, String desc, View.OnClickListener exitButtonClickListener, View.OnClickListener cancelButtonClickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.desc = desc;
        this.exitButtonClickListener = exitButtonClickListener;
        this.cancelButtonClickListener = cancelButtonClickListener;
        init();
    }

    private void init() {
        setContentView(ResourceUtil.getLayoutId(getContext(), "ty_sdk_reward_exit_confirm_dialog"));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        TextView descTextView = findViewById(ResourceUtil.getId(getContext(), "tv_ty_sdk_reward_exit_confirm_dialog_desc"));
        descTextView.setText(desc);

        Button exitBtn = findViewById(ResourceUtil.getId(getContext(), "tv_btn_sdk_reward_exit_confirm_dialog_exit"));
        // The exit button does not dismiss the dialog itself. Closing it is left to the supplied
        // listener, and with a null listener the click has no effect.
        exitBtn.setOnClickListener(v -> {
            if (exitButtonClickListener != null) {
                exitButtonClickListener.onClick(exitBtn);
            }
        });

        Button cancelBtn = findViewById(ResourceUtil.getId(getContext(), "tv_btn_sdk_reward_exit_confirm_dialog_cancel"));
        cancelBtn.setOnClickListener(v -> {
            // Cancel dismisses first and then notifies the listener, so the dialog closes even
            // when no cancel listener was given.
            dismiss();
            if (cancelButtonClickListener != null) {
                cancelButtonClickListener.onClick(cancelBtn);
            }
        });

        // With back presses and outside taps disabled, the two buttons are the only ways to act on
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
