/*
 * At class initialisation, builds two lookup tables that turn an enum constant's ordinal into a
 * small case number: one for EnumRemoteAction and one for OfflineDataHelper.RemoteServiceDataType.
 * A caller indexes an array with constant.ordinal() and switches on the stored number. Any
 * constant not written in the static block reads 0.
 */
package com.teltara.bluelink.util.common;

import com.teltara.bluelink.helper.OfflineDataHelper;
import com.teltara.bluelink.model.remote.EnumRemoteAction;

// Ordinal-to-case tables for switches over EnumRemoteAction and OfflineDataHelper.RemoteServiceDataType.
public final class RemoteActionSwitchMap {
	/**
	 * The array is sized to the enum's constant count, so every ordinal is a valid index. Only the
	 * six MENU_ACTION constants below get nonzero entries; for example, MENU_ACTION_DOOR_LOCK
	 * reads 6.
	 */
	public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction = new int[EnumRemoteAction.values().length];
	/**
	 * This final field has no initialiser, so the static block must assign it exactly once, before
	 * any of its entries are written.
	 */
	public static final int[] $SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType;

	static {
		// Entries are keyed by ordinal() computed at run time, so reordering or adding enum
		// constants still leaves these mappings on the right constants.
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_START.ordinal()] = 1;
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_STOP.ordinal()] = 2;
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_FLASH_HORN.ordinal()] = 3;
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_FLASH.ordinal()] = 4;
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK.ordinal()] = 5;
		$SwitchMap$com$teltara$bluelink$model$remote$EnumRemoteAction[EnumRemoteAction.MENU_ACTION_DOOR_LOCK.ordinal()] = 6;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType = new int[OfflineDataHelper.RemoteServiceDataType.values().length];
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.START.ordinal()] = 1;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.STOP.ordinal()] = 2;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.HORN_AND_LIGHT.ordinal()] = 3;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.LIGHTS_ONLY.ordinal()] = 4;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.UNLOCK.ordinal()] = 5;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.LOCK.ordinal()] = 6;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.TRUNK_OPEN.ordinal()] = 7;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.TRUNK_CLOSE.ordinal()] = 8;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.SUNROOF_OPEN.ordinal()] = 9;
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.SUNROOF_CLOSE.ordinal()] = 10;
		// WINDOW_OPEN gets 11, the highest case number here; any RemoteServiceDataType not listed,
		// such as one added later, reads 0.
		$SwitchMap$com$teltara$bluelink$helper$OfflineDataHelper$RemoteServiceDataType[OfflineDataHelper.RemoteServiceDataType.WINDOW_OPEN.ordinal()] = 11;
	}
}
