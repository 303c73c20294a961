package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import unnamed.Schedulers
import unnamed.y12

class FavoritesHolder @Inject constructor(private val schedulers: Schedulers) {


    private val favorites = ArrayList<String>()

    /**
     * Emits whole lists of strings rather than single items.
     */
    private val favoritesSubject = y12<List<String>>()


}
