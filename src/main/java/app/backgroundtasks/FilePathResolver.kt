// The coroutine base classes used here are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backgroundtasks

import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.SharedStorage
import com.bbflight.background_downloader.mediaStoreUri
import com.bbflight.background_downloader.publicDirectoryType

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Label 0 finds a shared-storage file as a path or content URI. Label 1 updates the flags of a
 * focus requester and may request focus.
 */
internal class FilePathResolver private constructor(
    val label: Int,
    val asString: Boolean,
    val captured: Any?,
    val argument1: Any?,
    val argument2: Any?,
    val argument3: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // Looks up the path or content URI of a file in shared storage
    constructor(
        plugin: BDPlugin,
        filePathOrUriString: String,
        destination: SharedStorage,
        directory: String,
        asString: Boolean,
        completion: Continuation<Any?>?
    ) : this(0, asString, plugin, filePathOrUriString, destination, directory, completion)

    /**
     * Builds a label 1 instance. The focus requester goes to captured, and the two MutableState
     * holders and the MutableIntState go to argument1, argument3 and argument2, the slots that
     * create and invokeSuspend read them back from.
     */
    constructor(
        asString: Boolean,
        focusRequester: FocusRequester,
        argument1: MutableState<*>,
        argument3: MutableState<*>,
        argument2: MutableIntState,
        completion: Continuation<Any?>?
    ) : this(1, asString, focusRequester, argument1, argument2, argument3, completion)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Makes a fresh instance holding the same captured values and the given completion,
        // ignoring value. Label 0 uses the shared-storage constructor and every other label uses
        // the focus constructor, so an instance built with any label above 1 comes back as label
        // 1.
        return when (label) {
            0 -> FilePathResolver(
                captured as BDPlugin,
                argument1 as String,
                argument2 as SharedStorage,
                argument3 as String,
                asString,
                completion as Continuation<Any?>
            )
            else -> FilePathResolver(
                asString,
                captured as FocusRequester,
                argument1 as MutableState<*>,
                argument3 as MutableState<*>,
                argument2 as MutableIntState,
                completion as Continuation<Any?>
            )
        }
    }

    /**
     * Each call builds a new instance through create and runs its body at once with a successful
     * Unit result. Label 0 hands back the resolved string or null, while the other branch discards
     * the body's result and returns Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (label) {
            0 -> (create(p1, p2) as FilePathResolver).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2) as FilePathResolver).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(
        p0: Result<Any?>
    ): Any? {
        when (label) {
            0 -> {
                // A failed result is rethrown before any lookup starts.
                p0.getOrThrow()
                val context = (captured as BDPlugin).applicationContext

                var resolved: String? = null

                var directory = argument3 as String
                var destination = argument2 as SharedStorage

                val uri = Uri.parse(argument1 as String)
                val file = if (uri.scheme == "file") {
                    File(uri.path!!)

                } else {
                    File(argument1 as String)
                }

                // Only the bare name is looked up; the directory part of the input plays no
                // further role.
                val fileName = file.name

                // Below API 29 no query is made. The path is built from the public directory for
                // the destination, the subdirectory and the name, whether or not the file exists,
                // and asString is ignored. So directory "sub" and name "a.mp4" give <public
                // dir>/sub/a.mp4.
                if (Build.VERSION.SDK_INT < 29) {
                    @Suppress("DEPRECATION") val publicDir: File =
                        Environment.getExternalStoragePublicDirectory(publicDirectoryType(destination))
                    val directoryWithSubDir = File(publicDir, directory).path
                    val localFile = File(directoryWithSubDir, fileName)
                    return localFile.path
                }

                val collectionUri = mediaStoreUri(destination)
                // Column 0 is the stored file path and column 1 the row id, the indexes the cursor
                // reads below.
                val projection = arrayOf("_data", "_id")
                // The match is on display name alone with no sort order, so when several rows
                // share the name in different folders the first row the provider returns wins.
                val query = context
                    .contentResolver
                    .query(
                        collectionUri, projection,
                        "_display_name = ?",
                        arrayOf<String?>(fileName), null
                    )

                // A null cursor or no matching row leaves resolved null, so the result is null.
                query?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // With asString the row id is appended to the collection URI, so id 42
                        // gives "<collection>/42"; otherwise the stored path is returned.
                        resolved = if (asString) {
                            Uri.withAppendedPath(
                                mediaStoreUri(destination),
                                cursor.getLong(1).toString()
                            ).toString()
                        } else {
                            cursor.getString(0)
                        }
                    }
                }

                return resolved
            }
            else -> {
                p0.getOrThrow()

                // When asString is false, argument1 is cleared. When asString is true and both
                // flags are false, argument1 is set, argument2 becomes 30 and the item requests focus.
                if (!asString || (argument1 as MutableState<*>).value as Boolean || (argument3 as MutableState<*>).value as Boolean) {
                    // When asString is true but either flag is already true, no state changes and
                    // focus is not requested.
                    if (!asString) {
                        (argument1 as MutableState<Boolean>).value = false
                    }
                } else {
                    (argument1 as MutableState<Boolean>).value = true
                    (argument2 as MutableIntState).intValue = 30
                    (captured as FocusRequester).requestFocus()
                }

                return Unit

            }
        }

    }

}
