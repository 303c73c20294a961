package unnamed

// The names the code uses for OkHttp types; each is the same type under another name.

typealias ResponseBody = okhttp3.ResponseBody
