package app.tasks;

import app.events.BitmapSavedEvent;
import app.sandbox2.EmuRenderer;
import app.fendano.ArtRankHelper;
import app.util2.ImageCacheSaver;
import app.util2.ImageStorage;

import com.jaltevo.simulate.SandBoxActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind decides how target and payload are cast. A mismatched pair throws ClassCastException in
     * run(). (Kind 0 was FragmentStrictMode's violation report, which the fragment library runs
     * itself.)
     */
    public TaskRunnable(Object target, Object payload, int kind){
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run(){
        switch (kind){
            case 1:{
                // Kind 1: the file is handed straight to the callback.
                ImageCacheSaver.FileCallback callback = (ImageCacheSaver.FileCallback)target;
                File file = (File) payload;
                callback.onFileReady(file);
                break;
            }

            default:
            /**
             * 尝试保存截图
             */
            SandBoxActivity activity = (SandBoxActivity) target;
            String fileName = (String) payload;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(fileName, "$fileName");
            Boolean ready = EmuRenderer.captureDone;
            Intrinsics.checkNotNullExpressionValue(ready, "captureDone");
            if (ready){
                // Cleared before saving, so one ready frame is saved at most once.
                EmuRenderer.captureDone = Boolean.FALSE;
                ArtRankHelper.currentTag = ImageStorage.saveBitmap(
                        EmuRenderer.capturedFrame,
                        activity,
                        fileName,
                        true,
                        false);
                // The save still happens during an upload; only the event is suppressed.
                if (!activity.uploading){
                    EventBus.getDefault().post(new BitmapSavedEvent());
                }
            }
        }

    }
}
