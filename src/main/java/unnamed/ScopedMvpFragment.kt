/*
 * Base dialog-capable fragment that opens a Toothpick scope for itself under its parent's scope,
 * injects into it, and drives a Moxy delegate through the lifecycle. The scope name is saved in
 * the instance state, so a recreated fragment finds the same still-open scope. onDestroy closes
 * the scope and destroys the delegate only when the activity is finishing or this fragment or an
 * ancestor is being removed, never on a destroy that follows state saving.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import ru.quasalor.market.R
import toothpick.Scope
import toothpick.Toothpick

abstract class ScopedMvpFragment(
    @LayoutRes
    private val layoutId: Int
) : AppCompatDialogFragment(), MvpDelegateHolder {

    /**
     * This is read only when a new scope is opened, where it becomes that scope's parent.
     */
    private val parentScopeName by lazy {
        (parentFragment as? BaseFragment)?.fragmentScopeName ?: "app scope"
    }

    lateinit var fragmentScopeName: String

    lateinit var scope: Scope
        private set

    private var stateSaved: Boolean = false
    private var mvpDelegate: MvpDelegate<out ScopedMvpFragment>? = null

    override fun getMvpDelegate(): MvpDelegate<out ScopedMvpFragment> {
        return mvpDelegate ?: MvpDelegate(this).also { mvpDelegate = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored name wins over the one from fragmentScopeName(), which lets the open-scope
        // check below reuse the existing scope.
        fragmentScopeName = savedInstanceState?.getString("state_scope_name")
            ?: fragmentScopeName()

        if (Toothpick.isScopeOpen(fragmentScopeName)) {
            Log.d("Get exist UI scope: $fragmentScopeName")
            scope = Toothpick.openScope(fragmentScopeName)
        } else {
            Log.d("Init new UI scope: $fragmentScopeName -> $parentScopeName")
            scope = Toothpick.openScopes(parentScopeName, fragmentScopeName)
            // This runs only for a newly opened scope, so subclasses set up the scope once rather
            // than on each recreation.
            onScopeOpened(scope)
        }

        // Injection comes first, so injected fields are set before the base class and the Moxy
        // delegate run their onCreate.
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isFinishing) {
            getMvpDelegate().onDestroy()
            Toothpick.closeScope(fragmentScopeName)
        } else {
            // A destroy that follows onSaveInstanceState means the fragment will be recreated, so
            // the scope and delegate are kept and the flag is cleared.
            if (stateSaved) {
                stateSaved = false
            } else {
                // walk up the parent fragments until one is being removed
                var anyParentFragmentIsRemoving = false
                var parent: Fragment? = parentFragment
                while (!anyParentFragmentIsRemoving && parent != null) {
                    anyParentFragmentIsRemoving = parent.isRemoving
                    parent = parent.parentFragment
                }
                // For example, a child whose parent is being removed has isRemoving false itself,
                // yet its scope is still closed here.
                if (isRemoving || anyParentFragmentIsRemoving) {
                    getMvpDelegate().onDestroy()
                    Toothpick.closeScope(fragmentScopeName)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString("state_scope_name", fragmentScopeName)
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.view?.findViewById<View>(R.id.fab_cart_container)
            ?.requestApplyInsets()
    }

    protected open fun onScopeOpened(scope: Scope) = Unit
}
