/*
 * Static helper that returns a dimension value for a resource id, passing the Context and id
 * through a private method to ViewExtensionsKt.getDimension.
 */
package app.ui.tooltip;

import android.content.Context;

import ui.common.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class ContextResources {
   public static final int resolveDimension(@NotNull Context context, int id) {
      return lookupDimension(context, id);
   }

   private static final int lookupDimension(Context context, int id) {
      return ViewExtensionsKt.getDimension(context, id);
   }
}
