/*
 * Lists the user's own submitted feedback questions. onCreate shows a progress bar, hides the list
 * and requests the question list from the account API, with the reply passed through
 * QuestionListHandler to a QuestionListCallback built from this activity. The back row is the only
 * click handled here.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;
import app.question.QuestionAdapter;
import app.feedback.QuestionListCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.net.AccountApiClient;
import app.account.net.QuestionListHandler;

import com.meltatec.sdk.R;

public class OMMyQuestionListActivity extends BaseSdkActivity implements View.OnClickListener , QuestionAdapter.QuestionClickListener {

    public RecyclerView recyclerView;
    public QuestionAdapter adapter;

    public LinearLayout backLayout;

    public ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_my_question_list);

        recyclerView = findViewById(R.id.recyclerview);

        progressBar = findViewById(R.id.progress_bar);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);

        backLayout.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // The list stays hidden and the progress bar stays shown while the request below is
        // outstanding.
        recyclerView.setVisibility(View.GONE);
        AccountApiClient apiClient = AccountApiClient.getInstance();
        QuestionListCallback callback = new QuestionListCallback(OMMyQuestionListActivity.this);
        // buildParams is given null because this request adds no parameters of its own.
        apiClient.request("/sdk/auth/question/get_question_list", apiClient.params.buildParams(null), apiClient.params.buildHeaders(), new QuestionListHandler(apiClient, callback));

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
