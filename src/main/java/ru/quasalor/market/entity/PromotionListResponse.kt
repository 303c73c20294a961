/*
 * One page of promotions, which may be null, plus a flag marking the last page.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.promotion.Promotion

data class PromotionListResponse(
    val items: List<Promotion>?,
    val isLastPage: Boolean,
) : Serializable
