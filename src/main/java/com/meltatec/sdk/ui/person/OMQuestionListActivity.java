/*
 * Shows the FAQ entries for one feedback category. onCreate reads the category id and title from
 * the launching intent, shows the title, puts the list in a loading state and requests the FAQ
 * list for that type. The reply is passed through FaqListHandler to a FaqListCallback built from
 * this activity. Back is the only click handled here.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;
import app.question.FaqAdapter;
import app.feedback.FaqListCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.net.AccountApiClient;
import app.account.net.FaqListHandler;

import com.meltatec.sdk.R;

import java.util.HashMap;

//问题列表
public class OMQuestionListActivity extends BaseSdkActivity implements View.OnClickListener, FaqAdapter.FaqClickListener {

    public RecyclerView recyclerView;
    public FaqAdapter adapter;

    public LinearLayout backLayout;

    public TextView titleText;

    public ProgressBar progressBar;

    /**
     * Read from the "type_id" extra and 1 when that extra is absent. The feedback menu launches
     * this screen with 1, 2 or 3.
     */
    public int typeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_question_list);

        recyclerView = findViewById(R.id.recyclerview);

        progressBar = findViewById(R.id.progress_bar);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);

        backLayout.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // The list stays hidden and the progress bar shown while the request below is outstanding.
        recyclerView.setVisibility(View.GONE);

        Intent intent = getIntent();
        typeId = intent.getIntExtra("type_id", 1);
        // A missing title extra gives null, which TextView.setText shows as empty text.
        String titleName = intent.getStringExtra("title");

        titleText.setText(titleName);

        AccountApiClient apiClient = AccountApiClient.getInstance();
        FaqListCallback callback = new FaqListCallback(OMQuestionListActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("type_id", String.valueOf(typeId));
        // The type id is sent as a string. For example, the payment category sends type_id "2".
        apiClient.request("/sdk/auth/faq/get_faq_list", apiClient.params.buildParams(params), apiClient.params.buildHeaders(), new FaqListHandler(apiClient, callback));

    }


    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Back is the only view wired to this listener.
        if (view.getId() == R.id.back_layout) {
            onBackPressed();
        }
    }

}
