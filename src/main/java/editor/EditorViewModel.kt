/*
 * Keeps the image-picker screen's state in one MutableStateFlow and exposes it read-only to the
 * UI. loadImages checks the read permission that fits the OS level, queries MediaStore on the
 * calling thread and publishes the found content URIs. setFilter and selectImage each replace one
 * field. Every change goes through update with copy, so collectors always see a whole new snapshot
 * and never a half-changed one.
 */
package editor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AppPreferences
import app.chat.FileNamer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ImageFormat
import model.ImageState
import ui.showMessage

class EditorViewModel(
    val repository: AppPreferences,
    fileNamer: FileNamer
) : ViewModel() {

    /**
     * Starts empty and idle, with -1 in selectedImageIndex standing for no selection.
     */
    private val _state = MutableStateFlow(
        ImageState(
            isLoading = false,
            showLegalDialog = false,
            images = emptyList(),
            selectedImageIndex = -1,
            selectedUri = null,
            filter = null,
            isFullScreen = false,
            isCechDialogShown = false,
        )
    )
    /**
     * Read-only view that the UI collects; only this class writes through _state.
     */
    val stateFlow = _state.asStateFlow()

    init {
        viewModelScope.launch {
            loadInitial()
        }
    }

    private suspend fun loadInitial() {
    }

    /**
     * Reads the device's images from MediaStore, newest first, into the state.
     */
    fun loadImages(context: Context) {
        // On API 33 (TIRAMISU) and newer, gallery access needs READ_MEDIA_IMAGES; older releases
        // need READ_EXTERNAL_STORAGE.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (hasPermission) {
            // isLoading is raised before the blocking query and lowered on each path below.
            _state.update { it.copy(isLoading = true) }
            val imageList = mutableListOf<Uri>()

            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Only _ID is read back from the cursor; DATE_ADDED also drives the newest-first sort.
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED
            )

            try {
                // A null cursor skips the block and leaves the list empty; use closes the cursor
                // even if reading throws.
                context.contentResolver.query(
                    collection,
                    projection,
                    null,
                    null,
                    "${MediaStore.Images.Media.DATE_ADDED} DESC"
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Builds the item URI from its id, e.g. id 42 gives EXTERNAL_CONTENT_URI
                        // followed by "/42".
                        val contentUri = Uri.withAppendedPath(collection, id.toString())
                        imageList.add(contentUri)
                    }
                }
            } catch (e: SecurityException) {
                Log.e("EditorViewModel", "Permission denied when loading media", e)
                showMessage(context, "Permission denied to access media files.")
                _state.update { it.copy(isLoading = false, images = emptyList()) }
                return
            } catch (e: Exception) {
                showMessage(context, "Error loading media: ${e.message}")
                Log.e("EditorViewModel", "Error loading media", e)
            }

            _state.update { it.copy(isLoading = false, images = imageList) }
        } else {
            // Without permission the existing images list is left as it was.
            _state.update { it.copy(isLoading = false) }
            showMessage(context, "Permission not granted to access media files.")
        }
    }

    fun setFilter(filter: ImageFormat?) {
        // Passing null clears the filter.
        _state.update { it.copy(filter = filter) }
    }

    fun selectImage(imageUri: Uri?) {
        // Only selectedUri changes here; selectedImageIndex is left as it is.
        _state.update { it.copy(selectedUri = imageUri) }
    }

}
