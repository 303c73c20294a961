/*
 * Holds a mutable list of favorite strings and a subject replaying the latest list to each new
 * subscriber.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import unnamed.SchedulersProvider
import io.reactivex.subjects.BehaviorSubject

class FavoritesHolder @Inject constructor(val schedulers: SchedulersProvider) {


    val favorites = ArrayList<String>()

    val favoritesSubject = BehaviorSubject.create<List<String>>()


}
