package generations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The remote "generations_v1" config as GenerationsLoader reads it (the bundled asset by default):
 * the generations a premium account has a day, stored through SetRemainingGenerations.
 */
@Serializable
class GenerationsConfig(@SerialName("daily_generations") val dailyGenerations: Int)
