/*
 * Runs the feedback conversation: the activity builds its binding by hand, attaches itself as the
 * ExchangePresenter's view, and wires a pull-to-refresh list whose pull listener asks the
 * presenter for a page. The presenter answers through showExchanges, setLoading and showMessage,
 * and reports a successful send through onExchangeResult, which reloads page 1. Pages arrive
 * newest first and are reversed, so the adapter's list runs from oldest at the top to newest at
 * the bottom; MessageAdapter only renders that list.
 */
package com.jaltevo.fendano.tuya.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Exchange;
import com.jaltevo.fendano.tuya.presenter.ExchangePresenter;
import com.jaltevo.fendano.tuya.widget.ChatInputEditText;
import com.jaltevo.fendano.tuya.widget.MyTextView;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.widget.pulltorefresh.PullReverseRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.BaseActivity;
import app.binding.ChatFragmentBinding;
import app.listeners.ActionClickListener;
import app.listeners.ViewClickListener;
import app.mvp.ExchangeView;
import bus.EventBus2;

/**
 * The feedback chat with the app's staff: the newest messages at the bottom, older pages by pulling
 * down, and a box to send one.
 */
public class ChatActivity extends BaseActivity implements ExchangeView {
    public ChatFragmentBinding binding;
    /**
     * Created with the field, so createPresenter and onCreate use the same instance.
     */
    private final ExchangePresenter presenter = new ExchangePresenter();
    public final MessageAdapter adapter = new MessageAdapter();

    public ExchangePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below attaches it.
        View root = getLayoutInflater().inflate(R.layout.activity_chat, null, false);
        binding = new ChatFragmentBinding((ConstraintLayout) root, (ImageButton) root.findViewById(R.id.sendButton),
                (FrameLayout) root.findViewById(R.id.inputContainer), (ChatInputEditText) root.findViewById(R.id.inputEdit),
                (ImageView) root.findViewById(R.id.ivBack), (PullReverseRecyclerView) root.findViewById(R.id.messageList),
                (LinearLayout) root.findViewById(R.id.inputBar), (AppBarLayout) root.findViewById(R.id.appBar),
                (MyTextView) root.findViewById(R.id.tvTitle));
        setContentView(binding.getRoot());
        // Attached before the first load is started, so the presenter's answers find a view.
        presenter.attachView(this);

        binding.iconView.setOnClickListener(new ActionClickListener(this, 4));
        binding.sendButton.setOnClickListener(new ViewClickListener(this, 3));
        binding.messageList.setEmptyHint("有什么问题和建议，都可以告诉我们");
        binding.messageList.bindAdapter(adapter);
        binding.messageList.setPullEnabled(true, false);
        // The list's refresh flag and page number go straight to the presenter; the lambda returns
        // Unit because the listener is a Kotlin function type.
        binding.messageList.setPullListener((refresh, page) -> { presenter.loadExchangeList(refresh, page); return kotlin.Unit.INSTANCE; });
        binding.messageList.autoRefresh();
    }

    /** Pages come newest first: page 1 fills the list, older pages go on top, oldest first. */
    @Override
    public void showExchanges(boolean refresh, List<Exchange> list, Integer total, Integer amount) {
        // A null page becomes an empty list, and the copy keeps the reverse below from reordering
        // the list the presenter passed in.
        List<Exchange> page = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Example: a page [m5, m4, m3] becomes [m3, m4, m5], so the newest message of the page
        // ends up last.
        Collections.reverse(page);
        if (refresh) {
            // The replies are read now: the unread count and the profile badge go back to 0.
            TuyaApplication.launchCount = 0;
            // Posting on the shared key reaches every observer of EVENT_UNREAD_MSG_CHANGE,
            // wherever it is registered.
            EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_UNREAD_MSG_CHANGE").postValue(0);
            adapter.messages.clear();
            adapter.messages.addAll(page);
            adapter.notifyDataSetChanged();
            // Scrolls to the last item, the newest; Math.max keeps the position at 0 when the list
            // is empty.
            binding.messageList.swipeRecyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
        } else {
            // An older page goes above the current first item, and only the inserted range is
            // notified. Example: [m3, m4, m5] with the older page [m1, m2] becomes [m1, m2, m3,
            // m4, m5].
            adapter.messages.addAll(0, page);
            adapter.notifyItemRangeInserted(0, page.size());
        }
    }

    @Override
    public void setLoading(boolean refresh, boolean hasMore) {
        binding.messageList.finishLoad(refresh, hasMore);
    }

    @Override
    public void showMessage(boolean refresh, String message, int code) {
        binding.messageList.showMessage(refresh, message, code);
    }

    @Override
    public void showCount(Integer count) {
    }

    /** Sent: the box empties and the list reloads page 1 (the newest) with the new message. */
    @Override
    public void onExchangeResult(EmptyBean bean) {
        binding.inputEdit.setText("");
        // Resets the list's page counter to match the page-1 reload requested next.
        binding.messageList.page = 1;
        presenter.loadExchangeList(true, 1);
    }

    /** Messages with category "0" are the user's own, on the right; replies are on the left. */
    public static final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        /**
         * Owned and changed by the activity; each change there is followed by a notify call.
         */
        public final List<Exchange> messages = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Exchange message = messages.get(position);
            // Any category other than "0", including null, counts as a reply; calling "0".equals
            // avoids a null check.
            boolean mine = "0".equals(message.getCategory());
            holder.content.setText(message.getContent());
            // The bubble and its side are both set on every bind, because a recycled holder still
            // has the previous message's look.
            holder.content.setBackgroundResource(mine ? R.drawable.chat_bubble_mine : R.drawable.chat_bubble_reply);
            ((FrameLayout.LayoutParams) holder.content.getLayoutParams()).gravity = mine ? Gravity.END : Gravity.START;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView content;

            public Holder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.tvContent);
            }
        }
    }
}
