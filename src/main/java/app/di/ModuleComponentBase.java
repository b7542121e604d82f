package app.di;

import component.ComponentSupplier;
import hilt.ComponentMarker;
import viewmodel.ModuleBuilders;

/**
 * Groups the component supplier and module-builder contracts under ComponentMarker; it is
 * abstract, so a subclass supplies the methods.
 */
public abstract class ModuleComponentBase implements ComponentSupplier, ModuleBuilders.ModuleBuilder, ComponentMarker {
}
