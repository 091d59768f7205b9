package generations

import kotlinx.serialization.Serializable

/**
 * The remote "generations_v1" config as GenerationsLoader reads it. No caller reads a field of it,
 * so it holds none; unknown keys are ignored when it is decoded.
 */
@Serializable
class GenerationsConfig
