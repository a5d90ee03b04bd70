/*
 * Shows an SDK test screen with a back control and a button that opens the AdMob service's test
 * page. The service is fetched from ServiceRegistry when the activity is constructed; when it is
 * null, the button is hidden and its click does nothing.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;

import d.h.core.ServiceRegistry;
import d.h.core.admob.AdmobService;

/**
 * SDK 测试界面
 */
public class MTestActivity extends BaseSdkActivity implements View.OnClickListener {

    public LinearLayout backLayout;
    public Button admobTestButton;
    /**
     * Read once at construction, before onCreate, so the visibility setting and the click check
     * both use this same value.
     */
    public AdmobService adTestManager = ServiceRegistry.getInstance().getAdmobService();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            // The back layout acts like the system back key.
            onBackPressed();
        } else if (v.getId() == R.id.admob_test_button) {
            if (adTestManager != null) {
                adTestManager.showTestPage(this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_test_activity);
        backLayout = findViewById(R.id.back_layout);
        admobTestButton = findViewById(R.id.admob_test_button);
        backLayout.setOnClickListener(this);
        admobTestButton.setOnClickListener(this);

        admobTestButton.setVisibility(adTestManager != null ? View.VISIBLE : View.GONE);
    }
}
