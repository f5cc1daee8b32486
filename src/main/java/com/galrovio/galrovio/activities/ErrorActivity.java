package com.galrovio.galrovio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import app.ui.base.BaseActivity;

/**
 * Shows an error message. With the retry button shown, a tap starts over from SplashActivity.
 */
public class ErrorActivity extends BaseActivity {
    public static final String EXTRA_MESSAGE = "error_message";
    public static final String EXTRA_SHOW_BUTTON = "show_button";

    public static Intent createIntent(Context context, CharSequence message, boolean showButton) {
        Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_SHOW_BUTTON, showButton);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        CharSequence message = getIntent().getCharSequenceExtra(EXTRA_MESSAGE);
        TextView messageView = (TextView) findViewById(R.id.error_message);
        messageView.setText(message != null ? message : getString(R.string.generic_connection_error));

        Button retryButton = (Button) findViewById(R.id.error_retry_button);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_BUTTON, false)) {
            retryButton.setOnClickListener(view -> {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            });
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }
}
