package unnamed

// The names the code uses for OkHttp types; each is the same type under another name.

typealias q62 = okhttp3.OkHttpClient
typealias s62 = okhttp3.Request
typealias o62 = okhttp3.MediaType
typealias ResponseBody = okhttp3.ResponseBody
