/*
 * Opens a WhatsApp chat through a wa.me link built from the typed number and message; the back
 * control simply finishes.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

/**
 * Opens a WhatsApp chat with a number that is not in the contacts, with the message typed here.
 * The number keeps only its digits (country code first); an empty number is refused.
 */
public class WappDirectChat extends AppCompatActivity {

    public EditText numberInput;
    public EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wapp_direct_chat);

        numberInput = findViewById(R.id.edtNumber);
        messageInput = findViewById(R.id.edtMessage);

        findViewById(R.id.relGoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void openChat() {
        // Every non-digit is removed, so "+1 (555) 010-2030" becomes "15550102030". A number made
        // only of symbols becomes empty and is refused below.
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.txt_number_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.encode below escapes this text for the query, so "hi there & bye" is sent as
        // "hi%20there%20%26%20bye". An empty message yields "?text=" with nothing after it.
        String message = messageInput.getText().toString();
        // wa.me links open the chat in WhatsApp when it is installed.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(message))));
    }
}
