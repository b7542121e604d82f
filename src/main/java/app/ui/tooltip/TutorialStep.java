/*
 * Tutorial steps, each pairing a string name, read through getSerializedName, with a message id
 * from MessageIds, read through getMessageId; $ENTRIES caches the constants as Kotlin EnumEntries.
 */
package app.ui.tooltip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.messages.MessageIds;

import org.jetbrains.annotations.NotNull;

public enum TutorialStep {
   Welcome("wlecome", MessageIds.welcome),
   SaveFavoriteLocation("favotire_location", MessageIds.saveFavoriteLocation),
   ShowMap("show_map", MessageIds.showMap),
   LocationInformation("location_information", MessageIds.locationInformation),
   Waitlist("waitlist", MessageIds.waitlist);

   @NotNull
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String serializedName;
   private final int messageId;

   /**
    * Both values are set once here and never change, since the fields are final.
    */
   private TutorialStep(String serializedName, int messageId) {
      this.serializedName = serializedName;
      this.messageId = messageId;
   }

   public final int getMessageId() {
      return this.messageId;
   }

   @NotNull
   public final String getSerializedName() {
      return this.serializedName;
   }
}
