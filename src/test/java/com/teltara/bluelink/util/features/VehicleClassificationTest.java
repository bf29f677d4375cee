/*
 * Checks FeatureNavigator.classifyVehicle by filling a fresh EnrolledVehicleDetail with five
 * status fields and reading back the resulting enum. The cases are tried in the order the
 * classifier checks them, each built so that an earlier rule would win if the order changed.
 */
package com.teltara.bluelink.util.features;

import static org.junit.Assert.assertEquals;

import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.dalsania.servermodule.model.EnrolledVehicleEnum;
import com.dalsania.servermodule.model.VehicleDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle cases that sign-in and vehicle selection branch on: stolen, pending, other brand, de-provisioned, unknown. */
@RunWith(RobolectricTestRunner.class)
public class VehicleClassificationTest {

    /**
     * Relies on a new EnrolledVehicleDetail already holding a VehicleDetails to fill. The
     * arguments are svr status, enrollment status, generation, brand indicator and device status.
     */
    private static EnrolledVehicleEnum classify(String svr, String enrollment, String generation, String brand, String device) {
        EnrolledVehicleDetail vehicle = new EnrolledVehicleDetail();
        VehicleDetails details = vehicle.getVehicleDetails();
        details.setSvrStatus(svr);
        details.setEnrollmentStatus(enrollment);
        details.setVehicleGeneration(generation);
        details.setBrandIndicator(brand);
        details.setDeviceStatus(device);
        return FeatureNavigator.INSTANCE.classifyVehicle(vehicle).getEnrolledVehicleEnum();
    }

    @Test
    public void eachCaseIsToldApartInTheCodesOrder() {
        // Generation 1 or 2 with brand H and no other flag gives the default; generation 3 below
        // gives VEHICLE_UNKNOWN.
        assertEquals(EnrolledVehicleEnum.VEHICLE_DEFAULT, classify("NONE", "ACTIVE", "2", "H", "ACTIVE"));
        assertEquals(EnrolledVehicleEnum.VEHICLE_DEFAULT, classify("Recovered", "ACTIVE", "1", "H", null));
        // a theft report (any status but none/recovered, or none at all) wins over everything else
        assertEquals(EnrolledVehicleEnum.VEHICLE_STOLEN, classify("THEFT", "PENDING", "2", "G", "DE-PROVISIONED"));
        assertEquals(EnrolledVehicleEnum.VEHICLE_STOLEN, classify(null, "ACTIVE", "2", "H", null));
        // Status matching ignores case: none, pending and Recovered count like their upper-case
        // forms.
        assertEquals(EnrolledVehicleEnum.VEHICLE_PENDING, classify("none", "pending", "2", "G", null));
        // Brand G is decided before the device status, so a de-provisioned G vehicle is still
        // VEHICLE_GENESIS.
        assertEquals(EnrolledVehicleEnum.VEHICLE_GENESIS, classify("NONE", "ACTIVE", "2", "G", "DE-PROVISIONED"));
        assertEquals(EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED, classify("NONE", "ACTIVE", "1", "H", "de-provisioned"));
        assertEquals(EnrolledVehicleEnum.VEHICLE_UNKNOWN, classify("NONE", "ACTIVE", "3", "H", null));
    }

    @Test
    public void aVehicleWithoutAConnectionIsNonConnectedWhateverItsStatus() {
        EnrolledVehicleDetail vehicle = new EnrolledVehicleDetail();
        // The non-connected flag on the detail decides before any status, even a theft report.
        vehicle.setIsNonConnectedVehicle(true);
        vehicle.getVehicleDetails().setSvrStatus("THEFT");
        assertEquals(EnrolledVehicleEnum.VEHICLE_NONCONNECTED, FeatureNavigator.INSTANCE.classifyVehicle(vehicle).getEnrolledVehicleEnum());
    }
}
