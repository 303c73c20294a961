package unnamed

import com.google.gson.annotations.SerializedName

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
typealias JsonField = SerializedName
typealias JsonName = SerializedName
typealias SerializedKey = SerializedName
typealias SerializedFieldName = SerializedName
typealias ul1 = SerializedName
