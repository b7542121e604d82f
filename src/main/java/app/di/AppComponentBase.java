package app.di;

import app.auth2.LogInInjector;
import app.auth2.SignUpInjector;
import app.favorite.AddFavoriteOrderInjector;
import component.ComponentFactory;
import app.dashboard3.DashboardInjector;
import favorites.FavoriteDialogs;
import favorites.FavoriteListInjector;
import favoritestore.SelectFavoriteStoreActivityComponent;
import hilt.ComponentMarker;
import managers.FragmentComponents;
import app.navigation.ForcedUpdateCallback;
import app.navigation.ScreenResolutionCallback;
import app.onboarding.OnBoardingInjector;
import screen.ScreenInjector;
import search.SearchInjector;
import viewmodel.ViewModelFactories;

/**
 * Application-level aggregate that only gathers injector, callback and entry-point interfaces
 * under ComponentMarker. It is abstract, so a subclass supplies every method. Dropping an
 * interface here breaks any caller that casts to it.
 */
public abstract class AppComponentBase implements LogInInjector, SignUpInjector, SelectFavoriteStoreActivityComponent, DashboardInjector, OnBoardingInjector, AddFavoriteOrderInjector, FavoriteDialogs, FavoriteListInjector, ForcedUpdateCallback, ScreenResolutionCallback, ScreenInjector, SearchInjector, ComponentFactory, ViewModelFactories.EntryPoint, FragmentComponents.EntryPoint, ComponentMarker {
}
