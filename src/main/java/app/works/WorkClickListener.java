/*
 * Handles clicks for two kinds of rows, chosen by the kind code: 0 is a work tile in
 * WorksFragment, and any other value is a sticker menu item. For a work tile, the video is shown
 * from what showVideoDialog can handle, or it is downloaded. A work with only a video id is
 * instead loaded as tutorial detail through the fragment's presenter. The untyped fields are cast
 * per case, so the constructor order must match the kind.
 */
package app.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WorksItemBinding;
import app.download.DownloadTask;
import app.fendano.callbacks.FileReadyCallback;
import app.ui2.BaseViewHolder;

import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter;
import com.jaltevo.widget.filtrate.FiltrateStickerView;

import kotlin.jvm.internal.Intrinsics;

public final class WorkClickListener
implements View.OnClickListener {
    /**
     * 0 selects the work tile branch; every other value takes the sticker branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkClickListener(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WorksItemBinding binding = (WorksItemBinding) this.first;
                AppWork work = (AppWork) this.second;
                WorksFragment fragment = (WorksFragment) this.third;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View loader = binding.videoLoader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.videoLoader");
                // The loader is shown before any lookup so the tap gets
                // feedback at once.
                loader.setVisibility(View.VISIBLE);
                // A video URL takes precedence over a video id: the id is looked at only when the
                // work or its URL is null.
                if (work != null) {
                    String videoUrl = work.getVideoUrl();
                    if (videoUrl != null) {
                        // File name is the last path segment of the URL
                        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                        Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
                        // When showVideoDialog returns true, the loader is hidden again and no
                        // download starts.
                        if (WorksFragment.showVideoDialog(fragment.getContext(), fileName, work)) {
                            View hiddenLoader = binding.videoLoader;
                            Intrinsics.checkNotNullExpressionValue(hiddenLoader, "binding.videoLoader");
                            hiddenLoader.setVisibility(View.GONE);
                            return;
                        }
                        // The loader stays visible during the download. FileReadyCallback gets the
                        // binding and kind 1, and the failure lambda hides the loader.
                        new DownloadTask(fragment.getContext(), fileName, new FileReadyCallback(fragment, fileName, binding, work, 1), () -> binding.videoLoader.setVisibility(View.GONE))
                                .execute(new String[]{videoUrl});
                        return;
                    }
                }
                // Reached only without a usable video URL. The video id drives loadTutorialDetail,
                // and the work is recorded on the fragment with setSelectedWork.
                if (work != null) {
                    String videoId = work.getVideoId();
                    if (videoId != null) {
                        View hiddenLoader = binding.videoLoader;
                        Intrinsics.checkNotNullExpressionValue(hiddenLoader, "binding.videoLoader");
                        hiddenLoader.setVisibility(View.GONE);
                        fragment.getTutorialPresenter().loadTutorialDetail(videoId);
                        fragment.setSelectedWork(work);
                    }
                }
                return;
            }
        }
        // Sticker menu branch, following the same pattern as the filter listeners. The bean always
        // goes to onItemClick, and the list is rebound only when the row was not already selected.
        RecyclerView.ViewHolder holder = (BaseViewHolder) this.first;
        FiltrateStickerView.MenuAdapter adapter = (FiltrateStickerView.MenuAdapter) this.second;
        StickerBean bean = (StickerBean) this.third;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        if (holder.itemView.isSelected()) {
            adapter.onItemClick.invoke(bean);
        } else {
            adapter.onItemClick.invoke(bean);
            adapter.notifyDataSetChanged();
        }
    }
}
