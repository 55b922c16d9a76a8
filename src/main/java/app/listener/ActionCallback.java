/*
 * Single-method callback that receives a string key, the acting view and two int values.
 */
package app.listener;

import android.view.View;

public interface ActionCallback {
    public void onAction(String bucket, View view, int i, int id);
}
