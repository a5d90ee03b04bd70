/*
 * Renders a chat thread in a RecyclerView, choosing among four row layouts by who sent each
 * message and whether it carries an image. getItemViewType maps each OMChatBean to a code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder by testing its class. Image rows load a remote URL or a local Uri with Glide and open a
 * full-screen XPopup viewer on tap, which fetches the picture through ChatImageLoader. The message
 * list is held by reference, so callers change it and then notify the adapter.
 */
package app.question;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMChatBean;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every count and bind, so it must not be null.
     */
    public List<OMChatBean> messages;

    public ChatAdapter(List<OMChatBean> messages) {
        this.messages = messages;
    }

    /**
     * Holder for the local user's text bubble (view type 0); it looks up the same text id as
     * ChatTextHolder, but in a different layout.
     */
    public static class ChatUserTextHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public ChatUserTextHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.question_message_text);
        }
    }


    /**
     * Holder for text from the other side (view type 1), and also the fallback for any unknown
     * code.
     */
    public static class ChatTextHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public ChatTextHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.question_message_text);
        }
    }

    /**
     * User image bubble, view type 2.
     */
    public static class ChatUserImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ChatUserImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.question_image);
        }
    }

    /**
     * Image bubble from the other side, view type 3; same view id as the user variant, different
     * layout.
     */
    public static class ChatSystemImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ChatSystemImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.question_image);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // userType 0 marks the local user, and any other value is treated as the other side; a row
        // is an image row when pic or imageUri is set. Example: userType 0 with pic set gives 2;
        // userType 1 with neither gives 1; userType 1 with only imageUri gives 3.
        OMChatBean message = messages.get(position);
        if (message.getUserType() == 0) {
            if (message.getPic() == null && message.getImageUri() == null) {
                return 0;
            }else {
                return 2;
            }
        }
        if (message.getPic() == null && message.getImageUri() == null ) {
            return 1;
        }else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // These codes must match getItemViewType; anything other than 0, 2 or 3 falls to the other
        // side's text layout.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.m_view_my_question_info_user_list_item, parent, false);
            holder = new ChatUserTextHolder(itemView);
        } else if (2 ==viewType) {
            View itemView = inflater.inflate(R.layout.m_view_my_question_info_user_image_list_item, parent, false);
            holder = new ChatUserImageHolder(itemView);
        }else if (3 ==viewType) {
            View itemView = inflater.inflate(R.layout.m_view_my_question_info_system_image_list_item, parent, false);
            holder = new ChatSystemImageHolder(itemView);
        }else {
            View itemView = inflater.inflate(R.layout.m_view_my_question_info_system_list_item, parent, false);
            holder = new ChatTextHolder(itemView);
        }
        return holder;
    }

    /**
     * Supplies images to the XPopup viewer; url is whatever was passed to asImageViewer, here a
     * String URL or a Uri.
     */
    public static class ChatImageLoader implements XPopupImageLoader {

        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            // Integer.MIN_VALUE is Glide's original-size marker, so the viewer gets the
            // full-resolution image rather than one scaled to the view.
            Glide.with(imageView)
                    .load(url)
                    .apply(new RequestOptions().override(Integer.MIN_VALUE))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object url) {
            // submit().get() blocks until Glide has downloaded or cached the file; any failure,
            // including interruption, is printed and reported as null.
            try {
                RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
                requestBuilder.load(url);
                return (File) requestBuilder.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than the view type, so the two agree only through
        // the mapping in onCreateViewHolder.
        OMChatBean message = messages.get(position);
        if (holder instanceof ChatUserTextHolder) {
            ChatUserTextHolder textHolder = (ChatUserTextHolder) holder;
            String showStr = message.getMessage();
            textHolder.messageText.setText(showStr);
        } else if (holder instanceof ChatUserImageHolder) {
            ChatUserImageHolder imageHolder = (ChatUserImageHolder) holder;
            // pic takes precedence: when both a URL and a Uri are set, only the URL is shown and
            // opened.
            if (message.getPic() != null) {
                String imageUrl = message.getPic();
                Glide.with(imageHolder.itemView.getContext()).load(imageUrl).into(imageHolder.imageView);
                // The listener is reattached on every bind, so a recycled holder opens its current
                // message's image; the viewer hides its save button.
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageViewerPopupView popupView  = new XPopup.Builder(view.getContext())
                                .asImageViewer((ImageView) view, imageUrl, new ChatImageLoader());
                        popupView.isShowSaveButton(false);
                        popupView.show();
                    }
                });

            }else if (message.getImageUri() != null) {
                // Local Uri path, with the same load and viewer behaviour as the URL branch.
                Uri imageUri = message.getImageUri();
                Glide.with(imageHolder.itemView.getContext()).load(imageUri).into(imageHolder.imageView);
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageViewerPopupView popupView  = new XPopup.Builder(view.getContext())
                                .asImageViewer((ImageView) view, imageUri, new ChatImageLoader());
                        popupView.isShowSaveButton(false);
                        popupView.show();
                    }
                });

            }
        } else if (holder instanceof ChatSystemImageHolder) {
            ChatSystemImageHolder imageHolder = (ChatSystemImageHolder) holder;
            // Same precedence and viewer setup as the user image branch.
            if (message.getPic() != null) {
                String imageUrl = message.getPic();
                Glide.with(imageHolder.itemView.getContext()).load(imageUrl).into(imageHolder.imageView);
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageViewerPopupView popupView  = new XPopup.Builder(view.getContext())
                                .asImageViewer((ImageView) view, imageUrl, new ChatImageLoader());
                        popupView.isShowSaveButton(false);
                        popupView.show();
                    }
                });
            }else if (message.getImageUri() != null) {
                Uri imageUri = message.getImageUri();
                Glide.with(imageHolder.itemView.getContext()).load(imageUri).into(imageHolder.imageView);
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageViewerPopupView popupView  = new XPopup.Builder(view.getContext())
                                .asImageViewer((ImageView) view, imageUri, new ChatImageLoader());
                        popupView.isShowSaveButton(false);
                        popupView.show();
                    }
                });
            }
        } else {
            // Anything not matched above is a ChatTextHolder, the holder onCreateViewHolder makes
            // for code 1 and for unknown codes.
            ChatTextHolder textHolder = (ChatTextHolder) holder;
            String showStr = message.getMessage();
            textHolder.messageText.setText(showStr);
        }
    }
}
