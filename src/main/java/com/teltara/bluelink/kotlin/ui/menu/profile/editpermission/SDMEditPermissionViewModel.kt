/*
 * Loads a secondary driver's feature permissions from the profile repository, sorts them into
 * three categories by featureId and exposes one card per category as LiveData. The category lists
 * hold the same FeatureDetails objects as allFeatures, so a switch change made through
 * updateFeatureStatus is also seen in allFeatures. Saving runs FeatureUtils.syncFeatureStatus for
 * each category and then sends the whole of allFeatures. The load starts in onCreate, and saving
 * only has features to send after that load has filled allFeatures.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.FeatureDetails
import com.dalsania.servermodule.model.request.SDDriverPermissionRequest
import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.ConnectedCareItem
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.GuidanceItem
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.RemoteItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.FeatureUtils
import kotlinx.coroutines.launch

/**
 * 初期化: sendGetDriverPermissionsRequest() → allFeatures / carCareFeatures / ... をセット
 * Switch 変更: updateFeatureStatus() でそのフィーチャーの featureStatus を ON/OFF に
 * Save 押下: sendSavePermissionRequest() で全フィーチャーの featureStatus を送信
 */
class SDMEditPermissionViewModel : SDMBaseViewModel() {
    /** 選択された二次ドライバ（Bundle の "SDDriverDetail" から受け取る） */
    private var driverDetail: SDDriverDetail? = null

    /** API から取得した全一覧（更新時はこの中身を featureStatus 変更後に全部送信） */
    private val allFeatures = ArrayList<FeatureDetails>()
    /**
     * These lists are only appended to, and each entry is an element of allFeatures rather than a
     * copy.
     */
    private val carCareFeatures = ArrayList<FeatureDetails>()
    private val guidanceFeatures = ArrayList<FeatureDetails>()
    private val remoteFeatures = ArrayList<FeatureDetails>()

    /**
     * After one successful load this holds exactly three cards, in the order CarCare, Guidance,
     * Remote.
     */
    private val items = ArrayList<Any>()
    private val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    private val saveResultLiveData = MutableLiveData<Boolean>()

    val itemsObservable: LiveData<ArrayList<Any>> get() = itemsLiveData
    val saveResultObservable: LiveData<Boolean> get() = saveResultLiveData

    override fun onCreate() {
        super.onCreate()
        // Without the key, driverDetail stays null and both requests send an empty email.
        if (savedState.containsKey("SDDriverDetail")) {
            driverDetail = savedState.getParcelable<Parcelable>("SDDriverDetail") as? SDDriverDetail
        }
        sendGetDriverPermissionsRequest()
    }

    private fun sendGetDriverPermissionsRequest() {
        viewModelScope.launch {
            showLoading()
            // A missing vehicle response or user gives an empty idmId instead of failing.
            val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
            val repository = HMARepositoryFactory.createProfileRepository()
            val response = repository.getInviteDriverPermissions(
                UserInfo.getInstance(),
                vehicleResponse?.user?.idmId ?: "",
                driverDetail?.driverEmail ?: ""
            )
            val error = response?.error
            val features = response?.response
            // The error and the feature list are handled separately: an error is posted, but any
            // features in the same response are still shown, and a null response does neither.
            if (error != null) {
                postCommonError(error)
            }
            features?.let { list ->
                allFeatures.addAll(list)
                carCareFeatures.addAll(filterByTag(list, "CarCare"))
                guidanceFeatures.addAll(filterByTag(list, "Guidance"))
                remoteFeatures.addAll(filterByTag(list, "Remote"))

                items.add(ConnectedCareItem(carCareFeatures))
                items.add(GuidanceItem(guidanceFeatures))
                items.add(RemoteItem(remoteFeatures))
                // viewModelScope runs on the main thread, so setValue is used directly, and the
                // same list instance is posted each time.
                itemsLiveData.value = items
            }
            hideLoading()
        }
    }

    /**
     * Switch が操作されたとき、該当する FeatureDetails の featureStatus を ON/OFF の文字列に更新する。
     * position は tag に対応するカテゴリの List 内での位置。
     */
    fun updateFeatureStatus(position: Int, enabled: Boolean, tag: String) {
        // For example, tag "Remote" with position 1 and enabled false sets the second Remote
        // feature to "OFF"; an unknown tag or an out-of-range position changes nothing.
        val newStatus = if (enabled) "ON" else "OFF"
        when (tag) {
            "CarCare" -> carCareFeatures.getOrNull(position)?.let { it.featureStatus = newStatus }
            "Guidance" -> guidanceFeatures.getOrNull(position)?.let { it.featureStatus = newStatus }
            "Remote" -> remoteFeatures.getOrNull(position)?.let { it.featureStatus = newStatus }
        }
    }

    private fun filterByTag(list: List<FeatureDetails>?, tag: String): List<FeatureDetails> {
        val result = ArrayList<FeatureDetails>()
        // A null or empty input gives an empty list.
        if (list.isNullOrEmpty()) return result
        for (item in list) {
            if (matchesTag(item, tag)) result.add(item)
        }
        return result
    }

    // featureId でカテゴリを判定する（CarCare の 56〜58 は VehicleStatusFormatter の条件を満たすときのみ）
    private fun matchesTag(item: FeatureDetails?, tag: String): Boolean {
        if (item == null) return false
        // For example, featureId "56" is CarCare only while VehicleStatusFormatter.isAnyEvStatus()
        // is true; otherwise it falls in no category, has no switch, and is still sent unchanged
        // within allFeatures.
        return when (tag) {
            "CarCare" -> TextUtils.equals("12", item.featureId) || TextUtils.equals("55", item.featureId) ||
                (VehicleStatusFormatter.isAnyEvStatus() &&
                    (TextUtils.equals("56", item.featureId) || TextUtils.equals("57", item.featureId) ||
                     TextUtils.equals("58", item.featureId)))
            "Guidance" -> TextUtils.equals("23", item.featureId)
            "Remote" -> TextUtils.equals("19", item.featureId) ||
                TextUtils.equals("51", item.featureId) || TextUtils.equals("52", item.featureId) ||
                TextUtils.equals("53", item.featureId) || TextUtils.equals("54", item.featureId)
            else -> false
        }
    }

    /**
     * API 用の SDDriverPermissionRequest を組み立てて送信する。
     */
    fun sendSavePermissionRequest() {
        viewModelScope.launch {
            showLoading()
            val request = SDDriverPermissionRequest()
            // Sync runs once per category before the conversion below, so category changes are in
            // place when allFeatures is converted.
            FeatureUtils.syncFeatureStatus(allFeatures, carCareFeatures)
            FeatureUtils.syncFeatureStatus(allFeatures, guidanceFeatures)
            FeatureUtils.syncFeatureStatus(allFeatures, remoteFeatures)
            // The whole of allFeatures is converted, including features that belong to no
            // category.
            request.featureDetails = FeatureUtils.toSdFeatureDetails(allFeatures)
            val vehicleResponse = PreferenceProvider.getSharePreference().vehicleResponse
            val repository = HMARepositoryFactory.createProfileRepository()
            val response = repository.saveInviteDriverPermissions(
                UserInfo.getInstance(),
                vehicleResponse?.user?.idmId ?: "",
                driverDetail?.driverEmail ?: "",
                request
            )
            val error = response?.error
            val body = response?.response
            // Same pattern as loading: the error is posted whether or not a body came back.
            if (error != null) {
                postCommonError(error)
            }
            // Success is signalled only by a non-null body, and the value sent is always true.
            body?.let {
                saveResultLiveData.value = true
            }
            hideLoading()
        }
    }
}
