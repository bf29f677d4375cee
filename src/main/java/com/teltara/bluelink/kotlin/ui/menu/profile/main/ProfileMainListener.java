/*
 * Callbacks a profile screen raises for navigation, profile and photo editing, phone taps, and
 * driver and additional items, each passing what its handler needs.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main;

import android.view.View;

import com.dalsania.servermodule.model.secondarydriver.SDDriverDetail;
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileAdditionalItem;

public interface ProfileMainListener {
    void onAdditionalItemClicked(ProfileAdditionalItem profileAdditionalItem);

    /**
     * The address arrives as two separate strings.
     */
    void onAddressUpdated(String first, String second);

    void onBackClicked();

    void onDeleteDriver();

    void onDriverItemClicked(View view, SDDriverDetail driverDetail);

    void onEditProfile();

    void onPhoneClicked(String phone);

    void onPhotoClicked();
}
