/*
 * Writes every downloaded response body, one after another, into a single file in the public
 * Downloads folder, then tells the request-details view that it was saved. The responses are first
 * stored on the presenter and read back from there. The first response's Content-Type sets the
 * file's MIME type. Both streams are closed whether the copy succeeds or fails, and any failure is
 * rethrown.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class ImageDownloadSaver<T>(val owner: RequestDetailsPresenter.SaveTarget) : Consumer<List<Response<ResponseBody>>> {
    override fun accept(responses: List<Response<ResponseBody>>) {
        val presenter = owner.presenter
        // All later reads go through presenter.responses, so the list stored here is the one that
        // gets written.
        presenter.responses = responses

        // A body can be null, and such entries are skipped in the copy loop below.
        val bodies = this.owner.presenter.responses.map(Response<ResponseBody>::body)

        val context = owner.context
        val fileName = owner.fileName

        // Only the first response's Content-Type is used, and an empty list throws here before any
        // output is opened.
        val mediaType = this.owner.presenter.responses[0].headers()["Content-Type"] ?: "image/jpeg"

        val directory = Environment.DIRECTORY_DOWNLOADS
        // Android 10+ writes through MediaStore, older versions write straight into the public Downloads folder
        val output = if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, mediaType)
                put(MediaStore.Downloads.RELATIVE_PATH, directory)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            context.let { context ->
                val resolver: ContentResolver = context.contentResolver
                val uri = context.contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    values
                )

                // error throws IllegalStateException, so a failed insert stops the save before
                // anything is written.
                if (uri == null) {
                    error("No Downloads entry for $fileName")
                }

                resolver.openOutputStream(uri) ?: kotlin.run {
                    error("Cannot write $uri")
                }
            }
        } else {
            val directoryPath = Environment.getExternalStoragePublicDirectory(directory)
                .absolutePath
            // FileOutputStream replaces an existing file of the same name.
            FileOutputStream(File(directoryPath, fileName))
        }

        var inputStream: InputStream? = null

        try {
            val data = ByteArray(4096)
            // Every body goes into the same output stream, so several responses end up joined in
            // one file.
            for (file in bodies) {
                inputStream = file?.byteStream()

                if (inputStream != null) {
                    var count: Int

                    // read returns the number of bytes it put in the buffer, at most 4096, or -1
                    // at the end of the stream.
                    while (inputStream.read(data).also { count = it } != -1) {
                        output.write(data, 0, count)
                    }
                    inputStream.close()
                }
            }

            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
            // a failed read or write leaves the file incomplete: the download fails instead of being reported saved
            inputStream?.close()
            output.close()
            throw e
        } catch (throwable: Throwable) {
            inputStream?.close()
            output.close()
            throw throwable
        }

        inputStream?.close()
        output.close()
        (this.owner.presenter.viewState as RequestDetailView).showSaved(owner.message)
    }
}
