/*
 * Aliases Compose's MutableVector and makes an empty one with the array's size as its capacity; no
 * elements are copied.
 */
@file:Suppress("FunctionName")

package vectors

// The name for Compose runtime's MutableVector.

import androidx.compose.runtime.collection.MutableVector

typealias NodeVector<T> = MutableVector<T>

/** An empty vector with room for as many elements as [content] holds. */
inline fun <reified T> NodeVector(content: Array<T?>): MutableVector<T> = MutableVector(content.size)
