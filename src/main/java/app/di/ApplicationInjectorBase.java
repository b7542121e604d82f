/*
 * Abstract aggregate that gathers the application injector with the fragment-context flag and
 * activity-retained builder entry points under GeneratedComponent; a concrete subclass supplies
 * every method.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import fragment.FragmentContextFix;

public abstract class ApplicationInjectorBase implements ApplicationInjector, FragmentContextFix.FlagsEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
