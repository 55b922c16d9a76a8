/*
 * Holds share parameters: logo, link, title, description and an optional poster view. It is an
 * immutable value with Kotlin data-class equals, hashCode and toString over all five fields. Only
 * desc is required to be non-null.
 */
package app.decor;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import app.util.SvgUnitUtils;

@StabilityInferred(parameters = 0)
public final class ShareArgs {
    public final String logo;
    public final String url;
    public final String title;

    public final String desc;
    public final View posterView;

    public ShareArgs(String logo, String url, String title, String desc, View posterView) {
        // Only desc is checked; logo, url, title and posterView may be null.
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.logo = logo;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.posterView = posterView;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareArgs)) {
            return false;
        }
        ShareArgs shareArgs = (ShareArgs) obj;
        if (!Intrinsics.areEqual(this.logo, shareArgs.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, shareArgs.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, shareArgs.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, shareArgs.desc)) {
            return false;
        }
        // A View has no equals override of its own, so posterViews match only when they are the
        // same instance.
        return Intrinsics.areEqual(this.posterView, shareArgs.posterView);
    }

    public int hashCode() {
        String str = this.logo;
        // Computes (((h(logo)·31 + h(url))·31 + h(title))·31 + h(desc))·31 + h(posterView), where
        // a null field counts as 0, so objects that are equal give equal hashes.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        result = ((this.url == null ? 0 : this.url.hashCode()) + result) * 31;
        result = ((this.title == null ? 0 : this.title.hashCode()) + result) * 31;
        result = (this.desc.hashCode() + result) * 31;
        return (this.posterView == null ? 0 : this.posterView.hashCode()) + result;
    }

    /**
     * Prints as "Args(logo=…, url=…, title=…, desc=…, posterView=…)".
     */
    public String toString() {
        StringBuilder sb = SvgUnitUtils.newStringBuilder("Args(logo=");
        sb.append(this.logo);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", posterView=");
        sb.append(this.posterView);
        sb.append(')');
        return sb.toString();
    }
}
