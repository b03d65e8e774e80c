/*
 * Builds, but does not show, a dialog from the layout_stauses_progress layout; callers show and
 * dismiss it through the public progressDialog field.
 */
package app.media2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public final class ProgressDialogHelper {
    public Context context;
    public LayoutInflater inflater;
    public AlertDialog progressDialog;
    public AlertDialog.Builder dialogBuilder;

    public ProgressDialogHelper(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        dialogBuilder = new AlertDialog.Builder(this.context);

        final View dialogLayout = inflater.inflate(R.layout.layout_stauses_progress, null);
        dialogBuilder.setView(dialogLayout);
        // Not cancelable, so back presses and outside taps do not close it; the caller must
        // dismiss it.
        dialogBuilder.setCancelable(false);
        progressDialog = dialogBuilder.create();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
