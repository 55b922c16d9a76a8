/*
 * Turns a click into one of six screen actions chosen by an integer type, so one listener class
 * serves a rank list, a puzzle list, two path-stepping drawing screens, a topic page and a
 * tutorial page. The constructor stores a target screen object, an item and the type. onClick
 * switches on the type and casts target and item to the classes that branch expects. It then
 * either opens another activity or advances a path view and sets button visibility from the new
 * index. A target or item of the wrong class for the type fails with ClassCastException only when
 * the view is clicked.
 */
package app.click;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaltevo.onedraw.OneDrawRankActivity;
import com.jaltevo.puzzle.PuzzleActivity;
import com.jaltevo.puzzle.PuzzleHomeActivity;
import com.jaltevo.fendano.tuya.bean.AppPuzzle;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;

import java.util.List;

import app.binding.TutorialBinding;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 to 4 each pick one screen, and any other value, such as 5 or -1, falls
     * to the tutorial branch.
     */
    public final int type;
    /**
     * target is the screen or adapter whose views and context are used; item is a row bean
     * (RankBean, AppPuzzle, AppWork) or, for the path branches, the list whose size bounds the
     * path index.
     */
    public final Object target, item;

    /**
     * Nothing is checked here; a mismatched target, item and type only show up as an exception on
     * click.
     */
    public IndexedClickListener(Object target, Object item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                //排行榜
                OneDrawRankActivity activity = (OneDrawRankActivity) target;
                RankBean item = (RankBean) this.item;
                // Throws NullPointerException if no screen was given, before any navigation
                // starts.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null row still opens the user center, passing a null user id.
                UserCenterActivity.Companion.startActivity(activity.getContext(), item != null ? item.getUserId() : null);
                return;
            }
            case 1: {
                //首页
                PuzzleHomeActivity.PuzzleAdapter activity = (PuzzleHomeActivity.PuzzleAdapter) target;
                AppPuzzle item = (AppPuzzle) this.item;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String photoUrl = item != null ? item.getPhoto() : null;
                // The adapter's enclosing activity supplies both the Context for the Intent and
                // the caller that receives the result.
                Intent intent = new Intent(activity.activity.getContext(), PuzzleActivity.class);
                // Each extra falls back to null when the row is null, so PuzzleActivity receives
                // no url, id or title in that case.
                intent.putExtra("url", photoUrl);
                intent.putExtra("id", item != null ? item.getId() : null);
                intent.putExtra("title", item != null ? item.getTitle() : null);
                // Request code 1 returns the puzzle screen's result to the home activity's
                // onActivityResult.
                activity.activity.startActivityForResult(intent, 1);
                return;
            }
            case 2: {
                //创作
                DrawOnSandActivity context = (DrawOnSandActivity) target;
                List list = (List) item;
                // A return of -1 from nextPath means there is no further path: the hint is shown
                // and the path action button hidden.
                if (context.pathView.nextPath() == -1) {
                    context.hintView.setVisibility(View.VISIBLE);
                    context.pathActionButton.setVisibility(View.GONE);
                } else {
                    context.pathActionButton.setVisibility(View.VISIBLE);
                    // The option button hides once the current index equals the list size; with 3
                    // paths it shows at index 2 and hides at index 3.
                    context.pathOptionButton.setVisibility(context.pathView.getCurrentPathIndex() != list.size() ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 3: {
                //魔法画板
                MagicDrawActivity activity = (MagicDrawActivity) target;
                List pathList = (List) item;
                // The path is advanced first, so both visibility checks below use the new index.
                activity.tutorialSvgView.nextPath();
                // The previous-copy button is hidden only at index 0.
                activity.copyPrevButton.setVisibility(activity.tutorialSvgView.getCurrentPathIndex() != 0 ? View.VISIBLE : View.GONE);
                // The next-copy button is hidden when the index equals the path list size; with 5
                // paths, index 5 hides it.
                activity.copyNextButton.setVisibility(activity.tutorialSvgView.getCurrentPathIndex() != pathList.size() ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                //话题详情
                TopicDetailActivity activity = (TopicDetailActivity) target;
                AppWork item = (AppWork) this.item;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the work author's profile; a null work passes a null uid.
                UserCenterActivity.Companion.startActivity(activity.getContext(), item != null ? item.getAuthorUid() : null);
                return;
            }
            default: {
                //教程
                TutorialDetailActivity activity = (TutorialDetailActivity) target;
                List pathList = (List) item;
                // Both the activity and the path list must be non-null, or NullPointerException is
                // thrown here.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(pathList, "$pathList");
                TutorialBinding binding = activity.binding;
                if (binding == null) {
                    // The binding is checked again before each use; this call always throws, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView = binding.icon;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
                TutorialBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The index is read before nextPath, so on the last path (size - 1) the effect
                // image replaces the drawing view.
                imageView.setVisibility((binding2.tutorialView.getCurrentPathIndex() == pathList.size() - 1) ? View.VISIBLE : View.GONE);
                TutorialBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View tutorialSvgView = binding3.tutorialView;
                Intrinsics.checkNotNullExpressionValue(tutorialSvgView, "binding.tutorialView");
                TutorialBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The tutorial view takes the opposite visibility to the icon, so for any index
                // exactly one of the two shows.
                tutorialSvgView.setVisibility((binding4.tutorialView.getCurrentPathIndex() != pathList.size() - 1) ? View.VISIBLE : View.GONE);
                TutorialBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The final image is loaded only on the last path; with 4 paths this runs when the
                // index is 3 before advancing.
                if (binding5.tutorialView.getCurrentPathIndex() == pathList.size() - 1) {
                    TutorialBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // imageUrl is parsed as a Uri, and Glide loads it asynchronously, tied to the
                    // icon view's lifecycle.
                    RequestBuilder<Drawable> load = Glide.with(binding6.icon).load(Uri.parse(activity.imageUrl));
                    TutorialBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    load.into(binding7.icon);
                }
                TutorialBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Advancing comes after the last-path test, so the checks below see the index
                // after the step.
                binding8.tutorialView.nextPath();
                TutorialBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView2 = binding9.imageRight;
                Intrinsics.checkNotNullExpressionValue(imageView2, "binding.prev");
                TutorialBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // imageRight hides only when the advanced index is 0.
                imageView2.setVisibility((binding10.tutorialView.getCurrentPathIndex() != 0) ? View.VISIBLE : View.GONE);
                TutorialBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView3 = binding11.imageLeft;
                Intrinsics.checkNotNullExpressionValue(imageView3, "binding.next");
                TutorialBinding binding12 = activity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // imageLeft hides when the advanced index equals the list size, which with 4 paths
                // is index 4.
                imageView3.setVisibility((binding12.tutorialView.getCurrentPathIndex() != pathList.size()) ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
