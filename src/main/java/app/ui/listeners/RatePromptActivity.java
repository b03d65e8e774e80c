/*
 * Base activity that counts launches in a preference file, builds a non-cancelable progress dialog
 * held in a public field, and asks for storage read and write permissions on every resume. Launch
 * counting stops once the dontshowagain flag is set, and the counter wraps to zero after passing
 * five.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.nabinbhandari.android.permissions.Permissions;
import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public class RatePromptActivity extends AppCompatActivity {
    /**
     * Built in onCreate but not shown here, and neither back press nor an outside touch can close
     * it.
     */
    public ProgressDialog dialog;

    public RatePromptActivity self ;

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            self = this;
            SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
            if (!prefs.getBoolean("dontshowagain", false)) {
                SharedPreferences.Editor editor = prefs.edit();

                // Example: a stored 5 becomes 6, which passes the check below and is saved as 0,
                // so the next launch stores 1.
                long launchCount = prefs.getLong("launch_count", 0) + 1;
                editor.putLong("launch_count", launchCount);

                if (launchCount > 5) {
                    editor.putLong("launch_count", 0);
                }

                // commit writes synchronously, so the count is stored before the dialog is built.
                editor.commit();
            }

            dialog=new ProgressDialog(self);
            dialog.setMessage("Loading,Please wait...");
            dialog.setTitle("Loading");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }








    @Override
    public void onResume() {
       String[] permissions={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String rationale = getString(R.string.msg_rationale);
        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle(getString(R.string.txt_info));
        options.setSettingsDialogTitle(getString(R.string.txt_warning));
        // Runs on each resume, not only the first, and the callback ignores both outcomes, so
        // nothing here reacts to a denial.
        Permissions.check(this,
                permissions,
                rationale,options,new PermissionResultCallback());

        super.onResume();
    }



    @Override
    public void onDestroy() {




        super.onDestroy();
    }


}
