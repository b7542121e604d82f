/*
 * Returns the Gson built by AppModule.provideGson, throwing NullPointerException if it is null.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public
abstract class GsonProvider implements Factory {

    public static Gson provideGson(AppModule appModule){
        return Preconditions.checkNotNull(appModule.provideGson());
    }
}
