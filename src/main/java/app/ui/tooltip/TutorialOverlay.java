/*
 * Contract for showing a tutorial step's overlay anchored to a view, plus a static bridge that
 * supplies a default TooltipConfig.
 */
package app.ui.tooltip;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public interface TutorialOverlay {
   boolean show(@NotNull View target, @NotNull TutorialStep step, @NotNull TooltipConfig config);

   // Default-argument bridge: the mask flags the config as omitted (4).
   public static boolean show$default(TutorialOverlay overlay, View target, TutorialStep step, TooltipConfig config, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
      }

      // Example: mask 4 replaces config with a new TooltipConfig; mask 0 passes the caller's
      // config through.
      if ((mask & 4) != 0) {
         config = new TooltipConfig();
      }

      return overlay.show(target, step, config);
   }
}
