package app.core

import android.content.Context
import np.dcc.protect.EntryPoint
import java.io.Serializable

class SettingsRepository(val context: Context) {

    val dataStore = context.dataStore

    /**
     * The integer argument selects which preference is mapped; 5 and 6 differ only in that
     * selector.
     */
    val premiumFlow = U3.o_2(dataStore.data, 5)

    val periodFlow = U3.o_2(dataStore.data, 6)

    init {
        // Built but not kept
        U3.o_2(dataStore.data, 7)
    }

    /**
     * Built after dataStore and the flows above, since property initializers run in declaration
     * order and the block receives this.
     */
    val stateFlow = Ab.v_2(SettingsFlowBlock(this, null), 3)

    // The following functions are implemented in native code.

    external suspend fun a(): Boolean

    external suspend fun b(): String

    external suspend fun d(): Serializable

    external suspend fun e(): Boolean

    external suspend fun f(): Int

    external suspend fun g(): Int

    external suspend fun h()

    external suspend fun i()

    external suspend fun j(minutes: Int)

    external suspend fun k(minutes: Int)

    external suspend fun l()

    external suspend fun m()

    companion object {
        // Must run before any external method is called, so it sits in the companion initializer
        // that loads with the class.
        init {
            EntryPoint.stub(11)
        }

        @JvmStatic
        external fun c(): String
    }
}
