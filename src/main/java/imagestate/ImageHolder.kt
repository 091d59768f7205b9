package imagestate

/** Holds the image being shown or saved; cleared once the save is done. */
class ImageHolder {
    var image: Any? = null
}
