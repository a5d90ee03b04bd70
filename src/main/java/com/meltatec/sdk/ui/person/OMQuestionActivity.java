/*
 * Presents the feedback menu: three FAQ categories, a form for submitting a new question, and the
 * user's own question list. A category click passes a type id and title to
 * Navigator.openQuestionList. The submit and my-questions rows start their activities with a fade
 * transition.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;
import app.navigation.Navigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;

public class OMQuestionActivity extends BaseSdkActivity implements View.OnClickListener {

    public LinearLayout feedbackGameLayout;
    public LinearLayout feedbackPayLayout;
    public LinearLayout feedbackAccountLayout;
    public LinearLayout backLayout;
    public LinearLayout submitQuestionLayout;
    public LinearLayout myQuestionLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_question);

        feedbackGameLayout = findViewById(R.id.feedback_game_layout);
        feedbackPayLayout = findViewById(R.id.feedback_pay_layout);
        feedbackAccountLayout = findViewById(R.id.feedback_account_layout);
        backLayout = findViewById(R.id.back_layout);
        submitQuestionLayout = findViewById(R.id.submit_question_layout);
        myQuestionLayout = findViewById(R.id.my_question_layout);

        submitQuestionLayout.setOnClickListener(this);
        myQuestionLayout.setOnClickListener(this);
        feedbackGameLayout.setOnClickListener(this);
        feedbackPayLayout.setOnClickListener(this);
        feedbackAccountLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);


    }

    @Override
    public boolean isImmersiveEnabled() {
        // Unlike the other screens in this package that override it, this menu keeps the base
        // activity's immersive mode on.
        return true;
    }

    @Override
    public void onClick(View v) {

        // Each category branch overwrites these defaults before use; the other branches do not
        // read them.
        String title="";
        int typeId=1;

        // Category ids are 1 for game, 2 for payment and 3 for account. The list screen sends this
        // value as type_id.
        if (v.getId() == R.id.feedback_game_layout) {
            //玩家反馈
            title=getString(R.string.m_feedback_game_question);
            typeId=1;
            Navigator.openQuestionList(OMQuestionActivity.this, typeId, title);

        }else if (v.getId() == R.id.feedback_pay_layout) {
        //玩家反馈
        title=getString(R.string.m_feedback_pay_question);
        typeId=2;
         Navigator.openQuestionList(OMQuestionActivity.this, typeId, title);


    }
        // This starts a second if chain, so a game or payment click is tested here as well.
        // Because the view ids differ, at most one branch in either chain runs.
        if (v.getId() == R.id.feedback_account_layout) {
            //玩家反馈
            title=getString(R.string.m_feedback_account_question);
            typeId=3;
        Navigator.openQuestionList(OMQuestionActivity.this, typeId, title);

    } else if (v.getId() == R.id.back_layout) {
            // Back leaves the menu through the normal back handling.
            onBackPressed();
        } else if (v.getId() == R.id.submit_question_layout) {
            Intent intent = new Intent(OMQuestionActivity.this, OMSubmitQuestionActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (v.getId() == R.id.my_question_layout) {
            Intent intent = new Intent(OMQuestionActivity.this, OMMyQuestionListActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

}
