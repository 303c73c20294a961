package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Удобный класс-надстройка над [GestureDetector.SimpleOnGestureListener]. Возвращает по-умолчанию
 * false, так как если возвращаем true, то MotionEvent не обрабатывается нигде больше, хотя это
 * и не всегда нужно.
 */
class TapGestureListener(
  private val onSingleTapListener: ((MotionEvent?) -> Boolean)? = null,
  private val onDoubleTapListener: ((MotionEvent?) -> Boolean)? = null
) : GestureDetector.SimpleOnGestureListener() {

  /**
   * onSingleTapConfirmed fires only when no double tap follows. With no listener it returns false,
   * leaving the event to other handlers.
   */
  override fun onSingleTapConfirmed(event: MotionEvent): Boolean =
    onSingleTapListener?.invoke(event) ?: false

  /**
   * With no listener this returns false, so the event stays unconsumed.
   */
  override fun onDoubleTap(e: MotionEvent): Boolean =
    onDoubleTapListener?.invoke(e) ?: false
}
