/*
 * At class initialisation, builds three lookup tables, each indexed by a VehicleFeature.ReasonCode
 * ordinal and holding the same case numbers: WAMFAILURE 1, ACTIVATIONPENDING 2, RE_PROVISIONING 3,
 * VBR 4, PROVISIONING 5 and SVR 6. Any other ReasonCode reads 0 in all three. Each caller picks
 * one array by name and switches on the stored number.
 */
package com.teltara.bluelink.util.common;

import com.teltara.bluelink.model.feature.VehicleFeature;

// Ordinal-to-case tables for switches over VehicleFeature.ReasonCode.
public final class VehicleFeatureReasonCodeMap {
	/**
	 * Created at its declaration and sized to the number of ReasonCode constants, so every ordinal
	 * is in range.
	 */
	public static final int[] $SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode = new int[VehicleFeature.ReasonCode.values().length];
	/**
	 * This array and the next are final with no initialiser, so the static block must create each
	 * one before it writes into it.
	 */
	public static final int[] $SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$;
	public static final int[] $SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$;

	static {
		// Each constant is kept in a local so its ordinal can be reused for all three tables
		// without repeating the fully qualified name.
		VehicleFeature.ReasonCode wamFailure = VehicleFeature.ReasonCode.WAMFAILURE;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[wamFailure.ordinal()] = 1;
		VehicleFeature.ReasonCode activationPending = VehicleFeature.ReasonCode.ACTIVATIONPENDING;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[activationPending.ordinal()] = 2;
		VehicleFeature.ReasonCode reProvisioning = VehicleFeature.ReasonCode.RE_PROVISIONING;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[reProvisioning.ordinal()] = 3;
		VehicleFeature.ReasonCode vbr = VehicleFeature.ReasonCode.VBR;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[vbr.ordinal()] = 4;
		VehicleFeature.ReasonCode provisioning = VehicleFeature.ReasonCode.PROVISIONING;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[provisioning.ordinal()] = 5;
		VehicleFeature.ReasonCode svr = VehicleFeature.ReasonCode.SVR;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode[svr.ordinal()] = 6;
		// Fills the second table with the same six entries in the same order, so, for example, SVR
		// reads 6 here just as it does in the first table.
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$ = new int[VehicleFeature.ReasonCode.values().length];
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[wamFailure.ordinal()] = 1;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[activationPending.ordinal()] = 2;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[reProvisioning.ordinal()] = 3;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[vbr.ordinal()] = 4;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[provisioning.ordinal()] = 5;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$[svr.ordinal()] = 6;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$ = new int[VehicleFeature.ReasonCode.values().length];
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[wamFailure.ordinal()] = 1;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[activationPending.ordinal()] = 2;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[reProvisioning.ordinal()] = 3;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[vbr.ordinal()] = 4;
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[provisioning.ordinal()] = 5;
		// After this line all three arrays are identical; changing a case number in one table
		// without the others would make switches over them disagree.
		$SwitchMap$com$teltara$bluelink$model$feature$VehicleFeature$ReasonCode$$[svr.ordinal()] = 6;
	}
}
