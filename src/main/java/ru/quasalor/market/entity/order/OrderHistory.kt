package ru.quasalor.market.entity.order

import java.io.Serializable

import unnamed.gc2
import unnamed.jd2
import unnamed.ub2
import unnamed.ul1
import unnamed.wb2

data class OrderHistory(
    @ul1("changes") private val _changes: String?,
    @ul1("date") private val _date: Long?
) : Serializable {
    val changes: String
        get() = _changes ?: ""
    /**
     * Uses the same pattern as Order.createDate; a null date yields an empty string, not a
     * placeholder.
     */
    val date: String
        get() = _date?.let {
            wb2.E(ub2.o(it), gc2.q())
                    .y(jd2.b("dd MMMM yyyy, HH:mm"))
        } ?: ""

}
