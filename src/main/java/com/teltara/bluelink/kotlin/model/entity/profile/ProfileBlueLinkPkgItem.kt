/*
 * Carries a list of package details through an Android Parcel with a count prefix. The writer
 * stores the size and then each element. CREATOR reads the count and then exactly that many
 * elements back, in the same order.
 */
package com.teltara.bluelink.kotlin.model.entity.profile

import android.os.Parcel
import android.os.Parcelable
import com.dalsania.servermodule.model.PackageDetail

class ProfileBlueLinkPkgItem(val pkgList: ArrayList<PackageDetail>) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(pkgList.size)
            pkgList.forEach {
                writeParcelable(it,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileBlueLinkPkgItem> {
        override fun createFromParcel(parcel: Parcel): ProfileBlueLinkPkgItem {
            parcel.apply {
                val size = readInt()
                val pkgList:ArrayList<PackageDetail> = ArrayList(size)
                // The loop counts down from the stored size, so a size of 0 skips the loop and
                // yields an empty list.
                var counter = size
                while (counter != 0){
                    // A null element in the parcel makes the !! assertion throw.
                    pkgList.add(readParcelable<PackageDetail>(ProfileBlueLinkPkgItem::class.java.classLoader)!!)
                    counter--
                }
                return ProfileBlueLinkPkgItem(pkgList)

            }
        }

        override fun newArray(size: Int): Array<ProfileBlueLinkPkgItem?> {
            return arrayOfNulls(size)
        }
    }
}
