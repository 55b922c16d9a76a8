/*
 * Routes clicks from several screens through one listener class, choosing an action by the integer
 * kind given at construction. Each kind casts target and payload to its own types. Kind 0 marks a
 * brush as selected and configures the drawing view's brush and pattern cache. Kinds 1 to 3 open a
 * URL, a user page or a work detail. Any other kind passes a share type to the share adapter's
 * callback.
 */
package app.ui.drawtools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.fendano.callbacks.StickerLoadCallback;
import app.util2.ImageUtils;
import app.works.WorksFragment;

import brush.BrushType;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.BrushBean;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.BottomShareDialog;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

import draw.DrawChangeListener;

import java.util.List;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. If target and payload are not the types that branch casts to,
     * the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BrushAdapter.BrushViewHolder holder = (BrushAdapter.BrushViewHolder) target;
                BrushBean bean = (BrushBean) payload;
                // Kind 0 needs the adapter's listener to be a StickerLoadCallback whose target is
                // the DrawOnSandActivity and whose sticker is the full brush list.
                StickerLoadCallback callback = (StickerLoadCallback) holder.getAdapter().listener;
                DrawOnSandActivity activity = (DrawOnSandActivity) callback.target;
                List<BrushBean> brushes = (List<BrushBean>) callback.sticker;
                // Clears every brush first, so only the clicked one stays selected. Rows only show
                // the change once they are rebound.
                for (BrushBean brush : brushes) {
                    brush.setSelected(false);
                }
                bean.setSelected(true);
                activity.sandDrawing.setMode(bean.getDrawingMode());
                SandDrawing drawing = activity.sandDrawing;
                Integer brushResId = bean.getBrushResId();
                BrushType brushType = bean.getBrushType();
                Float touchThreshold = bean.getTouchThreshold();
                String resourceEntryName;
                // The entry name serves as both the brush name and the cache key prefix. With no
                // resource id it is empty.
                if (bean.getBrushResId() != null) {
                    int resId = bean.getBrushResId();
                    resourceEntryName = TuyaApplication.getContext().getResources().getResourceEntryName(resId);
                } else {
                    resourceEntryName = "";
                }
                drawing.brushResId = brushResId;
                drawing.brushType = brushType;
                drawing.brushName = resourceEntryName;
                // Both statics start at the raw threshold. brushScale is rescaled below only for
                // PICTURE and BRUSH types.
                SandDrawing.brushScale = touchThreshold;
                SandDrawing.brushRatio = touchThreshold;
                // Without a resource id, the pattern and cache are left as they were.
                if (brushResId != null) {
                    // PICTURE and BRUSH take the else branch and GLITTER is tiled. Any other type
                    // keeps the current pattern.
                    if (brushType != BrushType.PICTURE && brushType != BrushType.BRUSH) {
                        if (brushType == BrushType.GLITTER) {
                            // The glitter pattern is tiled over the view's measured size and
                            // cached under the bare entry name.
                            Bitmap bitmap = ImageUtils.createTiledBitmap(drawing.context, brushResId,
                                    drawing.getMeasuredWidth(), drawing.getMeasuredHeight());
                            drawing.brushPattern = bitmap;
                            // A mutable copy goes into the cache, so later changes to brushPattern
                            // leave the cached entry untouched.
                            drawing.brushCache.put(resourceEntryName, bitmap.copy(bitmap.getConfig(), true));
                        }
                    } else {
                        // The pattern is scaled to a square of brushSize. The cache key carries
                        // the size, e.g. "name_40", so each size gets its own entry.
                        int size = drawing.brushSize;
                        drawing.brushPattern = ImageUtils.scaleBitmap(
                                BitmapFactory.decodeResource(drawing.getResources(), brushResId.intValue()), size, size);
                        Map<String, Bitmap> cache = drawing.brushCache;
                        String key = resourceEntryName + "_" + size;
                        Bitmap bitmap = drawing.brushPattern;
                        // brushScale below is ratio times width over size. With ratio 1.5 and size
                        // 40, a 40-pixel-wide pattern gives 1.5 and a 20-pixel one gives 0.75.
                        cache.put(key, bitmap.copy(bitmap.getConfig(), true));
                        // Scale the touch threshold to the brush bitmap's actual width
                        SandDrawing.brushScale = drawing.brushPattern.getWidth() * SandDrawing.brushRatio / size;
                    }
                }
                // The listener is optional and is told only after every drawing field is set.
                DrawChangeListener drawChangeListener = activity.drawChangeListener;
                if (drawChangeListener != null) {
                    drawChangeListener.onDrawChanged();
                }
                activity.onBrushSelected();
                break;
            }
            case 1: {
                Activity activity = (MagicDrawActivity) target;
                AppAds ads = (AppAds) payload;
                String downloadUrl = ads.getDownloadUrl();
                // A null or empty URL does nothing. Otherwise the URL goes to a VIEW intent.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: {
                BaseActivity activity = (WorksDetailActivity) target;
                CommentBean comment = (CommentBean) payload;
                // A null comment opens the user centre with a null uid.
                UserCenterActivity.Companion.startActivity(activity.getContext(),
                        comment != null ? comment.getFromUid() : null);
                break;
            }
            case 3: {
                WorksFragment.WorksAdapter adapter = (WorksFragment.WorksAdapter) target;
                AppWork work = (AppWork) payload;
                adapter.openDetail(work);
                break;
            }
            default: {
                BottomShareDialog.ShareAdapter adapter = (BottomShareDialog.ShareAdapter) target;
                BottomShareDialog.ShareBean bean = (BottomShareDialog.ShareBean) payload;
                // The share adapter's callback receives only the chosen entry's type.
                adapter.callback.invoke(bean.getType());
                break;
            }
        }
    }
}
