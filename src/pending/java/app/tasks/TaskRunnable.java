package app.tasks;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.events.BitmapSavedEvent;
import app.sandbox2.EmuRenderer;
import app.fendano.ArtRankHelper;
import app.util2.ImageCacheSaver;
import app.util2.ImageStorage;

import com.jaltevo.simulate.SandBoxActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import v9.q_2;

public final class TaskRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind decides how target and payload are cast. A mismatched pair throws ClassCastException in
     * run().
     */
    public TaskRunnable(Object target, Object payload, int kind){
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run(){
        switch (kind){
            case 0:
            // Kind 0: target is a strict-mode policy and payload the violation passed to its
            // listener.
            FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) target;
            Violation violation = (Violation)payload;
            FragmentStrictMode instance = FragmentStrictMode.INSTANCE;

            q_2.f(policy, "$policy");
            q_2.f(violation, "$violation");
            policy.getListener$fragment_release().onViolation(violation);
            break;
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
            q_2.f(activity, "this$0");
            q_2.f(fileName, "$fileName");
            Boolean ready = EmuRenderer.captureDone;
            q_2.e(ready, "bitmapIsReady");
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
