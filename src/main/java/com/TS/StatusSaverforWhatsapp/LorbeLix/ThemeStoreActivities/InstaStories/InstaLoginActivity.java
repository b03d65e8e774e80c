/*
 * Collects a user name and password, signs in off the main thread and, on success, replaces itself
 * with the stories home. The click listener checks the fields and disables the button before
 * starting LoginTask. The task's background step calls StoryLoader.login and saves the returned
 * Logins through LoginsDatabase. onPostExecute then either re-enables the button with an error
 * toast or opens InstaLorbeLix.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.stories.StoryLoader;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database.LoginsDatabase;

/**
 * Signs in to the story service, keeps the session and profile in login_table, then opens the
 * stories home. An empty user name or password is refused with a message.
 */
public class InstaLoginActivity extends AppCompatActivity {
    public EditText userNameText;
    public EditText passwordText;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_login);
        // Runs in onCreate before the button listener exists, so it always precedes
        // StoryLoader.login in LoginTask.
        StoryLoader.setUp(this);
        userNameText = findViewById(R.id.et_user_name);
        passwordText = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = userNameText.getText().toString().trim();
                // Only the user name is trimmed; the password is taken exactly as typed, spaces
                // included.
                String password = passwordText.getText().toString();
                if (userName.isEmpty() || password.isEmpty()) {
                    Toast.makeText(InstaLoginActivity.this, R.string.txt_enter_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stays disabled while the task runs so a second tap cannot start a parallel
                // login; only the error path turns it back on.
                loginButton.setEnabled(false);
                new LoginTask().execute(userName, password);
            }
        });
    }

    /**
     * Signs in and stores the session off the main thread; the result is the error message, or
     * null on success.
     */
    public final class LoginTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... credentials) {
            try {
                Logins login = StoryLoader.login(credentials[0], credentials[1]);
                LoginsDatabase database = LoginsDatabase.build(InstaLoginActivity.this);
                database.saveLogin(login);
                database.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception becomes the message shown in the toast, and one with no message
                // falls back to txt_login_failed. A failure therefore never returns null, and
                // onPostExecute never reads it as success.
                return e.getMessage() == null ? getString(R.string.txt_login_failed) : e.getMessage();
            }
        }

        @Override
        public final void onPostExecute(String error) {
            if (error != null) {
                loginButton.setEnabled(true);
                Toast.makeText(InstaLoginActivity.this, error, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(InstaLoginActivity.this, InstaLorbeLix.class));
            // Finishing removes the sign-in screen, so Back from the stories home does not return
            // here.
            finish();
        }
    }
}
