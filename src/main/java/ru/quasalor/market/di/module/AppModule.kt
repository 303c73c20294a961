/*
 * Builds the application-wide Toothpick bindings. Every binding is made once, in init, when App
 * opens the app scope. The bindings cover the context, page size, schedulers, Gson, the HTTP
 * client factory, the server URLs, three Retrofit APIs, state holders, interactors and global
 * navigation. The API providers depend on the Gson, OkHttpClientFactory and named URL strings
 * bound in the same module. Because nearly every binding is a singleton or a fixed instance, all
 * objects injected from this scope share the same holders and interactors.
 */
package ru.quasalor.market.di.module

import android.content.Context
import com.google.gson.Gson
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.di.DefaultPageSize
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.di.ServerPath
import ru.quasalor.market.di.SignApiPath
import ru.quasalor.market.di.provider.FileApiProvider
import ru.quasalor.market.di.provider.GsonProvider
import ru.quasalor.market.di.provider.LsrApiProvider
import ru.quasalor.market.di.provider.SignApiProvider
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.ContactsHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager
import toothpick.config.Module
import unnamed.AppSchedulers
import unnamed.EventBus
import unnamed.MainApi
import unnamed.Navigation
import com.github.terrakok.cicerone.NavigatorHolder
import unnamed.SchedulersProvider
import unnamed.RpcApi

class AppModule(
    context: Context
) : Module() {
    
    init {
        // App passes itself, so injected Context is the Application rather than an Activity.
        bind(Context::class.java).toInstance(context)
        // Page size 15 is reachable only by requesting PrimitiveWrapper qualified with
        // DefaultPageSize. The binding uses the raw class, so the element type is not checked at
        // injection.
        bind(PrimitiveWrapper::class.java)
            .withName(DefaultPageSize::class.java)
            .toInstance(PrimitiveWrapper(15))
        // One AppSchedulers instance is shared by everything that injects SchedulersProvider.
        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())
        bind(ResourceManager::class.java).singleton()

		// Bind GsonProvider as a base provider for creating Gson
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()

        // Bind OkHttpClientFactory as singleton
        bind(OkHttpClientFactory::class.java).singleton()

        // All three named URLs read the same "market.server.url" property with the same default,
        // so they are equal unless the bindings are changed. Retrofit rejects a base URL without a
        // trailing slash, so any override must end with "/".
        bind(String::class.java).withName(SignApiPath::class.java).toInstance(System.getProperty("market.server.url", "https://api.shop.example/"))
        bind(String::class.java).withName(ServerPath::class.java).toInstance(System.getProperty("market.server.url", "https://api.shop.example/"))
        bind(String::class.java).withName(ApiPath::class.java).toInstance(System.getProperty("market.server.url", "https://api.shop.example/"))

        bind(ErrorHandler::class.java).singleton()

        // Each provider's get runs once per scope, so each API interface and its OkHttpClient are
        // built only once.
        bind(RpcApi::class.java).toProvider(SignApiProvider::class.java).providesSingleton()
        bind(MainApi::class.java).toProvider(LsrApiProvider::class.java).providesSingleton()
        bind(unnamed.FileApi::class.java).toProvider(FileApiProvider::class.java).providesSingleton()

        // As singletons, these holders carry state that every interactor and screen in the scope
        // sees.
        bind(AuthHolder::class.java).singleton()
        bind(CartHolder::class.java).singleton()
        bind(RegionHolder::class.java).singleton()
        bind(ContractHolder::class.java).singleton()
        bind(ContactsHolder::class.java).singleton()
        bind(OrderFilterHolder::class.java).singleton()
        bind(ConfigurationHolder::class.java).singleton()
        bind(FavoritesHolder::class.java).singleton()

        // Interactors are single shared instances as well, so any cached state in them lives as
        // long as the app scope.
        bind(ContactsInteractor::class.java).singleton()
        bind(CommonInteractor::class.java).singleton()
        bind(AccountInteractor::class.java).singleton()
        bind(SessionInteractor::class.java).singleton()
        bind(SignInteractor::class.java).singleton()
        bind(CatalogInteractor::class.java).singleton()
        bind(FilterInteractor::class.java).singleton()
        bind(CartInteractor::class.java).singleton()
        bind(OrderInteractor::class.java).singleton()
        bind(FavoriteInteractor::class.java).singleton()
        bind(PromotionInteractor::class.java).singleton()

        // The router and its NavigatorHolder come from the same Navigation, so navigation commands
        // reach whichever navigator is attached to this holder. FlowNavigationModule wraps this
        // router for child scopes.
        val globalNavigationModule = Navigation(
            EventBus()
        )
        bind(EventBus::class.java).toInstance(globalNavigationModule.router)
        bind(NavigatorHolder::class.java).toInstance(globalNavigationModule.router.navigatorHolder)

    }
}
