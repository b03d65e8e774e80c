// Stand-in for the iOS-style dialog of iOSDialogs4Android (com.varunjohn1990.iosdialogs4android,
// not served by any registry), under the shrunk names its callers use: a_2 is the builder and the
// dialog (IOSDialog.Builder / IOSDialog), a_3 its button listener (IOSDialog.Listener).
// Fields: a title, b message, c positive button text, d negative button text, e positive listener,
// f negative listener, g cancelable. b() builds and shows the dialog; the static a() dismisses the
// dialog on screen (the listeners call it first thing).
package com.varunjohn1990.iosdialogs4android;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {
    private static Dialog showing;

    public final Context context;
    public String a;
    public String b;
    public String c;
    public String d;
    public a_3 e;
    public a_3 f;
    public boolean g;

    public a_2(Context context) {
        this.context = context;
    }

    /** The dialog's button listener (IOSDialog.Listener.onClick). */
    public interface a_3 {
        void a(a_2 dialog);
    }

    /** Dismisses the dialog on screen, if any. */
    public static void a() {
        if (showing != null) {
            Dialog dialog = showing;
            showing = null;
            dialog.dismiss();
        }
    }

    /** Builds the dialog (title, message, two buttons) and shows it. */
    public void b() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(g);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(a);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title);
        TextView message = new TextView(context);
        message.setText(b);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(d, f), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(c, e), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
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

    private Button button(String text, final a_3 listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(a_2.this);
                }
            }
        });
        return button;
    }
}
