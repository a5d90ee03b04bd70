/*
 * Shows one feedback question's conversation and lets the user add text or image messages to it.
 * onCreate puts the screen in a loading state and asks the account API for the question's message
 * list, passing the reply through QuestionAskListHandler to a QuestionInfoCallback built from this
 * activity; runInBackground later hands received messages to a QuestionChatLoader. Sending a
 * message appends a bean to chatList, notifies the adapter, uploads the message and scrolls down.
 * Images go through a storage-permission check, the system picker, a path lookup and compression
 * before addImageMessage sends the compressed file. chatList is the one list shared by the adapter
 * and every add path.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;
import app.question.ChatAdapter;
import app.feedback.QuestionChatLoader;
import app.feedback.QuestionInfoCallback;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppDialogHelper;
import app.account.net.AccountApiClient;
import app.account.net.CommonBeanCallback;
import app.account.net.QuestionAskListHandler;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMChatBean;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RealPathFromUriUtils;

import lib.base.core.thread.ThreadPoolHelper;
import d.h.core.log.Logger;

import image.compress.engine.CompressFilter;
import image.compress.engine.CompressListener;
import image.compress.engine.ImageCompressor;

import pub.devrel.easypermissions.AfterPermissionGranted;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OMMyQuestionInfoActivity extends BaseSdkActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    public LinearLayout backLayout;
    public LinearLayout contentLayout;
    public LinearLayout sendMessageLayout;
    public EditText messageEdittext;
    public LinearLayout sendImageLayout;


    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ChatAdapter adapter;
    /**
     * Owned by this activity and handed to ChatAdapter by reference, so new items are appended
     * here and announced with notifyItemInserted instead of rebuilding the adapter.
     */
    public List<OMChatBean> chatList = new ArrayList<>();

    public ProgressBar progressBar;
    /**
     * Read from the "question_id" extra and 0 when that extra is absent. It is sent with the list
     * request and with every new message.
     */
    public int questionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_my_question_info_list);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress_bar);

        backLayout = findViewById(R.id.back_layout);
        contentLayout = findViewById(R.id.content_layout);
        sendMessageLayout = findViewById(R.id.send_message_layout);
        messageEdittext = findViewById(R.id.message_edittext);
        sendImageLayout = findViewById(R.id.send_image_layout);


        messageEdittext.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        sendMessageLayout.setOnClickListener(this);
        sendImageLayout.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(chatList);
        recyclerView.setAdapter(adapter);

        // Starts in the loading state, with the progress bar shown and the chat content hidden,
        // before the list request below is sent.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);


        Intent intent = getIntent();
        questionId = intent.getIntExtra("question_id", 0);

        AccountApiClient apiClient = AccountApiClient.getInstance();
        QuestionInfoCallback callback = new QuestionInfoCallback(OMMyQuestionInfoActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("question_id", String.valueOf(questionId));
        // The request runs once per onCreate, so a recreated activity loads the list again.
        apiClient.request("/sdk/auth/question/get_question_ask_list", apiClient.params.buildParams(params), apiClient.params.buildHeaders(), new QuestionAskListHandler(apiClient, callback));


    }

    @Override
    public boolean isImmersiveEnabled() {
        // Opts this chat screen out of the base activity's immersive mode.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Shared by the send branch and the input-dialog branch. The send branch trims the text,
        // while the dialog branch passes it unchanged.
        String inputString = "";
        if (v.getId() == R.id.back_layout) {
            onBackPressed();

        } else if (v.getId() == R.id.send_message_layout) {
            inputString = messageEdittext.getText().toString().trim();
            // Whitespace-only input trims to empty, so "   " only shows the tip toast and nothing
            // is added or sent.
            if (TextUtils.isEmpty(inputString)) {
                AppDialogHelper.showToast(getString(R.string.m_feedback_submit_question_tip3));
            } else {
                KeybordUtils.hideSoftInput(OMMyQuestionInfoActivity.this);
                // The bubble and the request both use the local string taken before the field is
                // cleared, so clearing the EditText cannot blank either of them.
                addChatMessage(inputString, null);
                messageEdittext.setText("");
                sendQuestion(inputString, null);
                // Runs after the insert, so the last index chatList.size() - 1 is the message just
                // added.
                scrollToBottom();
            }

        } else if (v.getId() == R.id.message_edittext) {

            Logger.log("打开输入法");

            inputString = messageEdittext.getText().toString();

            // Tapping the field opens the base class's input dialog, keyed by this view's id and
            // seeded with the current text.
            startInputDialog(OMMyQuestionInfoActivity.this, v.getId(), 1, getString(R.string.m_feedback_input_content), inputString);

        } else if (v.getId() == R.id.send_image_layout) {

            selectImageTask();
        }
    }

    /**
     * Request code 1000 ties this method to the permission request below. Once that request is
     * granted, EasyPermissions calls the method again and the hasPermissions branch opens the
     * picker.
     */
    @AfterPermissionGranted(1000)
    public void selectImageTask() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Logger.log("有权限，选择图片");
            //读取权限已经获取到，进行图片选择
            openImagePicker();
        } else {
            // 权限不足，申请权限。
            EasyPermissions.requestPermissions(this, getString(R.string.m_feedback_submit_question_request_permission), 1000, perms);
        }
    }

    /**
     * After a grant EasyPermissions runs the annotated selectImageTask, which opens the picker, so
     * a successful permission prompt continues straight into image selection.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // 若是在权限弹窗中，用户勾选了'NEVER ASK AGAIN.'或者'不再提示'，且拒绝权限。
        // 这里可以显示一个对话框跳转到权限设置页面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // This dialog leads to the app settings page, the only remaining way to grant a
            // permanently denied permission.
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.m_confirm_title)
                    .setRationale(R.string.m_feedback_submit_question_request_permission)
                    .build()
                    .show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void openImagePicker() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }

        // onActivityResult matches 10001 to recognise this picker's result.
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled picker, or one that returns no data, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001 && data != null) {
                final Uri uri = data.getData();
                // The content Uri is turned into a file path because the compressor loads from a
                // path. The Uri itself is kept for the chat bubble.
                String realPath = RealPathFromUriUtils.getRealPathFromUri(OMMyQuestionInfoActivity.this, uri);

                ImageCompressor.Builder builder = ImageCompressor.with(OMMyQuestionInfoActivity.this);
                builder.load(realPath);
                builder.setIgnoreSize(100);
                // Compressed output is written to the app's cache directory.
                builder.setTargetDir(getCacheDir().getPath());
                builder.setFilter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and any name ending in .gif in any letter case. For
                        // example, "photo.GIF" is lowered to "photo.gif" before the check.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                });
                builder.setCompressListener(new CompressListener() {


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // An image is added and sent only when compression succeeds. onError does
                        // nothing, so a failed compression shows nothing.
                        OMMyQuestionInfoActivity.addImageMessage(OMMyQuestionInfoActivity.this, uri, file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                // The listener callbacks can arrive after onActivityResult has returned, which is
                // why uri is captured as a final local.
                builder.launch();

            }
        }
    }


    /**
     * 添加聊天条目
     */
    public final void addChatMessage(String message, Uri uri) {
        // Every local message is built with user type 0. Text messages carry a null Uri; image
        // messages carry the picked Uri.
        OMChatBean bean = new OMChatBean();
        bean.setMessage(message);
        bean.setUserType(0);
        bean.setImageUri(uri);
        chatList.add(bean);
        // Only the new last position is reported. For example, with 4 items before the add, the
        // list grows to 5 and position 4 is notified.
        adapter.notifyItemInserted(chatList.size() - 1);
    }

    public final void scrollToBottom() {
        // Targets the last index, so it is called only after the item has been added.
        recyclerView.scrollToPosition(chatList.size() - 1);
    }


    public final void sendQuestion(String text, File file) {
        AccountApiClient apiClient = AccountApiClient.getInstance();
        // Both outcomes are ignored, so a failed send leaves the local bubble in place with no
        // error shown.
        OMHttpResponseCallback<OMCommonBean> callback = new OMHttpResponseCallback<OMCommonBean>() {
            @Override
            public void onSuccess(OMCommonBean bean) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("message", text);
        params.put("question_id", String.valueOf(questionId));
        // 以身份比较键，允许多个同名的"pic"条目
        IdentityHashMap<String, File> files = new IdentityHashMap<>();
        if (file != null) {
            files.put(new String("pic"), file);
        }
        // The upload always carries message and question_id. The files map is empty for text
        // messages and holds one "pic" entry for images.
        apiClient.upload("/sdk/auth/question/push_question_ask", apiClient.params.buildParams(params), apiClient.params.buildHeaders(), files, new CommonBeanCallback(apiClient, callback));
    }


    public static void addImageMessage(OMMyQuestionInfoActivity activity, Uri uri, File file) {


        // Image messages use the literal text "image", both in the bubble and as the uploaded
        // message next to the compressed file.
        activity.addChatMessage("image", uri);
        activity.sendQuestion("image", file);

        activity.scrollToBottom();
    }

    /**
     * Runs the QuestionChatLoader for the given messages on the main thread, where it fills the
     * chat list.
     */
    public static void runInBackground(OMMyQuestionInfoActivity activity, List<OMQuestionInfoListBean.DataBean> uriList) {
        // The loader is submitted to the shared thread-pool executor, not run on the calling
        // thread.
        ThreadPoolHelper.getInstance().getExecutor().execute(new QuestionChatLoader(activity, uriList));
    }

}
