/*
 * Two constants, one for each linked document, saying which one to show.
 */
package ru.quasalor.market.entity.web

/** The documents the sign-up form links to. */
enum class WebType {
    PRIVACY_POLICY,
    SERVICE_TERMS
}
