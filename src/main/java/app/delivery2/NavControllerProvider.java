/*
 * Forwards to GlobalNavDirections for the global change-basket-time navigation action.
 */
package app.delivery2;

import androidx.navigation.NavDirections;

import app.di.GlobalNavDirections;

public abstract class NavControllerProvider {
  public static NavDirections navActionGlobalChangeBasketTime() {
    return GlobalNavDirections.navActionGlobalChangeBasketTime();
  }
}
