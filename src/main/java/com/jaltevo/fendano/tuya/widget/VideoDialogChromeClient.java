/*
 * WebChromeClient for the video dialog that ignores progress and title updates and leaves console
 * messages to the default handling.
 */
package com.jaltevo.fendano.tuya.widget;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class VideoDialogChromeClient extends WebChromeClient {
   @Override
   public void onProgressChanged(WebView view, int newProgress) {
   }

   @Override
   public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      return super.onConsoleMessage(consoleMessage);
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
   }
}
