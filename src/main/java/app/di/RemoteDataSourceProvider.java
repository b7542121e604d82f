/*
 * Asks a ServiceComponent for the RemoteDataSource built for the given ScopeComponent, which
 * ScopeComponentProvider supplies; a null result throws NullPointerException.
 */
package app.di;

import app.scope.ScopeComponent;
import app.sync.RemoteDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RemoteDataSourceProvider implements Factory {

    public static RemoteDataSource provideRemoteDataSource(ServiceComponent serviceComponent, ScopeComponent scopeComponent) {
        return Preconditions.checkNotNull(serviceComponent.getRemoteDataSource(scopeComponent));
    }
}
