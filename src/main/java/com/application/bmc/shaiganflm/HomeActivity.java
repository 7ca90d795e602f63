/*
 * Hosts DailyCallReport_Frag, created with two empty arguments, in R.id.container of
 * activity_home.
 */
package com.application.bmc.shaiganflm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.shaiganflm.Fragments.DailyCallReport_Frag;

/**
 * Opened by Login after a successful login; shows the daily call report screen.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After a recreation the fragment manager has already restored the fragment with its
        // state, and replacing it again would drop that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DailyCallReport_Frag.newInstance("", ""))
                    .commit();
        }
    }
}
