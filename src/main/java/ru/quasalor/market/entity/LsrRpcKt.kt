/*
 * Turns the untyped data of an LsrRpcResponse into typed values by a Gson JSON round trip.
 */
@file:JvmName("LsrRpcKt")

package ru.quasalor.market.entity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

fun <T> LsrRpcResponse.mutate(type: Type): T =
    Gson().let { it.fromJson(it.toJson(data), type) }


/** The data rebuilt as T, T given by the call. */
inline fun <reified T> LsrRpcResponse.mutate(): T = mutate(object : TypeToken<T>() {}.type)

/**
 * Returns an empty list when data is null or has no array under objectName; type must describe the
 * whole list, such as List<Item>, because the array is parsed as one value.
 */
fun <T> LsrRpcResponse.mutateList(type: Type, objectName: String): List<T> {
    val gson = Gson()
    return if (data == null) emptyList<T>() else gson.fromJson<JsonObject>(
        gson.toJson(
            data
        ), object : TypeToken<JsonObject>() {}.type
    ).let { json ->
        if (json.getAsJsonArray(objectName) != null) gson.fromJson<List<T>>(
            gson.toJson(json.getAsJsonArray(objectName)),
            type
        )
        else emptyList<T>()
    }
}
