package unnamed

import ru.quasalor.market.entity.sign.`in`.SignInResult

/**
 * Subclassing keeps the generic SignInResult type available at runtime despite erasure.
 */
class SignInResultHandler : TypeToken<SignInResult>()
