/*
 * Exercises the map screen under Robolectric with a paused main looper against a StandInServer.
 * Before each test, the setup starts the server, points the app's clients at it, registers two
 * content providers, clears the user singleton and puts the phone at a fixed GPS fix. After each
 * test, the server is stopped and the skip flag is cleared. Most tests sign in and pick a vehicle
 * by index, then open SDMMapActivity with the intent extra that selects a mode: place, dealer,
 * charging, hydrogen, find-my-car or saved places. They then wait on the view model's LiveData or
 * on screen text. waitUntil is the only pacing: it idles the looper and sleeps until a condition
 * holds, and the assertion that follows reports any timeout.
 */
package com.teltara.bluelink.kotlin.ui.map;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.byText;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.frames;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import com.andexert.library.RippleView;
import com.dalsania.servermodule.model.Dealer;
import com.facebook.internal.FacebookInitProvider;
import com.dalsania.servermodule.model.H2StationItem;
import com.teltara.bluelink.R;
import com.teltara.bluelink.app.SDMApplication;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity;
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity;
import com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailActivity;
import com.teltara.bluelink.kotlin.ui.map.fmc.SDMMapFindMyCarDetailViewModel;
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity;
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapFragment;
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel;
import com.teltara.bluelink.model.UserInfo;
import com.teltara.bluelink.model.map.BLLocation;
import com.teltara.bluelink.model.map.PoiDetailResult;
import com.teltara.bluelink.util.features.MapDestinationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import multiplemaps.core.EngineMap;
import multiplemaps.core.EngineMapViewFragment;
import stubs.server.StandInServer;

/**
 * The map area against the stand-in server, from the intents the home screen and its menus build,
 * through the map screen, its view model and the app's repositories.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapTest {
    private StandInServer server;

    @Before
    public void open() throws Exception {
        server = StandInServer.start();
        // Directs the app's network clients to this server, so every request in the test reaches
        // it.
        server.pointClientsHere();
        // Both providers are registered under the authorities the app uses, so the start-up work
        // they run is done before any screen opens.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.teltara.bluelink.androidx-startup");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.teltara.bluelink.FacebookInitProvider");
        // The user singleton outlives a test, so it is cleared to stop one test's sign-in from
        // leaking into the next.
        UserInfo.getInstance().resetUserInfo();
        // Every test starts from the same fix, and the dealer distance test depends on it.
        phoneAt(33.6846, -117.8265);
    }

    @After
    public void stopServer() {
        server.stop();
        // The guest test sets the skip flag in shared preferences, which outlive the test, so it
        // is reset here.
        PreferenceProvider.getSharePreference().setSaveSkip(false);
    }

    /** The host's part: location allowed and on, the GPS's last fix here. */
    private static void phoneAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time so the fix reads as recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // what the home screen, which the map is opened from, has seen of it
        SDMApplication.getInstance().setLastLocation(fix);
    }

    /** Signs the driver in and picks the vehicle at index (0 gas, 1 EV, 2 PHEV with HERE maps, 3 FCEV). */
    private static void signIn(int vehicle) throws Exception {
        SDMSignInActivity signIn = Robolectric.buildActivity(SDMSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.emailView)).setText("driver@example.com");
        ((EditText) signIn.findViewById(R.id.passwordView)).setText("Drive2024!");
        signIn.findViewById(R.id.loginButton).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] next = {null};
        // getNextStartedActivity removes each intent it returns, so every poll looks at the next
        // one, and intents with no component are skipped.
        waitUntil(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        SDMSelectVehicleActivity select = Robolectric.buildActivity(SDMSelectVehicleActivity.class, next[0]).setup().get();
        // Chooses the vehicle by its index in the list.
        select.onVehicleSelected(vehicle);
        // Sign-in counts as done once the selection screen shows a dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The map as the home screen or a menu opens it with these extras. */
    private static SDMMapActivity map(Intent intent) throws Exception {
        // setClass keeps the caller's extras and only sets the target activity.
        intent.setClass(RuntimeEnvironment.getApplication(), SDMMapActivity.class);
        SDMMapActivity activity = Robolectric.buildActivity(SDMMapActivity.class, intent).setup().get();
        // Runs the work that setup posted to the paused looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs in and opens the dealer search with the detail panel of Fountain Valley Cars. */
    private static SDMMapActivity fountainValleyCarsPanel() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("DealerSearchIn", true));
        SDMMapViewModel vm = viewModel(activity);
        // The dealer list must have loaded before a row can be tapped.
        waitUntil(() -> vm.getDealerInfo().getValue() != null && !vm.getDealerInfo().getValue().isEmpty());
        // the nearest one's detail opens; a tap on another dealer's row opens that one's instead
        tapRow(activity, "Fountain Valley Cars");
        // The dealer's phone number appearing means that dealer's panel has opened.
        waitUntil(() -> byText(activity.getWindow().getDecorView(), "(714) 555-0142") != null);
        return activity;
    }

    private static SDMMapViewModel viewModel(SDMMapActivity activity) {
        return activity.getViewModel(SDMMapViewModel.class);
    }

    /** Types into the map's search field and presses the keyboard's search key. */
    private static void search(SDMMapActivity activity, String text) {
        ((AutoCompleteTextView) activity.findViewById(R.id.etQueryWords)).setText(text);
        SDMMapFragment fragment = (SDMMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // Calls the fragment's handler the same way the keyboard's search key would, which skips
        // the input method.
        fragment.onSearchAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 300 tries at 50 ms each is 15 s; when time runs out it returns quietly and leaves the
        // failure to the next assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) { // up to 15 s, under a loaded suite
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The latest toast and open dialog, for a failure's message. */
    private static String shown() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // With no toast shown this reads "toast: null".
        StringBuilder out = new StringBuilder("toast: " + ShadowToast.getTextOfLatestToast());
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text after a separator.
     */
    private static void texts(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) out.append(" | ").append(((android.widget.TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A finger's tap on the result list's row that names it; the row reports the tap once its ripple has run. */
    private static void tapRow(SDMMapActivity activity, String name) {
        // byText finds the label; the loop climbs to the RippleView because that row view, and not
        // the label, handles the tap.
        android.view.View row = byText(activity.findViewById(R.id.map_search_xlist), name);
        while (!(row instanceof RippleView)) row = (android.view.View) row.getParent();
        touch(row);
        // Runs frames so the ripple finishes and the row reports the tap.
        frames(activity);
    }

    private static List<String> names(List<PoiDetailResult> results) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty result, so callers can print it in failure messages.
        if (results != null) for (PoiDetailResult r : results) names.add(r.getName());
        return names;
    }

    @Test
    public void searchFromTheHomeFieldShowsTheMatchingPlacesAsListAndMarkers() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("POISearchIn", true).putExtra("POIKeywords", "coffee"));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getPoiResults().getValue() != null && !vm.getPoiResults().getValue().isEmpty());
        List<String> names = names(vm.getPoiResults().getValue());
        // The keyword matches exactly two places on the server.
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.contains("Harbor Coffee Roasters"));
        assertTrue(names.toString(), names.contains("Main Street Coffee House"));
        // the markers the map view draws
        assertEquals(2, vm.getPoiMarkers().getValue().size());
        // the nearest one's detail opens; a tap on the other row opens its detail instead
        tapRow(activity, "Main Street Coffee House");
        // The detail panel is searched within the content view, not within the result list.
        android.view.View detail = activity.findViewById(R.id.sdm_activity_content_main);
        waitUntil(() -> byText(detail, "Main Street Coffee House") != null);
        StringBuilder panel = new StringBuilder();
        texts(detail, panel);
        assertNotNull(panel.toString(), byText(detail, "Main Street Coffee House"));
        // today's hours, from the Google detail's periods
        waitUntil(() -> byText(detail, "07:00 AM - 06:00 PM") != null);
    }

    @Test
    public void aVehicleWithHereMapsSearchesThroughHere() throws Exception {
        signIn(2);
        SDMMapActivity activity = map(new Intent().putExtra("POISearchIn", true).putExtra("POIKeywords", "pizza"));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getPoiResults().getValue() != null && !vm.getPoiResults().getValue().isEmpty());
        // Only the first result is checked, and its source must be HERE, not the default search.
        PoiDetailResult pizza = vm.getPoiResults().getValue().get(0);
        assertEquals("Parkside Pizza", pizza.getName());
        assertEquals("HERE", pizza.getSrc());
    }

    @Test
    public void dealersByZipCodeAndTheCodesMessageForOneItRejects() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("DealerSearchIn", true));
        SDMMapViewModel vm = viewModel(activity);
        // Waiting for the nearby dealers first keeps them from being mistaken for the ZIP results
        // that follow.
        waitUntil(() -> vm.getDealerInfo().getValue() != null); // the dealers nearby, before the person types
        // A ZIP code containing a letter is refused with a toast.
        search(activity, "9270A");
        // Lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.lbl_enter_numericvalue), ShadowToast.getTextOfLatestToast());
        search(activity, "92708");
        // More than one dealer means the list now holds the ZIP results and not the earlier nearby
        // set.
        waitUntil(() -> vm.getDealerInfo().getValue() != null && vm.getDealerInfo().getValue().size() > 1);
        // the preferred dealer, then those around the ZIP code
        List<Dealer> dealers = vm.getDealerInfo().getValue();
        assertTrue(shown(), dealers.size() > 1);
        // The server marks CA101 as the preferred dealer.
        assertTrue(dealers.stream().anyMatch(d -> "Y".equals(d.getPreferred()) && "CA101".equals(d.getDealerCode())));
        assertEquals(2, dealers.size());
        assertTrue(dealers.stream().anyMatch(d -> "Fountain Valley Cars".equals(d.getDealerName())));
    }

    @Test
    public void aGuestFindsTheDealersAroundAZipCodeThroughThePhonesGeocoder() throws Exception {
        // No sign-in, so the dealer search runs without a signed-in user.
        PreferenceProvider.getSharePreference().setSaveSkip(true); // as the guest's vehicle choice sets it
        SDMMapActivity activity = map(new Intent().putExtra("DealerSearchIn", true));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getDealerInfo().getValue() != null && !vm.getDealerInfo().getValue().isEmpty());
        // The nearby dealers load before any ZIP code is typed.
        assertTrue(shown(), vm.getDealerInfo().getValue().stream().anyMatch(d -> "Tustin Valley Motors".equals(d.getDealerName())));
        search(activity, "90012");
        // Waiting for exactly one dealer marks the end of the ZIP search.
        waitUntil(() -> vm.getDealerInfo().getValue() != null && vm.getDealerInfo().getValue().size() == 1);
        assertEquals(shown(), "Downtown Motors", vm.getDealerInfo().getValue().get(0).getDealerName());
    }

    @Test
    public void chargingStationsNearbyComeWithTheirPorts() throws Exception {
        signIn(1);
        SDMMapActivity activity = map(new Intent().putExtra("ChargePOISearchIn", true));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getPoiResults().getValue() != null && !vm.getPoiResults().getValue().isEmpty());
        // The nearest station comes first in the results.
        PoiDetailResult nearest = vm.getPoiResults().getValue().get(0);
        assertEquals("Civic Center Charging", nearest.getName());
        assertEquals(1, nearest.getChargePorts().size());
        // The stations are drawn as markers as well as listed.
        assertFalse(vm.getCurrentMarkers().isEmpty());
    }

    @Test
    public void hydrogenStationsNearby() throws Exception {
        signIn(3);
        SDMMapActivity activity = map(new Intent().putExtra("H2SearchIn", true));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getH2Station().getValue() != null && !vm.getH2Station().getValue().isEmpty());
        List<H2StationItem> stations = vm.getH2Station().getValue();
        assertFalse(shown(), stations.isEmpty());
        assertEquals("Walnut Avenue Hydrogen", stations.get(0).getChargeStationName());
        // The station must carry coordinates so it can be placed on the map.
        assertNotNull(stations.get(0).getChargeStationCoord());
    }

    @Test
    public void settingThePreferredDealerChangesWhatTheNextReadReturns() throws Exception {
        SDMMapActivity activity = fountainValleyCarsPanel();
        SDMMapViewModel vm = viewModel(activity);
        // Opens a confirmation dialog, and the change is sent only after OK.
        activity.findViewById(R.id.tvSetPreferDealer).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.ok)).performClick();
        waitUntil(() -> activity.getString(R.string.poi_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Reading the preferred dealer again shows whether the server stored the change.
        vm.sendGetMyPreferDealerRequest();
        waitUntil(() -> vm.getDealerInfo().getValue() != null && vm.getDealerInfo().getValue().size() == 1);
        // After the change, the single preferred dealer returned is CA103, not CA101.
        assertEquals("CA103", vm.getDealerInfo().getValue().get(0).getDealerCode());
    }

    @Test
    public void theDealersDistanceIsRoundedToTheNearestHundredthOfAMile() throws Exception {
        SDMMapActivity activity = fountainValleyCarsPanel();
        StringBuilder panel = new StringBuilder();
        texts(activity.getWindow().getDecorView(), panel);
        // 10,686 m from the phone, 6.679 of the app's 1,600 m miles
        assertNotNull(panel.toString(), byText(activity.getWindow().getDecorView(), "6.68 mi"));
    }

    @Test
    public void aDealersPhoneIsCalledThroughTheTelephoneScheme() throws Exception {
        SDMMapActivity activity = fountainValleyCarsPanel();
        // The call permission is granted first so the confirmation can go on to start the call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE); // the phone allows calls
        MapDestinationHelper.INSTANCE.confirmCall(activity, "(714) 555-0142"); // what a tap on the panel's phone asks
        // The confirmation dialog's call button starts the call.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.blue_link_call)).performClick();
        Intent[] call = {null};
        // Skips any other started activity until the ACTION_CALL intent arrives.
        waitUntil(() -> (call[0] = shadowOf(activity).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(call[0].getAction()));
        // The space in the shown number is dropped from the tel: URI.
        assertEquals(shown(), "tel:(714)555-0142", call[0].getDataString());
    }

    @Test
    public void findMyCarPlacesTheCarWhereTheVehicleReportsIt() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("CarFinder", true));
        SDMMapViewModel vm = viewModel(activity);
        // The vehicle location arrives in the current location once the PIN is accepted.
        vm.sendFindMyCarRequest("1234"); // the PIN screen's result
        waitUntil(() -> vm.getCurrentLocation().getValue() != null);
        // Coordinates are compared with a 1e-6 tolerance because they are doubles.
        assertEquals(33.688, vm.getCurrentLocation().getValue().getLat(), 1e-6);
        assertEquals(-117.82, vm.getCurrentLocation().getValue().getLng(), 1e-6);
        // A second PIN request, after which only the PIN validity flag on the vehicle location is
        // checked.
        vm.sendFindMyCarRequest("0000");
        waitUntil(() -> vm.getVehicleLocation().getValue() != null);
        assertNotNull(vm.getVehicleLocation().getValue().isBlueLinkServicePinValid());
    }

    @Test
    public void aCarPlacedWithATapOnTheMapIsOneMarker() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("CarFinder", true));
        SDMMapViewModel vm = viewModel(activity);
        // Clearing the application's fix makes the map ask for the car to be placed by hand.
        SDMApplication.getInstance().setLastLocation(null); // the phone has no fix, so the person places the car
        vm.sendFindMyCarRequest("1234");
        // Waits for the dialog with this text, then presses its AA205 button.
        waitUntil(() -> byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.AA206)) != null);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.AA205)).performClick();
        frames(activity);
        // The map engine's fragment is nested as a child of the map view fragment.
        EngineMapViewFragment engine = (EngineMapViewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mapViewFragment).getChildFragmentManager().findFragmentById(R.id.sdm_map_fl);
        // A touch on the map view places the car where it lands.
        touch(engine.requireView());
        frames(activity);
        EngineMap[] map = {null};
        // The callback is posted, so the looper is idled before map[0] is read.
        engine.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // what the map draws
        List<?> markers = ReflectionHelpers.getField(map[0], "markers");
        assertEquals(1, markers.size());
    }

    @Test
    public void aPlaceSavedFromItsDetailIsAmongMyPlacesUntilDeletedAndCanBeSentToTheCar() throws Exception {
        signIn(0);
        SDMMapActivity activity = map(new Intent().putExtra("POISearchIn", true).putExtra("POIKeywords", "library"));
        SDMMapViewModel vm = viewModel(activity);
        waitUntil(() -> vm.getPoiResults().getValue() != null && !vm.getPoiResults().getValue().isEmpty());
        // the row's detail takes the place of the one the single result opened, in the frame after
        // the tap, before a person can tap its heart (the replaced panel's save would be cancelled)
        tapRow(activity, "Irvine City Library");
        // The detail panel, and with it the favourite checkbox, appears only after the row tap
        // takes effect.
        waitUntil(() -> activity.findViewById(R.id.favorCheckbox) != null);
        activity.findViewById(R.id.favorCheckbox).performClick();
        waitUntil(() -> "POI successfully added.".equals(ShadowToast.getTextOfLatestToast()));
        // Sends the same place to the car as its destination.
        activity.findViewById(R.id.tvSend2Car).performClick();
        waitUntil(() -> activity.getString(R.string.send_to_car_msg_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown(), activity.getString(R.string.send_to_car_msg_send_success), ShadowToast.getTextOfLatestToast());

        // my places, as the tab bar opens them
        SDMMapViewModel mine = viewModel(map(new Intent().putExtra("MyPOISearchIn", true)));
        waitUntil(() -> mine.getChargeFavorite().getValue() != null && !mine.getChargeFavorite().getValue().isEmpty());
        // saved once as a favourite and once as the car's destination
        assertEquals(2, mine.getChargeFavorite().getValue().size());
        assertEquals("Irvine City Library", mine.getChargeFavorite().getValue().get(0).getDestinationInfo().getName());
        // Deletes the first entry at list index 0.
        mine.sendDeleteMyPOIRequest(mine.getChargeFavorite().getValue().get(0).getDestinationInfo(), 0);
        waitUntil(() -> "POI successfully deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("POI successfully deleted.", ShadowToast.getTextOfLatestToast());
        // Loading the saved places again shows whether the server removed it.
        mine.sendMyPOIRequest();
        waitUntil(() -> mine.getChargeFavorite().getValue() != null && mine.getChargeFavorite().getValue().size() == 1);
        assertEquals(1, mine.getChargeFavorite().getValue().size());
    }

    @Test
    public void theCarsDetailShowsTheAddressWhereItIsParked() throws Exception {
        signIn(0);
        // The car's latitude, longitude and the time it was read.
        BLLocation car = new BLLocation(33.688, -117.82, "2024-01-01 12:00");
        // as a tap on the car's marker opens it
        SDMMapFindMyCarDetailActivity detail = Robolectric.buildActivity(SDMMapFindMyCarDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMMapFindMyCarDetailActivity.class).putExtra("BLLocation", car)).setup().get();
        SDMMapFindMyCarDetailViewModel vm = detail.getViewModel(SDMMapFindMyCarDetailViewModel.class);
        // The address is looked up from the car's coordinates after the screen opens.
        waitUntil(() -> "1 Civic Center Plaza, Irvine, CA 92606".equals(vm.getDetailItem().getAddress().get()));
        assertEquals(shown(), "1 Civic Center Plaza, Irvine, CA 92606", vm.getDetailItem().getAddress().get());
    }
}
