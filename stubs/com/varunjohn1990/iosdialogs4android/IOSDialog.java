// Stand-in for the iOS-style dialog of iOSDialogs4Android (com.varunjohn1990.iosdialogs4android,
// not served by any registry): IOSDialog is both the builder and the dialog (IOSDialog.Builder /
// IOSDialog), Listener its button listener (IOSDialog.Listener.onClick). The fields hold what the
// builder sets; show() builds and shows the dialog; the static dismiss() dismisses the dialog on
// screen (the listeners call it first thing).
package com.varunjohn1990.iosdialogs4android;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IOSDialog {
    private static Dialog showing;

    public final Context context;
    public String title;
    public String message;
    public String positiveButtonText;
    public String negativeButtonText;
    public Listener positiveClickListener;
    public Listener negativeClickListener;
    public boolean cancelable;

    public IOSDialog(Context context) {
        this.context = context;
    }

    /** A button's listener, called with the dialog when the button is tapped. */
    public interface Listener {
        void onClick(IOSDialog dialog);
    }

    /** Dismisses the dialog on screen, if any. */
    public static void dismiss() {
        if (showing != null) {
            Dialog dialog = showing;
            showing = null;
            dialog.dismiss();
        }
    }

    /** Builds the dialog (title, message, two buttons) and shows it. */
    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(negativeButtonText, negativeClickListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(positiveButtonText, positiveClickListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface di) {
                if (showing == dialog) {
                    showing = null;
                }
            }
        });
        showing = dialog;
        dialog.show();
    }

    private Button button(String text, final Listener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(IOSDialog.this);
                }
            }
        });
        return button;
    }
}
