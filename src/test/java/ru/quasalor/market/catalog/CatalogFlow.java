/*
 * A flow fragment whose root screen comes from the static root. screen(first) sets root and
 * returns a screen that creates a CatalogFlow, which then reads that root. root outlives each
 * test, so a test must set it before opening a flow.
 */
package ru.quasalor.market.catalog;

import androidx.fragment.app.Fragment;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import unnamed.CatalogMainScreen;
import unnamed.FragmentScreen;

/** A flow whose root is the catalog, as the main screen's catalog tab holds it. */
public class CatalogFlow extends BaseFlowFragment {
    /** The flow's first screen: the catalog root unless a test starts deeper. */
    static FragmentScreen root = CatalogMainScreen.INSTANCE;

    @Override
    public FragmentScreen getRootScreen() {
        return root;
    }

    /**
     * Sets root now, before the returned screen's fragment asks getRootScreen for it.
     */
    static FragmentScreen screen(FragmentScreen first) {
        root = first;
        return new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                return new CatalogFlow();
            }
        };
    }
}
