// Stand-in for navigation-fragment-ktx's navGraphViewModels, which no served package holds: a view
// model scoped to a navigation graph on the fragment's back stack, as the wallet screens call it.
package androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    @IdRes navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val backStackEntry = { NavHostFragment.findNavController(this).getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry().viewModelStore },
        { backStackEntry().defaultViewModelCreationExtras },
        factoryProducer ?: { backStackEntry().defaultViewModelProviderFactory }
    )
}
