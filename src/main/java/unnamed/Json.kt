package unnamed

import com.google.gson.annotations.SerializedName

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
typealias JsonField = SerializedName
typealias JsonName = SerializedName
