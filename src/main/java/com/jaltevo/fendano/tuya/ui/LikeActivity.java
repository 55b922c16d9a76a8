/*
 * Shows the likes on the user's works as a paged, pull-to-refresh list. onCreate builds the
 * binding by hand, attaches itself as the presenter's view and routes every pull to
 * presenter.loadLikes with the refresh flag and page number. The WorkListView callbacks then feed
 * results back. showLikes fills the adapter's shared likes list, and setLoading and showMessage
 * pass load state and errors to the pull view. The adapter only reads that list; the activity owns
 * every change to it.
 */
package com.jaltevo.fendano.tuya.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.widget.MyTextView;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.binding.PullScreenBinding;
import app.fendano.callbacks.SandClickListener2;
import app.listeners.ViewClickListener;
import app.mvp.WorkListView;

/**
 * The likes the user's works received; tapping one opens the liker's page.
 */
public class LikeActivity extends BaseActivity implements WorkListView {
    public PullScreenBinding binding;
    public final WorksPresenter presenter = new WorksPresenter();
    public final LikeAdapter adapter = new LikeAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so the root keeps no parent layout params;
        // setContentView below gives it the window's.
        View root = getLayoutInflater().inflate(R.layout.activity_like, null, false);
        // Each findViewById result is cast to the type the binding needs. An id missing from
        // activity_like gives a null field, and a different view type throws ClassCastException
        // here.
        binding = new PullScreenBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.imageViewBack),
                (PullRecyclerView) root.findViewById(R.id.pullView), (AppBarLayout) root.findViewById(R.id.topbar),
                (MyTextView) root.findViewById(R.id.tvTitle));
        setContentView(binding.getRoot());
        // The view is attached before the pull listener and autoRefresh below, so the presenter
        // has a view before any load is asked for.
        presenter.attachView(this);

        binding.imageView.setOnClickListener(new ViewClickListener(this, 5));
        binding.recyclerView.setEmptyHint("还没有人点赞");
        binding.recyclerView.bindAdapter(adapter);
        binding.recyclerView.setPullEnabled(true, true);
        // The pull listener is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        binding.recyclerView.setPullListener((refresh, page) -> { presenter.loadLikes(refresh, page); return kotlin.Unit.INSTANCE; });
        binding.recyclerView.autoRefresh();
    }

    @Override
    public void showLikes(boolean refresh, List<LikeBean> list) {
        // A refresh replaces the rows and a load-more appends them. For example, a refresh with 10
        // likes and then a page of 10 more gives 20 rows.
        if (refresh) {
            adapter.likes.clear();
        }
        // A null list adds nothing. On a refresh the clear above has already run, so a null
        // refresh leaves the list empty and shows the empty hint.
        if (list != null) {
            adapter.likes.addAll(list);
        }
        // Every row is redrawn, since the list may have been cleared as well as appended to.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean refresh, boolean hasMore) {
        binding.recyclerView.finishLoad(refresh, hasMore);
    }

    @Override
    public void showMessage(boolean refresh, String message, int code) {
        binding.recyclerView.showMessage(refresh, message, code);
    }

    /** One row a like: who liked which work. */
    public final class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.Holder> {
        /**
         * The activity fills this list in showLikes; the adapter only reads it by position.
         */
        public final List<LikeBean> likes = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LikeBean like = likes.get(position);
            holder.name.setText(like.getNickName());
            // A null work name shows as empty title brackets, not the text "null".
            holder.work.setText("赞了你的作品《" + (like.getWorksName() == null ? "" : like.getWorksName()) + "》");
            // Holders are recycled, so a new listener is set on each bind; the click then carries
            // the like now shown in that row, not an earlier one.
            holder.itemView.setOnClickListener(new SandClickListener2(LikeActivity.this, like, 0));
        }

        @Override
        public int getItemCount() {
            return likes.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView work;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                work = itemView.findViewById(R.id.tvWork);
            }
        }
    }
}
