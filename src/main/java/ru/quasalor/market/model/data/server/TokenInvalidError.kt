package ru.quasalor.market.model.data.server

/** The session can't be renewed (no refresh token, or the refresh failed): the user must sign in again. */
class TokenInvalidError : RuntimeException()
