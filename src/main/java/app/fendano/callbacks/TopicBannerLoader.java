/*
 * Turns a downloaded SVG file into banner items for the topic detail screen. run parses the file
 * into paths sized to the banner, shifts them to center the drawing, and creates one BannerBean
 * per path with a title from the titles list. It then stores the parsed items on the activity and
 * hands the beans to BannerHelper before filling the content and summary texts. Because it reads
 * the banner's current size, it has to run after the banner is laid out, and FileReadyCallback
 * posts it on the banner with a delay.
 */
package app.fendano.callbacks;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import app.banner.BannerHelper;
import com.jaltevo.fendano.tuya.bean.AppTopic;
import com.jaltevo.fendano.tuya.bean.BannerBean;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;

import app.util2.SvgParser;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TopicBannerLoader implements Runnable {
    public final File file;

    public final TopicDetailActivity activity;

    /**
     * A shared holder that each loop pass overwrites; after run it holds the title given to the
     * last path.
     */
    public final Ref.ObjectRef title;

    /**
     * Element 0 is never used as a title, because path i takes element i + 1.
     */
    public final List titles;

    /**
     * Beans are appended and the list is not cleared, so any beans already in it stay ahead of the
     * new ones.
     */
    public final List bannerBeans;

    public TopicBannerLoader(File file, TopicDetailActivity activity, Ref.ObjectRef title, List titles, List bannerBeans) {
        this.file = file;
        this.activity = activity;
        this.title = title;
        this.titles = titles;
        this.bannerBeans = bannerBeans;
    }

    @Override
    public final void run() {
        try {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(title, "$title");
            Intrinsics.checkNotNullParameter(bannerBeans, "$bannerBeans");
            // SvgParser fills rect with the drawing's bounds, which the centering below uses.
            Rect rect = new Rect();
            List paths;
            // try-with-resources closes the stream even when parsing throws.
            try (FileInputStream stream = new FileInputStream(file)) {
                paths = SvgParser.parse(stream, rect, activity.binding.banner.getWidth(), activity.binding.banner.getHeight());
            }
            ArrayList pathList = new ArrayList();
            Iterator itemIterator = paths.iterator();
            while (itemIterator.hasNext()) {
                pathList.add(((SvgParser.SvgPath) itemIterator.next()).path);
            }
            // Center the parsed drawing inside the banner
            float offsetX;
            offsetX = 0;
            if (activity.binding.banner.getWidth() > rect.width()) {
                // Integer division happens before the cast: a banner 1080 wide and a drawing 801
                // wide give 279 / 2 = 139.
                offsetX = (float) ((activity.binding.banner.getWidth() - rect.width()) / 2);
            }

            float offsetY;
            offsetY = 0;
            if (activity.binding.banner.getHeight() > rect.height()) {
                // Each height is halved separately: a banner 600 high and a drawing 201 high give
                // 300 - 100 = 200, where halving the difference would give 199.
                offsetY = (float) (activity.binding.banner.getHeight() / 2 - rect.height() / 2);
            }

            Matrix matrix = new Matrix();
            // One translation matrix transforms every path in place, so the parsed items stored on
            // the activity below hold the shifted paths.
            matrix.preTranslate(offsetX, offsetY);
            Iterator pathIterator = pathList.iterator();

            int index = 0;
            while (pathIterator.hasNext()) {
                Path path = (Path) pathIterator.next();
                if (path != null) {
                    path.transform(matrix);
                }

                title.element = "";
                // Titles [A, B, C] with three paths give B, C and "" for paths 0, 1 and 2.
                if (titles != null && titles.size() > index + 1) {
                    title.element = titles.get(index + 1);
                }

                String bannerTitle = (String) title.element;
                AppTopic topic = activity.topic;
                // The bean's last argument is the path's position, matching its order in
                // pathItems.
                bannerBeans.add(new BannerBean(bannerTitle, true, topic != null ? topic.getSvgUrl() : null, index));
                ++index;
            }

            activity.pathItems = paths;
            ConvenientBanner banner = activity.binding.banner;
            Intrinsics.checkNotNullExpressionValue(banner, "binding.banner");
            TopicDetailActivity.BannerAdapter bannerAdapter = activity.bannerAdapter;
            // A missing adapter throws Kotlin's uninitialized-property exception, which the catch
            // below rethrows.
            if (bannerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                throw null;
            } else {
                BannerHelper.setupBanner(banner, bannerAdapter, bannerBeans);
                TextView contentView = activity.binding.tvContent;
                AppTopic topic = activity.topic;
                contentView.setText(topic != null ? topic.getContent() : null);
                TextView summaryView = activity.binding.tvSummary;
                AppTopic summaryTopic = activity.topic;
                summaryView.setText(summaryTopic != null ? summaryTopic.getSummery() : null);
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so an IOException from reading the file reaches the caller even
            // though run declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is cast at run time and the compiler
        // accepts checked throwables here.
        throw (T) thrown;
    }
}
