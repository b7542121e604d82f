package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Test host for the current generation's Hilt-shaped screens while DaggerAppComponent, which names
 * every screen, is not in the build: it hands each fragment a component that injects it through
 * [inject] (as the component's inject methods do) and builds the view models of [viewModels],
 * for the activity's and the fragments' view-model stores alike.
 */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    companion object {
        var injectors: List<Class<*>> = emptyList()
        var inject: (Any) -> Unit = {}
        var viewModels: Map<Class<out ViewModel>, () -> ViewModel> = emptyMap()
    }

    private fun <T> proxy(types: List<Class<*>>, answer: (String, Array<Any?>) -> Any?): T =
        @Suppress("UNCHECKED_CAST")
        Proxy.newProxyInstance(javaClass.classLoader, types.toTypedArray()) { self, method, args ->
            when (method.name) {
                "toString" -> "test component"
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = viewModels.getValue(modelClass)() as T
    }

    private fun viewModelComponents(): ViewModelComponentBuilder = proxy(listOf(ViewModelComponentBuilder::class.java)) { name, _ ->
        if (name == "build") proxy<ViewModelComponent>(listOf(ViewModelComponent::class.java, GeneratedComponent::class.java,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java)) { member, _ ->
            if (member == "getHiltViewModelMap") viewModels.mapValues { (_, create) -> Provider { create() } } else emptyMap<Class<*>, Any>()
        } else viewModelComponents()
    }

    private fun fragmentComponent(): FragmentComponent = proxy(listOf(FragmentComponent::class.java, GeneratedComponent::class.java,
        DefaultViewModelFactories.FragmentEntryPoint::class.java) + injectors) { name, args ->
        when {
            name == "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.keys.associateWith { true }, viewModelComponents())
            name.startsWith("inject") -> inject(args[0]!!).let { null }
            else -> null
        }
    }

    private fun fragmentComponents(): FragmentComponentBuilder = proxy(listOf(FragmentComponentBuilder::class.java)) { name, _ ->
        if (name == "build") fragmentComponent() else fragmentComponents()
    }

    override fun generatedComponent(): Any = proxy(listOf(GeneratedComponent::class.java,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java)) { _, _ -> fragmentComponents() }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = factory

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(com.quavalor.texasroadhouse.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The application for tests of Hilt-shaped screens: its component answers the fragments' context
 * flag (the fix is on, as with no flag bound), which the real application's component would.
 */
class HiltHostApplication : android.app.Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneratedComponent::class.java,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
        fragment.FragmentContextFix.FlagsEntryPoint::class.java)) { _, method, _ ->
        if (method.name == "getDisableFragmentGetContextFix") emptySet<Boolean>() else null
    }
}
