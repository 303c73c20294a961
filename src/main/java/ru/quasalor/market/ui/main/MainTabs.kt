package ru.quasalor.market.ui.main

import unnamed.ContactsMainScreen
import unnamed.FragmentScreen

/**
 * Each main tab's flow by tab index: 0 catalog, 1 favourites, 2 cart, 3 requests, 4 profile.
 * A tab is wired by putting its flow's screen here (e.g. CatalogFlowFragment.FlowScreen) once its
 * root screen compiles; a null tab does nothing when tapped.
 */
internal val mainTabFlows: Array<FragmentScreen?> = arrayOf(
    CatalogFlowFragment.FlowScreen,
    null,
    null,
    null,
    ProfileFlowFragment.FlowScreen
)

/** What the contacts entry opens over the main screen. */
internal val mainContactsScreen: FragmentScreen? = ContactsMainScreen
