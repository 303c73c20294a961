/*
 * One property comparison with any value and an operator string.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrRpcCondition(
    val property: String,
    val value: Any,
    val comparisonOperator: String
):Serializable {
    /**
     * A list argument is stored as the value unchanged.
     */
    constructor(field: String, conditionValue: List<*>, operator: String) : this(field, conditionValue as Any, operator)
}
