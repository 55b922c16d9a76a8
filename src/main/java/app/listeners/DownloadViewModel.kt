/*
 * Downloads a URL with OkHttp on the IO dispatcher into a temporary file beside the target path,
 * then renames that file to the target. Percent progress goes to observers through the progress
 * LiveData, and -1 is posted on failure. The response is awaited by suspending the coroutine, and
 * bytes are streamed in 8192-byte chunks.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

class DownloadViewModel : ViewModel() {
    @JvmField
    val progress = MutableLiveData<Int>()

    fun downloadFile(url: String, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var file: File? = null
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                // The coroutine stays suspended until CallCallback resumes cont with the enqueued
                // call's outcome.
                val response = suspendCoroutine<Response> { cont ->
                    client.newCall(request).enqueue(CallCallback(cont))
                }

                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Failed to download file: $url")
                }

                // Download into a temporary file next to the target, then move it into place
                val tempFile = File.createTempFile("download", null, File(path).parentFile)
                // Kept outside the try block so the catch block can delete the partial temporary
                // file.
                file = tempFile
                val outputStream = tempFile.sink().buffer()
                val body = response.body!!
                val contentLength = body.contentLength()
                val source = body.source()
                var downloaded = 0L
                source.use {
                    outputStream.use {
                        var bytesRead: Long
                        // Each pass moves at most 8192 bytes into the sink's buffer, and -1 marks
                        // the end of the body.
                        while (source.read(outputStream.buffer, 8192).also { bytesRead = it } != -1L) {
                            // Writes the buffered bytes to the file after every read, so the
                            // buffer holds at most one chunk.
                            outputStream.emit()
                            downloaded += bytesRead
                            // OkHttp reports -1 when the length is unknown, and then no progress
                            // is posted.
                            if (contentLength > 0) {
                                // With a 200-byte body, 50 bytes downloaded gives 50 * 100 / 200,
                                // so 25 is posted.
                                progress.postValue(((downloaded * 100) / contentLength).toInt())
                            }
                        }
                    }
                }
                tempFile.renameTo(File(path))
            } catch (e: Exception) {
                // Removes the partial temp file; the error is printed, not rethrown, and -1 tells
                // the observer that the download failed.
                file?.delete()
                e.printStackTrace()
                progress.postValue(-1)
            }
        }
    }
}
