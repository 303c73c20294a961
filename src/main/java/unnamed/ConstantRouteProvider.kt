package unnamed

/**
 * Ignores the request and always returns the router it was built with.
 */
class ConstantRouteProvider(val router: Router) : Router.Provider {

    override fun provide(request: RouteRequest): Router {
        return router
    }
}
