package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.model.interactor.SignInteractor

/**
 * Трансформер, преобразующий ответ сервера и передающий его в интерактор
 */
class SignInResultMapper(private val interactor: SignInteractor) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        t as LsrRpcResponse
        // The token keeps the generic type so the response is parsed as SignInResult.
        val type = SignInResultTypeToken().type
        val result = t.mutate<SignInResult>(type)
        //при успешном входе обнуляем токены сессии регистрации
        interactor.signUpRequest = null
        interactor.signUpSession = null
        //сохраняем токен доступа
        interactor.prefs.saveSignInResult(result)
        // The access token is set only after the result is saved and the sign-up session is
        // cleared.
        interactor.authHolder.setAccessToken(result.accessToken)

        return result
    }
}
