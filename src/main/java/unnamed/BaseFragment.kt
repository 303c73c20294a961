/*
 * Base screen that runs ten empty hooks in a fixed order whenever its scope opens. It also adds an
 * empty back handler and a scope getter that Java sees as getFragmentScope. fragmentScopeName
 * joins the simple class name and the instance hash code, so a TransactionsFragment with hash
 * 12345 gets TransactionsFragment_12345.
 */
package unnamed

import androidx.annotation.LayoutRes
import toothpick.Scope

/**
 * A screen in a fragment container, with its own Toothpick scope and Moxy delegate. Subclasses
 * install their scope's modules in [installModules] (or one of its other names) and handle back.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : ScopedMvpFragment(layoutId) {

    /**
     * The order is fixed, so anything a subclass puts in an earlier hook is already in the scope
     * when a later hook runs.
     */
    override fun onScopeOpened(scope: Scope) {
        installModules(scope)
        configureScope(scope)
        installScope(scope)
        installDependencies(scope)
        provideScopeModules(scope)
        installScopeModules(scope)
        initScope(scope)
        bindScopeModules(scope)
        bindDependencies(scope)
        bindModules(scope)
    }

    open fun installModules(scope: Scope) = Unit
    open fun configureScope(scope: Scope) = Unit
    open fun installScope(scope: Scope) = Unit
    open fun installDependencies(scope: Scope) = Unit
    open fun provideScopeModules(scope: Scope) = Unit
    open fun installScopeModules(scope: Scope) = Unit
    open fun initScope(scope: Scope) = Unit
    open fun bindScopeModules(scope: Scope) = Unit
    open fun bindDependencies(scope: Scope) = Unit
    open fun bindModules(scope: Scope) = Unit

    open fun onBackPressed() = Unit

    @JvmName("getFragmentScope")
    fun getScope(): Scope = scope
}

/** Name of a new fragment scope: unique for each fragment instance. */
fun ScopedMvpFragment.fragmentScopeName(): String = "${javaClass.simpleName}_${hashCode()}"
