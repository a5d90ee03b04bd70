/*
 * Runnable that turns the messages of one question into chat rows for OMMyQuestionInfoActivity. It
 * always swaps the progress bar for the content layout. For a non-null, non-empty list it builds
 * OMChatBean rows, appends them to the activity's chatList, refreshes the adapter and scrolls to
 * the bottom.
 */
package app.feedback;

import android.text.TextUtils;
import android.view.View;

import com.meltatec.sdk.bean.OMChatBean;
import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionChatLoader implements Runnable {
    public final OMMyQuestionInfoActivity activity;
    public final List<OMQuestionInfoListBean.DataBean> questions;

    @Override
    public void run() {
            /*隐藏加载进度，显示对话视图 */
        activity.progressBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);

                /*若读取结果不为空，则将结果加入到对话数据表中 */
        if (null != questions && questions.size() > 0) {
            List<OMChatBean> dialogs = new ArrayList<>();
            for (OMQuestionInfoListBean.DataBean item : questions
            ) {
                // A text row is made only for a non-empty message other than the literal "image".
                // For example, an item whose message is "image" and which has two pictures yields
                // only the two picture rows.
                if (!"image".equals(item.getMessage()) && !TextUtils.isEmpty(item.getMessage())) {
                    OMChatBean chat = new OMChatBean();
                    chat.setMessage(item.getMessage());
                    chat.setUserType(item.getMessage_type());
                    dialogs.add(chat);
                }
                if (item.getPics() != null && item.getPics().size() > 0) {
                    for (String u : item.getPics()
                    ) {
                        // Empty picture entries are skipped, and each picture row carries the
                        // item's message_type.
                        if (TextUtils.isEmpty(u)) {
                            continue;
                        }
                        OMChatBean ic = new OMChatBean();
                        ic.setUserType(item.getMessage_type());
                        ic.setPic(u);
                        dialogs.add(ic);
                    }
                }

            }
            // The rows are appended to chatList, so rows already in the list stay in place.
            activity.chatList.addAll(dialogs);
            // With more than 7 rows, for example 8, the layout manager stacks from the end. With 7
            // or fewer rows the stacking is left unchanged.
            if (activity.chatList.size() > 7) {
                activity.layoutManager.setStackFromEnd(true);
            }
            activity.adapter.notifyDataSetChanged();
            activity.scrollToBottom();
        }
    }

    public QuestionChatLoader(OMMyQuestionInfoActivity activity, List<OMQuestionInfoListBean.DataBean> questions) {
        this.activity = activity;
        this.questions = questions;
    }
}
