package models

/** Where a model runs: on the device or in the cloud, told by its id. */
sealed class ModelSource {
    object Local : ModelSource()
    object Cloud : ModelSource()

    companion object {
        fun fromId(id: String): ModelSource = if (id.startsWith("local")) Local else Cloud
    }
}
