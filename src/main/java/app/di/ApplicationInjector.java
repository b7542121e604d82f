/*
 * Contract for injecting dependencies into the DrabeLioApplication instance.
 */
package app.di;

import com.seltatix.apps.stock.DrabeLioApplication;

public interface ApplicationInjector {
    void injectDrabeLioApplication(DrabeLioApplication application);
}
