/*
 * Shows a fully transparent screen with no dim, and it finishes with the exit animation whenever
 * it resumes with a nonzero flag. An intent_data of 0 keeps it open for the first resume only,
 * because onPause sets the flag back to 1.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.selrero.groupbuy.R;

public class ExitAppActivity extends AppCompatActivity {
    private int exitFlag=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window is made invisible and undimmed before super.onCreate.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0;
        params.dimAmount = 0;
        getWindow().setAttributes(params);
        exitFlag=getIntent().getIntExtra("intent_data",1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(exitFlag!=0) {
            finish();
            overridePendingTransition(R.anim.anim_exit_app, R.anim.anim_exit_app);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        exitFlag=1;
    }
}
