package app.di;

import component.ComponentBuilderFactory;
import hilt.ComponentMarker;
import managers.ActivityComponents;
import managers.ComponentBuilders;

/**
 * Bundles the builder-factory and activity entry-point interfaces under ComponentMarker; it is
 * abstract, so a subclass supplies every method.
 */
public abstract class PartialComponentBase implements ComponentBuilderFactory, ActivityComponents.EntryPoint, ComponentBuilders.ServiceBuilder, ComponentMarker {
}
