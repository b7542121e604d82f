package app.di;

import fragment.FragmentContextFix;
import hilt.ComponentMarker;
import managers.ComponentBuilders;

/**
 * Joins the application injector with the fragment-context flags entry point and the fragment
 * builder; a subclass supplies all the methods.
 */
public abstract class ApplicationInjectorBase implements ApplicationInjector, FragmentContextFix.FlagsEntryPoint, ComponentBuilders.FragmentBuilder, ComponentMarker {
}
