package ru.quasalor.market.ui.main

import unnamed.ContactsMainScreen
import unnamed.FragmentScreen

/** Each main tab's flow by tab index: 0 catalog, 1 favourites, 2 cart, 3 requests, 4 profile. */
internal val mainTabFlows: Array<FragmentScreen> = arrayOf(
    CatalogFlowFragment.FlowScreen,
    FavoriteFlowFragment.FlowScreen,
    CartFlowFragment.FlowScreen,
    OrderFlowFragment.FlowScreen,
    ProfileFlowFragment.FlowScreen
)

/** What the contacts entry opens over the main screen. */
internal val mainContactsScreen: FragmentScreen = ContactsMainScreen
