/*
 * Stateless set of one-line helpers. They cover string and StringBuilder concatenation, and maps
 * built with a single entry. They also give null checks through Kotlin's Intrinsics that throw
 * with a name the caller supplies. The rest switch Rx schedulers or read primitive array elements
 * as unsigned values for a callback. The object holds no state, so calls need no order. Apart from
 * inflating views, effects fall only on the builders, maps, views and menu items passed in.
 */
package unnamed

import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import java.util.Objects

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

import org.xmlpull.v1.XmlPullParser

import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.ui.main.MainFragment

object CommonHelpers {
    fun newBuilder(text: String): StringBuilder = StringBuilder().append(text)
    /**
     * Example: ("Page ", 2, "/5") gives a builder holding "Page 2/5" that the caller can keep
     * appending to.
     */
    fun buildStringWithInt(text: String, number: Int, suffix: String): StringBuilder =
        StringBuilder().append(text).append(number).append(suffix)
    fun concatTwoBuilder(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)
    fun concatThreeBuilder(first: String, second: String, third: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third)
    /**
     * Puts a fresh empty list under key, replacing any value already there. It returns that same
     * list so the caller fills it in place inside the map.
     */
    fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { map[key] = it }
    fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { map[key] = it }
    /**
     * Returns a read-only map with one entry, key to LsrRpcValue(method, value).
     */
    fun mapOfRpcValue(method: String, value: String, key: String): Map<String, LsrRpcValue> = mapOf(key to LsrRpcValue(method, value))
    /**
     * Appends text to the caller's builder, so the builder itself changes, and maps key to its
     * whole contents: builder "a" plus text "b" gives {key: "ab"}.
     */
    fun appendAndMapOf(builder: StringBuilder, text: String, key: String): Map<String, String> =
        builder.append(text).run { mapOf(key to toString()) }
    /**
     * Inflates with compat's context into parent, which need not be compat. With attachToRoot
     * true, the returned view is parent rather than the new layout.
     */
    fun inflateView(compat: LinearLayoutCompat, layoutRes: Int, parent: LinearLayoutCompat, attachToRoot: Boolean): View = LayoutInflater.from(compat.context).inflate(layoutRes, parent, attachToRoot)
    /**
     * Builds a KProperty1 through Kotlin's reflection factory from the class, property name and
     * JVM signature.
     */
    fun property1(c: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> = Reflection.property1(PropertyReference1Impl(c, name, signature, flags))
    /**
     * Sets the text looked up for key, then returns fragment.binding, which is read only after the
     * text is set.
     */
    fun setTextAndGetState(
        resourceManager: ResourceManager,
        key: String,
        textView: AppCompatTextView,
        fragment: MainFragment
    ) = run { textView.setText(resourceManager.getMessage(key)); fragment.binding }
    /**
     * Checks items, then holder, then payloads. The first null throws with its own name in the
     * message, and the later arguments are not checked.
     */
    fun checkNotNullArgs(items: List<*>?, itemsName: String, holder: RecyclerView.ViewHolder?, holderName: String, payloads: List<*>?, payloadsName: String) {
        Intrinsics.checkNotNullParameter(items, itemsName)
        Intrinsics.checkNotNullParameter(holder, holderName)
        Intrinsics.checkNotNullParameter(payloads, payloadsName)
    }
    /**
     * The tag is set before value is checked, so a null value still leaves the tag set.
     */
    fun setFilterTag(filter: ProductFilter, view: View, value: View?, message: String) {
        view.tag = filter.id
        Intrinsics.checkNotNullExpressionValue(value, message)
    }
    /**
     * Lowercases with the default locale, so the result depends on it: under a Turkish locale "I"
     * becomes dotless "ı". A null value throws with nullMessage, and a null expected simply gives
     * false.
     */
    fun lowercaseEquals(localeMessage: String, value: String?, nullMessage: String, resultMessage: String, expected: String?): Boolean {
        val locale = Locale.getDefault()
        Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
        Objects.requireNonNull(value, nullMessage)
        val lower = value!!.lowercase(locale)
        Intrinsics.checkNotNullExpressionValue(lower, resultMessage)
        return expected == lower
    }
    /**
     * Same comparison on type.name: a name "ABC" lowercases to "abc" and matches only an expected
     * "abc".
     */
    fun filterTypeNameEquals(type: ProductFilterType, nullMessage: String, resultMessage: String, expected: String?): Boolean {
        val name = type.name
        Objects.requireNonNull(name, nullMessage)
        val lower = name.lowercase(Locale.getDefault())
        Intrinsics.checkNotNullExpressionValue(lower, resultMessage)
        return expected == lower
    }
    /**
     * Like the two helpers below, moves downstream delivery onto schedulers.ui(); upstream work
     * keeps whatever scheduler it already had.
     */
    fun observeOnScheduler(schedulers: SchedulersProvider, completable: Completable, message: String): Completable {
        val result = completable.observeOn(schedulers.ui())
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }
    fun <T> observeOnMainThread(schedulers: SchedulersProvider, observable: Observable<T>, message: String): Observable<T> {
        val result = observable.observeOn(schedulers.ui())
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }
    fun <T> observeOnRpcScheduler(schedulers: SchedulersProvider, single: Single<T>, message: String): Single<T> {
        val result = single.observeOn(schedulers.ui())
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }
    /**
     * Passes the element at index to fn and returns fn's result; an index outside the text throws
     * before fn runs.
     */
    fun charAtMapped(text: CharSequence, index: Int, fn: (Char) -> Any?): Any? = fn(text[index])
    /**
     * Bytes are read as unsigned: -1 reaches fn as 255u and -128 as 128u.
     */
    fun byteAtMapped(data: ByteArray, index: Int, fn: (UByte) -> Any?): Any? = fn(data[index].toUByte())
    /**
     * Scales the span end - start by fraction, then adds offset: end 10, start 2, fraction 0.5,
     * offset 1 gives 8 × 0.5 + 1 = 5.
     */
    fun lerp(end: Float, start: Float, fraction: Float, offset: Float): Float = ((end - start) * fraction) + offset
    /**
     * A null text counts as the four-character string "null", so lengthPlus(null, 1) is 5.
     */
    fun lengthPlus(text: String?, extra: Int): Int = text.toString().length + extra
    /**
     * Same pattern for Int, Long and Short arrays: -1 becomes UInt.MAX_VALUE, ULong.MAX_VALUE and
     * 65535u respectively.
     */
    fun uintAtMapped(data: IntArray, index: Int, fn: (UInt) -> Any?): Any? = fn(data[index].toUInt())
    fun ulongAtMapped(data: LongArray, index: Int, fn: (ULong) -> Any?): Any? = fn(data[index].toULong())
    fun ushortAtMapped(data: ShortArray, index: Int, fn: (UShort) -> Any?): Any? = fn(data[index].toUShort())
    /**
     * capacity only presizes the builder; longer input still grows it.
     */
    fun concatWithCapacity(capacity: Int, first: String, second: String, third: String): String =
        StringBuilder(capacity).append(first).append(second).append(third).toString()
    /**
     * Appends a space, the view's toString and its context to the caller's builder, then returns
     * the full text.
     */
    fun appendViewText(view: RecyclerView, builder: StringBuilder): String = builder.append(" $view, context:${view.context}").run { toString() }
    fun appendClassName(obj: Class<*>, builder: StringBuilder, suffix: String): String = builder.append(obj.name).append(suffix).run { toString() }
    fun concatChar(prefix: String, ch: Char): String = prefix + ch
    fun concatInt(prefix: String, value: Int): String = prefix + value
    fun concatIntBetween(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
    fun concatLong(prefix: String, value: Long): String = prefix + value
    /**
     * The Int is reinterpreted as UInt and the sum wraps modulo 2^32, so a negative extra
     * subtracts: 5u plus -1 gives 4u, and 0u plus -1 gives 4294967295u.
     */
    fun addUInt(value: UInt, extra: Int): UInt = value + extra.toUInt()
    /**
     * A null uri is written as "null" by string concatenation, as are null fragment and value
     * arguments below.
     */
    fun concatUri(prefix: String, uri: Uri?): String = prefix + uri
    fun concatFragment(prefix: String, fragment: Fragment?, separator: String): String = prefix + fragment.toString() + separator
    fun concatStrings(prefix: String, value: String): String = prefix + value
    fun concatThreeStrings(prefix: String, first: String, second: String): String = prefix + first + second
    fun concatObject(prefix: String, value: Any?): String = prefix + value
    /**
     * These append helpers change the builder passed in and return its entire contents, including
     * what it held before.
     */
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).run { append(suffix); toString() }
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).run { toString() }
    fun appendList(builder: StringBuilder, list: List<*>?, suffix: String): String = builder.append(list).run { append(suffix); toString() }
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).run { append(suffix); toString() }
    fun appendParserName(parser: XmlPullParser, builder: StringBuilder): String = builder.append(parser.name).run { toString() }
    /**
     * Retitles item, then returns the item with itemId from menu. That result is null when no such
     * item exists and need not be the retitled item.
     */
    fun setMenuItemTitle(resourceManager: ResourceManager, key: String, item: MenuItem, menu: PopupMenu, itemId: Int): MenuItem? =
        item.apply { title = resourceManager.getMessage(key) }.run { menu.menu.findItem(itemId) }
    fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, suffix: String): String =
        builder.append(parser.positionDescription).run { append(suffix); toString() }
    /**
     * Only view is checked; the returned builder is new and empty.
     */
    fun checkNotNullAndNewBuilder(view: AppCompatTextView?, message: String): StringBuilder {
        Intrinsics.checkNotNullExpressionValue(view, message)
        return StringBuilder()
    }

    // The same helpers under the other names their callers use.

    /** A page query starting after the item [id] of [type]: `{key: {id, type}}`. */
    fun offsetPageQuery(id: String, type: String, key: String): Map<String, LsrRpcValue> = mapOfRpcValue(id, type, key)
    fun pageQueryOf(id: String, type: String, key: String) = offsetPageQuery(id, type, key)
    fun pageQuery(id: String, type: String, key: String) = offsetPageQuery(id, type, key)
    fun createPageQuery(id: String, type: String, key: String) = offsetPageQuery(id, type, key)
}
