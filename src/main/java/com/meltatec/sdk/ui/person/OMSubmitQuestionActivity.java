/*
 * Runs a feedback form where the user picks one of three fixed question types, enters an email and
 * a message, and can attach an image, then sends everything as one multipart upload. onCreate
 * builds the type list and posts spinner setup to the main-thread executor. questionTypes and
 * questionTypeIndex together pick the type id at submit time. The image path runs from a click on
 * the placeholder through selectImageTask's permission check and openImagePicker to
 * onActivityResult. There the chosen image is compressed into the cache dir and stored in
 * imageFile, which the submit branch reads. Upload results come back through the anonymous
 * callback to the static helpers, which post result or failure runnables to the main thread.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.account.net.ResponseHandler;
import app.feedback.QuestionTypeSpinnerSetup;
import app.feedback.SubmitHideProgress;
import app.feedback.SubmitQuestionFailHandler;
import app.feedback.SubmitQuestionResult;
import app.feedback.SubmitShowProgress;
import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.bean.OMQuestionTypeBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RealPathFromUriUtils;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

import image.compress.engine.CompressFilter;
import image.compress.engine.CompressListener;
import image.compress.engine.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OMSubmitQuestionActivity extends BaseSdkActivity
    implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

  /**
   * Request code for the picker; onActivityResult ignores any result that does not carry it.
   */
  private final static int SELECT_IMAGE_CODE = 10001;
  private final static int READ_IMAGE_CODE = 1000;
  public ScrollView submitContentLayout;
  public FrameLayout closeImageLayout;
  public FrameLayout selectImageLayout;
  public ImageView selectImage;
  public LinearLayout defaultImageLayout;
  public EditText messageEditText;
  public EditText emailEditText;
  public LinearLayout backLayout;
  public Button submitButton;
  public ProgressBar progressBar;
  public Spinner questionSpinner;

  /**
   * Compressed copy of the chosen image, or null when nothing is attached; set on compress success
   * and cleared by the close-image click.
   */
  public File imageFile;

  /**
   * Order matches the spinner's string list, so a spinner position is also an index here.
   */
  public List<OMQuestionTypeBean.DataBean> questionTypes;
  /**
   * Starts at 0, the first entry (id 1), and is read only when submit is clicked.
   */
  public int questionTypeIndex = 0;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_activity_submit_question);

    submitButton = findViewById(R.id.submit_button);
    progressBar = findViewById(R.id.progress_bar);
    submitContentLayout = findViewById(R.id.submit_content_layout);
    questionSpinner = findViewById(R.id.question_spinner);
    selectImageLayout = findViewById(R.id.select_image_layout);
    selectImage = findViewById(R.id.select_image);
    defaultImageLayout = findViewById(R.id.default_image_layout);
    closeImageLayout = findViewById(R.id.close_image_layout);
    messageEditText = findViewById(R.id.message_edittext);
    emailEditText = findViewById(R.id.email_edittext);
    backLayout = findViewById(R.id.back_layout);

    closeImageLayout.setOnClickListener(this);
    defaultImageLayout.setOnClickListener(this);
    emailEditText.setOnClickListener(this);
    messageEditText.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    submitButton.setOnClickListener(this);

    // Show, spinner setup and hide are posted in that order to the same main-thread executor
    // rather than run inline.
    ThreadPoolHelper.getInstance().mainThread().execute(new SubmitShowProgress(this));

    // These ids are what is sent as type_id, and the list order fixes the spinner order: position
    // 1 is the pay question, so submit sends type_id "2".
    OMQuestionTypeBean.DataBean gameDataBean = new OMQuestionTypeBean.DataBean();
    gameDataBean.setId(1);
    gameDataBean.setType_name(getString(R.string.m_feedback_game_question));
    OMQuestionTypeBean.DataBean payDataBean = new OMQuestionTypeBean.DataBean();
    payDataBean.setId(2);
    payDataBean.setType_name(getString(R.string.m_feedback_pay_question));
    OMQuestionTypeBean.DataBean accountDataBean = new OMQuestionTypeBean.DataBean();
    accountDataBean.setId(3);
    accountDataBean.setType_name(getString(R.string.m_feedback_account_question));

    List<OMQuestionTypeBean.DataBean> dataBeans = new ArrayList<>();
    dataBeans.add(gameDataBean);
    dataBeans.add(payDataBean);
    dataBeans.add(accountDataBean);

    questionTypes = dataBeans;
    ArrayList<String> spinnerDataList = new ArrayList<>();
    for (OMQuestionTypeBean.DataBean dataBean : dataBeans) {
      Logger.log("dataBean.getType_name():" + dataBean.getType_name());
      spinnerDataList.add(dataBean.getType_name());
    }
    Logger.log("spinnerDataList.size():" + spinnerDataList.size());
    ThreadPoolHelper.getInstance().mainThread().execute(new QuestionTypeSpinnerSetup(this, spinnerDataList));

    ThreadPoolHelper.getInstance().mainThread().execute(new SubmitHideProgress(this));
  }

  @Override
  public boolean isImmersiveEnabled() {
    return true;
  }

  /**
   * When the permission is already held this opens the picker at once; otherwise EasyPermissions
   * calls it again after a grant, so onPermissionsGranted needs no work of its own.
   */
  @AfterPermissionGranted(READ_IMAGE_CODE)
  public void selectImageTask() {

    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
    if (EasyPermissions.hasPermissions(this, perms)) {
      // Already have permission, do the thing
      Logger.log("有权限，选择图片");
      openImagePicker();
    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(this, getString(R.string.m_feedback_submit_question_request_permission),
          READ_IMAGE_CODE, perms);
    }

  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    Logger.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    // The annotated selectImageTask opens the picker after the grant.
  }

  /**
   * A plain denial does nothing; only a permanent denial ("don't ask again") shows the dialog that
   * sends the user to the app's system settings.
   */
  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    Logger.log("onPermissionsDenied:" + requestCode + ":" + perms.size());

    //显示另外的界面弹框
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

      AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(OMSubmitQuestionActivity.this);
      builder.setTitle(R.string.m_confirm_title);
      builder.setRationale(R.string.m_feedback_submit_question_request_permission);
      AppSettingsDialog dialog = builder.build();
      dialog.show();
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.submit_button) {

      // The id is read before validation, so questionTypeIndex must be in 0..2 or get throws even
      // if the form is invalid.
      int questionTypeID = questionTypes.get(questionTypeIndex).getId();
      String email = emailEditText.getText().toString().trim();
      String message = messageEditText.getText().toString().trim();

      // Email is checked before the message, so with both wrong only the email tip shows, and the
      // rejected email is cleared.
      if (TextUtils.isEmpty(email) || !RegexUtils.checkEmail(email)) {
        AppDialogHelper.reportEvent(getString(R.string.m_feedback_submit_question_tip2));
        emailEditText.setText("");
        return;
      }
      if (TextUtils.isEmpty(message)) {
        AppDialogHelper.reportEvent(getString(R.string.m_feedback_submit_question_tip1));
        return;
      }

      KeybordUtils.hideSoftInput(this);
      // Disabled before the request to block repeat submits; nothing in this method enables it
      // again.
      submitButton.setEnabled(false);
      ThreadPoolHelper.getInstance().mainThread().execute(new SubmitShowProgress(this));
      AccountApiClient apiClient = AccountApiClient.getInstance();
      // Captured at click time, so closing the image afterwards does not change what this upload
      // sends.
      File image = imageFile;
      OMHttpResponseCallback callback = new OMHttpResponseCallback() {
        @Override
        public void onSuccess(Object result) {
          showSubmitResult(OMSubmitQuestionActivity.this, (MSubmitQuestionBean) result);
        }

        @Override
        public void onFail(int code, String errorMsg) {
          resetSubmitState(OMSubmitQuestionActivity.this);
        }
      };
      // The validated email is sent under the phone_number key together with the message and type
      // id.
      HashMap<String, String> params = new HashMap<>();
      params.put("message", message);
      params.put("type_id", String.valueOf(questionTypeID));
      params.put("phone_number", email);
      // identity keys allow several parts with the same name
      IdentityHashMap<String, File> files = new IdentityHashMap<>();
      if (image != null) {
        files.put(new String("pic"), image);
      }
      // Params and headers come from the client's own params helper. ResponseHandler passes the
      // outcome to callback, which forwards it to showSubmitResult or resetSubmitState.
      apiClient.upload("/sdk/auth/question/push_question", apiClient.params.buildParams(params),
          apiClient.params.buildHeaders(), files, new ResponseHandler(apiClient, callback));

    } else if (view.getId() == R.id.default_image_layout) {
      selectImageTask();

    } else if (view.getId() == R.id.back_layout) {
      onBackPressed();

    } else if (view.getId() == R.id.close_image_layout) {
      // Drops the attachment and swaps the layouts back, so the next submit has no pic part.
      imageFile = null;
      selectImageLayout.setVisibility(View.GONE);
      defaultImageLayout.setVisibility(View.VISIBLE);

    } else if (view.getId() == R.id.email_edittext) {
      // The field opens an input dialog given the view id, an email input type, a hint and the
      // current text, rather than taking typing directly.
      startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_feedback_input_email),
          emailEditText.getText().toString());

    } else if (view.getId() == R.id.message_edittext) {
      startInputDialog(this, view.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_feedback_input_content),
          messageEditText.getText().toString());

    }
  }

  public final void openImagePicker() {
    Intent intent;
    // Before KitKat ACTION_GET_CONTENT is used; from KitKat on, ACTION_OPEN_DOCUMENT with
    // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    } else {
      intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("image/*");
    }
    startActivityForResult(intent, SELECT_IMAGE_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks, other request codes and a null intent all return without touching the
    // current attachment.
    if (resultCode != RESULT_OK || requestCode != SELECT_IMAGE_CODE
        || null == data) {
      return;
    }

    Uri uri = data.getData();
    // The compressor is given a file path, so the content URI is resolved to one first.
    String path = RealPathFromUriUtils.getRealPathFromUri(this, uri);
    ImageCompressor.Builder builder = ImageCompressor.with(this);
    builder.load(path);
    builder.setIgnoreSize(100);
    builder.setTargetDir(getCacheDir().getPath());
    // The filter returns false for empty paths and for names ending in .gif in any case, so
    // "Photo.GIF" is not compressed.
    builder.setFilter(new CompressFilter() {
      @Override
      public boolean apply(String imgPath) {
        // 忽略gif格式的图片压缩
        return !TextUtils.isEmpty(imgPath)
            && !imgPath.toLowerCase().endsWith(".gif");
      }
    });
    builder.setCompressListener(new CompressListener() {
      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(File file) {
        // imageFile holds the compressed file, while the preview shows the original URI.
        imageFile = file;
        selectImage.setImageURI(uri);
        defaultImageLayout.setVisibility(View.GONE);
        selectImageLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError(Throwable e) {

      }
    });
    builder.launch();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
    // and reruns the @AfterPermissionGranted method on success.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Posts the failure handler to the main thread, so the network callback can call it from any
   * thread.
   */
  public static void resetSubmitState(OMSubmitQuestionActivity task) {
    ThreadPoolHelper.getInstance().mainThread().execute(new SubmitQuestionFailHandler(task));
  }

  /**
   * Like resetSubmitState, this posts the result handler to the main thread with the decoded
   * response.
   */
  public static void showSubmitResult(OMSubmitQuestionActivity task, MSubmitQuestionBean result) {
    ThreadPoolHelper.getInstance().mainThread().execute(new SubmitQuestionResult(task, result));
  }
}
