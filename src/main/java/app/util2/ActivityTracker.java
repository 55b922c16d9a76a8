/*
 * Exposes one process-wide, mutable static list of Activity objects; this class has no methods to
 * fill or read it.
 */
package app.util2;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class ActivityTracker {

    // 定义全局 Activity 存储列表
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static final ActivityTracker INSTANCE = null;
}
