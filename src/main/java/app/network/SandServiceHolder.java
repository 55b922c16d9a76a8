/*
 * Keeps one SandService, built by SandServiceFactory on the first getSandService() call and
 * returned unchanged afterwards.
 */
package app.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.TuyaApplication;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.Cache;

/**
 * Singleton of SandService; every caller reaches it through the static getSandService().
 */
@StabilityInferred(parameters = 0)
public final class SandServiceHolder {
   public static final SandServiceHolder INSTANCE = new SandServiceHolder();
   public static final Lazy sandService$delegate;

   static {
      // This runs when the class is first loaded, so TuyaApplication.getContext() must already
      // work at that point.
      File cacheDir = TuyaApplication.getContext().getCacheDir();
      new Cache(cacheDir, 62914560L);
      // SYNCHRONIZED mode locks the first build, so concurrent first calls share one instance.
      sandService$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SandServiceFactory.INSTANCE);
   }

   private SandServiceHolder() {
   }

   public static SandService getSandService() {
      return (SandService)sandService$delegate.getValue();
   }
}
