package com.meltatec.sdk.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.open.contants.OMContants;

import app.activity.BaseSdkActivity;

/**
 * A full-width input box over the calling screen, so that typing works in immersive mode. Started
 * by BaseSdkActivity.startInputDialog with request code 1000; hands the text back with result code
 * 1001 and the id of the field it belongs to.
 */
public class MInputDialogActivity extends BaseSdkActivity {
    public EditText inputEdit;
    public int inputId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_input_dialog);
        Intent intent = getIntent();
        inputId = intent.getIntExtra(OMContants.ARGS_INPUT_ID, 0);
        inputEdit = findViewById(R.id.input_edit);
        inputEdit.setInputType(intent.getIntExtra(OMContants.ARGS_INPUT_TPYT, 0) | android.text.InputType.TYPE_CLASS_TEXT);
        inputEdit.setHint(intent.getStringExtra(OMContants.ARGS_INPUT_HINT));
        inputEdit.setText(intent.getStringExtra(OMContants.ARGS_INPUT_MESSAGE));
        TextView confirm = findViewById(R.id.input_confirm);
        confirm.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(OMContants.ARGS_INPUT_MESSAGE, inputEdit.getText().toString());
            result.putExtra(OMContants.ARGS_INPUT_ID, inputId);
            setResult(OMContants.RESULT_INPUT_CODE, result);
            finish();
        });
    }
}
