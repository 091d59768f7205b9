/*
 * Rebuilds objects from parcels according to kind. Kind 0 reads a safe-parcel object, keeps the
 * Bundle in field 2, skips other fields and wraps the Bundle in RemoteMessage; any other kind uses
 * NavBackStackEntryState's parcel constructor. The file-level suppression allows access to
 * otherwise invisible members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavBackStackEntryState
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.messaging.RemoteMessage

class ParcelCreator(
    @JvmField val kind: Int
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var extras: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        // A repeated field 2 replaces the earlier Bundle, and if none appears
                        // extras stays null.
                        extras = SafeParcelReader.createBundle(parcel, header)
                    }
                }
                // Checks that reading stopped exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, end)
                RemoteMessage(extras)
            }
            else -> NavBackStackEntryState(parcel)
        }

    /**
     * The array element type follows the same kind choice as createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            0 -> arrayOfNulls<RemoteMessage>(size) as Array<Any?>
            else -> arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
        }
}
