/*
 * Holds an entry's content fields (nested info objects, flags, strings and three lists) and
 * flattens all twenty properties into a Parcel and back. writeToParcel emits them in constructor
 * order, with each nullable object or list behind a 1/0 presence int and each list's element count
 * after its flag. createFromParcel must read in that exact sequence. A Parcel carries no field
 * names, so one missed or extra read shifts every later value. The Gson SerializedName on oM maps
 * the JSON key "OM" to it; the parcel code does not use it.
 */
package com.teltara.bluelink.model.cc.headunit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.teltara.bluelink.model.cc.CCFAQ

public class Fields(
    var file: File? = null,
    var mainInfo: MainInfo? = null,
    var qrg: Qrg? = null,
    var hasBlueLink: Boolean = false,
    var warInfo: WarInfo? = null,
    @field:SerializedName("OM")
    var oM: OMInfo? = null,
    var indGuide: IndGuide? = null,
    var huText: String? = null,
    var url: String? = null,
    var headUnits: ArrayList<HeadUnits?>? = null,
    var btVideos: ArrayList<BtVideos?>? = null,
    var year: String? = null,
    var guid: String? = null,
    var btVidCol: BtVidCol? = null,
    var hasBluetooth: Boolean = false,
    var model: String? = null,
    var huImages: ArrayList<HuImages?>? = null,
    var title: String? = null,
    var faqType: String? = null,
    var faqObject: CCFAQ? = null
) : Parcelable {
    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable nested object follows this pattern: 1 and then the object's own record, or
        // 0 alone. The nested writeToParcel gets flags 0 rather than the caller's flags.
        if (file != null) {
            parcel.writeInt(1)
            file!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (mainInfo != null) {
            parcel.writeInt(1)
            mainInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (qrg != null) {
            parcel.writeInt(1)
            qrg!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans go out as 1 or 0 between the object records, so their position in the stream
        // matters as much as the objects' positions.
        parcel.writeInt(if (hasBlueLink) 1 else 0)
        if (warInfo != null) {
            parcel.writeInt(1)
            warInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (oM != null) {
            parcel.writeInt(1)
            oM!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (indGuide != null) {
            parcel.writeInt(1)
            indGuide!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(huText)
        parcel.writeString(url)
        // Lists write 1, the size, then each element's record with no per-element flag; null
        // writes 0 alone. For example, three head units give 1, 3 and three records. An empty list
        // gives 1, 0 and reads back empty instead of null. Elements must be non-null, since each
        // is unwrapped with !!.
        if (headUnits != null) {
            parcel.writeInt(1)
            parcel.writeInt(headUnits!!.size)
            for (headUnits2 in headUnits!!.iterator()) {
                headUnits2!!.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (btVideos != null) {
            parcel.writeInt(1)
            parcel.writeInt(btVideos!!.size)
            for (btVideos2 in btVideos!!.iterator()) {
                btVideos2!!.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(year)
        parcel.writeString(guid)
        if (btVidCol != null) {
            parcel.writeInt(1)
            btVidCol!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasBluetooth) 1 else 0)
        parcel.writeString(model)
        if (huImages != null) {
            parcel.writeInt(1)
            parcel.writeInt(huImages!!.size)
            for (huImages2 in huImages!!.iterator()) {
                huImages2!!.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(faqType)
        if (faqObject != null) {
            parcel.writeInt(1)
            faqObject!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    public companion object CREATOR : Parcelable.Creator<Fields> {
        /**
         * Reads in the writer's order. Each 1/0 int decides whether the matching CREATOR is
         * called, and a 0 leaves that property null.
         */
        public override fun createFromParcel(parcel: Parcel): Fields {
            // One counter serves all three list reads. Each loop counts it down to 0 before the
            // next list reloads it from the parcel.
            var length = 0
            val tmpFile: File? = if (parcel.readInt() != 0) {
                File.CREATOR.createFromParcel(parcel) as File
            } else {
                null
            }
            val tmpMainInfo: MainInfo? =
                if (parcel.readInt() != 0) {
                    MainInfo.CREATOR.createFromParcel(parcel) as MainInfo
                } else {
                    null
                }
            val tmpQrg: Qrg? = if (parcel.readInt() != 0) {
                Qrg.CREATOR.createFromParcel(parcel) as Qrg
            } else {
                null
            }
            // Any nonzero int counts as true, mirroring the 1/0 the writer emits.
            val hasBlueLink = parcel.readInt() != 0
            val tmpWarInfo: WarInfo? =
                if (parcel.readInt() != 0) {
                    WarInfo.CREATOR.createFromParcel(parcel) as WarInfo
                } else {
                    null
                }
            val tmpOM: OMInfo? = if (parcel.readInt() != 0) {
                OMInfo.CREATOR.createFromParcel(parcel) as OMInfo
            } else {
                null
            }
            val tmpIndGuide: IndGuide? = if (parcel.readInt() != 0) {
                IndGuide.CREATOR.createFromParcel(parcel) as IndGuide
            } else {
                null
            }
            val huText = parcel.readString()
            val url = parcel.readString()
            val tmpHeadUnits: Boolean = parcel.readInt() != 0
            var tmpHeadUnits2: ArrayList<HeadUnits?>? = null
            if (tmpHeadUnits) {
                // The count follows the presence flag, so it is read before any element. A
                // negative count makes the ArrayList constructor throw.
                length = parcel.readInt()
                tmpHeadUnits2 = ArrayList(length)
                while (length != 0) {
                    tmpHeadUnits2.add(HeadUnits.CREATOR.createFromParcel(parcel) as HeadUnits)
                    length -= 1
                }
            }
            // Kept as an int and compared with 0, which has the same effect as the boolean flags
            // of the other two lists.
            val tmpBtVideos = parcel.readInt()
            val tmpBtVideos2: ArrayList<BtVideos?>? = if (tmpBtVideos != 0) {
                length = parcel.readInt()
                val list2 = ArrayList<BtVideos?>(length)
                while (length != 0) {
                    list2.add(BtVideos.CREATOR.createFromParcel(parcel) as BtVideos)
                    length -= 1
                }
                list2
            } else {
                null
            }
            val year = parcel.readString()
            val guid = parcel.readString()
            val tmpBtVidCol: BtVidCol? =
                if (parcel.readInt() != 0) {
                    BtVidCol.CREATOR.createFromParcel(parcel) as BtVidCol
                } else {
                    null
                }
            // Read between btVidCol's record and model, the same place the writer put
            // hasBluetooth.
            val hasBluetooth = parcel.readInt() != 0
            val model = parcel.readString()
            val tmpHuImages: Boolean = parcel.readInt() != 0
            var tmpHuImages2: ArrayList<HuImages?>? = null
            if (tmpHuImages) {
                length = parcel.readInt()
                tmpHuImages2 = ArrayList(length)
                while (length != 0) {
                    tmpHuImages2.add(HuImages.CREATOR.createFromParcel(parcel) as HuImages)
                    length -= 1
                }
            }
            val title = parcel.readString()
            val faqType = parcel.readString()
            // The last value in the stream. CCFAQ's reader must consume exactly its own record, or
            // anything parceled after this Fields would be misread.
            val tmpFaqObject: CCFAQ? =
                if (parcel.readInt() != 0) {
                    CCFAQ.CREATOR.createFromParcel(parcel) as CCFAQ
                } else {
                    null
                }
            // Arguments follow the constructor's order, which is also the stream order. A new
            // property therefore needs its write, its read and its slot here added at matching
            // positions.
            return Fields(
                tmpFile,
                tmpMainInfo,
                tmpQrg,
                hasBlueLink,
                tmpWarInfo,
                tmpOM,
                tmpIndGuide,
                huText,
                url,
                tmpHeadUnits2,
                tmpBtVideos2,
                year,
                guid,
                tmpBtVidCol,
                hasBluetooth,
                model,
                tmpHuImages2,
                title,
                faqType,
                tmpFaqObject
            )
        }

        /**
         * Gives Parcelable array reads a null-filled array of the requested size to fill.
         */
        public override fun newArray(size: Int): Array<Fields?> {
            return arrayOfNulls(size)
        }
    }
}
