/*
 * Turns a parsed CCVehicleHeadUnit response into app models: one CCVehicle with document URLs and
 * head units, a flat list of CCBlueLink videos, or a CCTotalFAQ split into two sorted lists.
 * Linked items appear in the response only as sys ids, so the private helpers resolve each
 * reference with a linear scan of the included assets or entries, and the first match wins. Asset
 * URLs are built by prefixing the file url with "http:". No state is kept between calls, and each
 * public method reads only the response it is given.
 */
package com.teltara.bluelink.model.cc.headunit

import android.text.TextUtils
import com.teltara.bluelink.model.cc.CCFAQ
import com.teltara.bluelink.model.cc.CCTotalFAQ
import com.teltara.commonlib.CommonLog.Logger
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

object CCHeadUnitParser {
//    Extract from an array of asset
    private fun getAssetUrl(assets: ArrayList<AssetObject>, id: String?): String? {
        // Returns null when no asset has the id. The `fields!!` throws if a matched asset has no
        // fields; inside parseHeadUnitResponse that exception is caught and the whole parse yields
        // null.
        getAssetObject(assets, id)?.let {
            return "http:" + it.fields!!.file?.url
        }
        return null
    }

    private fun getAssetObject(assets: ArrayList<AssetObject>, id: String?): AssetObject? {
        assets.forEach {
            // Plain `==` lets a null id match an asset whose sys id is also null, and `sys!!`
            // throws on an asset without sys.
            if (id == it.sys!!.id) {
                return it
            }
        }
        return null
    }

    private fun getEntryObject(entries: ArrayList<EntryObject>, id: String?): EntryObject? {
        entries.forEach {
            // TextUtils.equals treats two nulls as equal. Entries without sys are compared as a
            // null id rather than throwing.
            if (TextUtils.equals(id, it.sys?.id)) {
                return it
            }
        }
        return null
    }

    private fun getImageAssetUrl(assets: ArrayList<AssetObject>, id: String?, density: String): String? {
        getAssetObject(assets, id)?.let {
            // The asset qualifies only if its title contains the density text. Because this is a
            // substring test, density "xhdpi" also accepts a title containing "xxhdpi".
            if (it.fields?.title?.contains(density) == true) {
                return "http:" + it.fields!!.file?.url
            }
        }
        return null
    }

    /**
     * Works in two steps: the id names a collection entry whose btVideos hold references, and each
     * reference is resolved again among the entries and copied into a CCVideo. An unknown
     * collection id gives an empty list, while an unresolved video reference throws through `!!`.
     */
    private fun getBluetoothVideoCol(entries: ArrayList<EntryObject>, id: String?): ArrayList<CCVideo?> {
        val videoCollection = ArrayList<CCVideo?>()
        val btVideos = getEntryObject(entries, id)?.fields?.btVideos ?: ArrayList()
        btVideos.forEach {item ->
            val id = item?.sys!!.id
            getEntryObject(entries, id)!!.let {
                val ccVideo = CCVideo().apply {
                    this.guid = it.fields?.guid
                    this.title = it.fields?.title
                    this.url = it.fields?.url
                }
                videoCollection.add(ccVideo)
            }
        }
        return videoCollection
    }

    private fun parseHeadUnits(assets: ArrayList<AssetObject>, entries: ArrayList<EntryObject>, headUnits: ArrayList<HeadUnits?>, density: String): ArrayList<CCVehicleUnitItem> {
        val headUnitCollection = ArrayList<CCVehicleUnitItem>()
        // One CCVehicleUnitItem is added for every head-unit reference, even when its entry is not
        // found. In that case every field stays null and both flags are false.
        headUnits.forEach {item ->
            getEntryObject(entries, item?.sys?.id).let {
                val ccVehicleUnitItem = CCVehicleUnitItem().apply {
                    guid = it?.fields?.guid
                    huText = it?.fields?.huText
                    isBluelinkEnabled = it?.fields?.hasBlueLink ?: false
                    isBluetoothEnabled = it?.fields?.hasBluetooth ?: false
                    it?.fields?.btVidCol?.let { btvc ->
                        bluetoothVideos = getBluetoothVideoCol(entries, btvc.sys?.id)
                    }
                    val huImages = it?.fields?.huImages ?: ArrayList()
                    // The first image whose asset matches the density wins. If none matches,
                    // huImageUrl keeps its default value.
                    for (temp: HuImages? in huImages) {
                        val imageUrl = getImageAssetUrl(assets, temp?.sys?.id, density)
                        if (!TextUtils.isEmpty(imageUrl)) {
                            huImageUrl = imageUrl
                            break
                        }
                    }
                }
                headUnitCollection.add(ccVehicleUnitItem)
            }
        }
        return headUnitCollection
    }

    fun parseBlueLinkVideos(response: CCVehicleHeadUnit): ArrayList<CCBlueLink> {
        val blueLinkCollection = ArrayList<CCBlueLink>()
        val itemCollection = response.items ?: ArrayList()
        // Every item yields one CCBlueLink, even one with null fields, which then produces a
        // CCBlueLink whose three values are null.
        itemCollection.forEach {item ->
            item.fields.let {
                val blueLink = CCBlueLink().apply {
                    guid_no = it?.guid
                    urlTitle = it?.title
                    videoURL = it?.url
                }
                blueLinkCollection.add(blueLink)
            }
        }
        return blueLinkCollection
    }

    fun parseHeadUnitResponse(response: CCVehicleHeadUnit, density: String): CCVehicle? {
        // Any exception thrown while parsing, including `!!` failures in the helpers, is logged
        // and turns the result into null.
        try {
            val assets = response.includes?.asset ?: ArrayList()
            val entries = response.includes?.entry ?: ArrayList()
            // Only the first item is used. An empty list makes `get(0)` throw, which leads to null
            // below; a null list gives a CCVehicle whose item data is all null.
            val item = response.items?.get(0)
            val data = item?.fields
            return CCVehicle().apply {
                sysId = item?.sys?.id
                guid = data?.guid
                year = data?.year
                model = data?.model
                qrgUrl = getAssetUrl(assets, data?.qrg?.sys?.id)
                maintenacneUrl = getAssetUrl(assets, data?.mainInfo?.sys?.id)
                indicatorUrl = getAssetUrl(assets, data?.indGuide?.sys?.id)
                warrantyUrl = getAssetUrl(assets, data?.warInfo?.sys?.id)
                data?.oM?.let {
                    omUrl = getAssetUrl(assets, it.sys?.id)
                }
                this.headUnits = parseHeadUnits(assets, entries, data?.headUnits ?: ArrayList(), density)
            }
        } catch (e: Exception) {
            Logger.warn("CCHeadUnitParser", e.message)
            return null
        }
    }

    /**
     * Orders by guid. A null FAQ on either side compares as equal. A null guid on either side
     * sorts like an empty string.
     */
    class CustomFAQCompare : Comparator<CCFAQ> {
        override fun compare(ccfaq: CCFAQ?, ccfaq1: CCFAQ?): Int {
            var value = 0
            if (ccfaq != null) {
                if (ccfaq1 != null) {
                    value = (ccfaq.guid ?: "").compareTo(ccfaq1.guid ?: "")
                }
            }
            return value
        }
    }

    fun parseTotalFAQs(response: CCVehicleHeadUnit): CCTotalFAQ {
        val blueLinkFAQs = ArrayList<CCFAQ>()
        val carcareFAQs = ArrayList<CCFAQ>()
        val items = response.items ?: ArrayList()
        items.forEach {item ->
            val faqType = item.fields?.faqType
            // Only the exact value "BLUELINK" goes to blueLinkFAQs. Every other value, null
            // included, lands in carcareFAQs.
            if (TextUtils.equals(faqType, "BLUELINK")) {
                // The item's guid is copied onto its faqObject so that the comparator can sort by
                // it. An item without a faqObject is replaced by a fresh CCFAQ whose guid is not
                // set here.
                item.fields?.faqObject?.guid = item.fields?.guid
                blueLinkFAQs.add(item.fields?.faqObject ?: CCFAQ())
            } else {
                item.fields?.faqObject?.guid = item.fields?.guid
                carcareFAQs.add(item.fields?.faqObject ?: CCFAQ())
            }
        }
        return CCTotalFAQ().apply {
            // Collections.sort is stable, so FAQs with equal guids keep their response order. For
            // example, guids "b", "a", "a" sort to "a", "a", "b", with the two "a" entries in
            // their original order.
            Collections.sort(blueLinkFAQs, CustomFAQCompare())
            Collections.sort(carcareFAQs, CustomFAQCompare())
            this.blueLinkFAQs = blueLinkFAQs
            this.carcareFAQs = carcareFAQs
        }
    }
}
