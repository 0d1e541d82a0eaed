// Stand-in for BasePopup 2.x (razerdp.basepopup); only 3.x is served, and it lacks onCreateContentView.
// The constructor builds the content view through onCreateContentView(); showPopupWindow() shows it in
// a full-window android.app.Dialog over a dimmed background.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {

    private final Context context;
    private final FrameLayout background;
    private final Dialog dialog;
    private boolean outSideDismiss = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        background = new FrameLayout(context);
        background.setBackgroundColor(0x8F000000);
        background.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        View contentView = onCreateContentView();
        // Taps on the content must not reach the background, which dismisses.
        contentView.setClickable(true);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (layoutParams.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            layoutParams.gravity = Gravity.CENTER;
        }
        background.addView(contentView, layoutParams);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (BasePopupWindow.this.onBackPressed()) {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        dialog.setContentView(background);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, background, false);
    }

    public void showPopupWindow() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses at once; this stand-in has no dismiss animation to play. */
    public void dismiss(boolean animateDismiss) {
        dismiss();
    }

    /** The colour of the background around the content. */
    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    /** Whether a tap outside the content dismisses the popup. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    /** Called on the back key; returning true dismisses the popup. */
    public boolean onBackPressed() {
        return true;
    }
}
