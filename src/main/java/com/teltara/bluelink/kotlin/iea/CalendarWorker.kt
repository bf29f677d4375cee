/*
 * Runs as a WorkManager coroutine job that reads calendar events in a window from seven days back
 * to fourteen days ahead. It diffs them against the last package stored in preferences and pushes
 * the changes, with the device location, user name, VIN and device token, through the event
 * repository. doWork first gets a location, either the application's last known one or a GPS
 * update that onLocationChanged stores. It then either re-registers a changed VIN through
 * updateVin, which retries before falling through, or goes straight to handleWork. collectEvents
 * or the out-of-range path places the package to keep in tempPackage, and sendRequest persists it
 * together with the location only when the server answers status 1. Most exits, including
 * exceptions, end by enqueueing a refresh through SyncCalendarViewModel.
 */
package com.teltara.bluelink.kotlin.iea

import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.maps.model.LatLng
import com.dalsania.servermodule.model.response.iea.Event
import com.dalsania.servermodule.model.response.iea.EventAttr
import com.dalsania.servermodule.model.response.iea.EventLocation
import com.dalsania.servermodule.model.response.iea.EventPackage
import com.dalsania.servermodule.model.response.iea.EventPayload
import com.dalsania.servermodule.model.response.iea.IAEUpdateVinRequest
import com.dalsania.servermodule.model.response.iea.InnerLatLng
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.iea.IEARepositoryFactory
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.location.GpsLocationHelper
import com.teltara.commonlib.location.LocationUpdateListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Also registered as the GpsLocationHelper listener, so location fixes arrive through
 * onLocationChanged on this same instance.
 */
class CalendarWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams), LocationUpdateListener {
    private val appContext = appContext
    /**
     * Appended to every calendar id to build eventId, so the same calendar event from different
     * devices gets different ids.
     */
    private val appId = Utils.getDeviceUuid(appContext)

    /**
     * Filled from input data in doWork only when the input value is non-empty; handleWork needs it
     * non-empty before anything is sent.
     */
    private var deviceToken: String? = null
    private var userName: String? = null

    companion object {
        /**
         * The VIN last registered with the event service. Each run gets a new worker, so it is
         * kept here to tell a changed VIN in the input from the one already registered.
         */
        private var selectedVin: String? = null
    }

    /**
     * Set only by onLocationChanged. While it is null, checkLatLng fails and handleWork sends
     * nothing.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Cache of the last location at which a push succeeded; getLastLatLng loads it from
     * preferences lazily and saveLastLocation overwrites it.
     */
    private var lastSyncLatLng: LatLng? = null
    /**
     * Package that sendRequest writes to preferences as the new baseline after status 1; a null
     * value clears the stored package.
     */
    private var tempPackage: EventPackage? = null
    private var locationHelper: GpsLocationHelper = GpsLocationHelper(this)
    /**
     * Counts updateVin retries; reset to 0 on success, on a new VIN, and after the retry limit is
     * reached.
     */
    private val retryCount = AtomicInteger(0)
    /**
     * Rebuilt by every queryEvents call; containsEvent searches it to drop events-table rows
     * already added by eventId.
     */
    private val pendingEvents = arrayListOf<Event>()
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * Used as the sphere radius in distanceMeters.
     */
    private val earthRadiusMeters: Double = 6378137.000000000000
    /**
     * Compared against the kilometre value returned by distanceMeters; a move beyond it makes
     * handleWork resend the stored package.
     */
    private val maxRangeKm: Double = 10.0
    private val tag: String = CalendarWorker::class.java.simpleName

    init {
        // Initialised at construction so that doWork can call startUpdates right away.
        locationHelper.init(SDMApplication.getInstance())
    }

    /**
     * Returns the events to push, or null when nothing changed. Both packages empty gives null. A
     * stored package with no current events gives only deletions. No stored package gives all
     * current events. Otherwise it returns the diff. For example, stored {A,B} and current {B,C}
     * give A as delete, then C as new, with B matched away. tempPackage is set to the full current
     * package in the last two cases, so it becomes the next baseline.
     */
    private fun collectEvents(): ArrayList<Event>? {
        var previousCalendar = Calendar.getInstance()
        // Subtracting 7 days and adding 14 days gives a three-week window ending two weeks from
        // now, in epoch milliseconds.
        previousCalendar.add(Calendar.DAY_OF_MONTH, 0 - 7)
        var nextCalendar = Calendar.getInstance()
        nextCalendar.add(Calendar.DAY_OF_MONTH, 14)
        val m1 = previousCalendar.time
        val m2 = nextCalendar.time
        val cp = queryEvents(m1.time, m2.time)
        val lp = getLastPackage()
        if (lp == null || lp.events.isNullOrEmpty()) {
            if (cp == null || cp.events.isNullOrEmpty()) {
                return null
            }
        }
        // Every current event has disappeared; diffEvents turns the surviving stored events into
        // delete actions.
        if (lp != null && !lp.events.isNullOrEmpty() && (cp == null || cp.events.isNullOrEmpty())) {
            lp.events?.let {
                var es = diffEvents(it, null)
                if (es.isNotEmpty()) {
                    // A null temp package means a successful push leaves no stored package, so the
                    // next run starts from an empty baseline.
                    setTempPackage(null)
                    return es
                }
            }
            return null
        }

        val es: ArrayList<Event>
        val currentClone: Any?
        if ((lp == null || lp.events.isNullOrEmpty()) && cp != null && !cp.events.isNullOrEmpty()) {
            es = diffEvents(null, cp.events)
            if (es.isEmpty()) {
                return null
            }
            currentClone = cp.clone()
        } else {
            if (cp == null) {
                return null
            }
            es = diffEvents(lp?.events, cp.events)
            if (es.isEmpty()) {
                return null
            }
            currentClone = cp.clone()
        }
        // The baseline is the whole current package, not the diff, so the next run compares
        // against everything that was just read.
        setTempPackage(currentClone as EventPackage)
        return es
    }

    private fun setTempPackage(m: EventPackage?) {
        tempPackage = m
        m?.let {
            CommonLog.error(tag, "setTempCurrentPackage id:" + tempPackage?.id)
        }
    }

    /**
     * Reads preferences on every call with no caching, so each call in handleWork sees whatever is
     * stored at that moment.
     */
    private fun getLastPackage(): EventPackage? {
        val packageJson = PreferenceProvider.getSharePreference().lastEventPackage
        packageJson?.let {
            CommonLog.error(tag, "getLastPackage id:" + packageJson.id)
        }
        return packageJson
    }

    /**
     * True only when an active network exists and its capabilities report internet access; any
     * exception counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        return try {
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.activeNetwork != null) {
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The comparison reads getLastLatLng() and the currentLatLng field; the two parameters only
     * feed the log lines. With no valid last synced location the result is false, so the first run
     * never counts as out of range.
     */
    private fun isOutOfRange(lastSyncLatLng: LatLng?, currentLatLng: LatLng?): Boolean {
        if (checkLatLng(getLastLatLng()) && checkLatLng(this.currentLatLng)) {
            val lastLat = getLastLatLng()?.latitude ?: 0.0
            val lastLng = getLastLatLng()?.longitude ?: 0.0
            val currentLat = this.currentLatLng?.latitude ?: 0.0
            val currentLng = this.currentLatLng?.longitude ?: 0.0
            val range = distanceMeters(lastLat, lastLng, currentLat, currentLng)
            // distanceMeters returns kilometres, so a move of 12.3 km gives 12.3 > 10.0 and
            // returns true, while 9.9 km returns false.
            if (range > maxRangeKm) {
                CommonLog.info(tag, "isOutOfRange...")
                lastSyncLatLng?.let {
                    CommonLog.info(tag, "last synchronized Lat/Lng:" + it.latitude + "/" + it.longitude)
                }
                currentLatLng?.let {
                    CommonLog.info(tag, "currentLatLng Lat/Lng:" + it.latitude + "/" + it.longitude)
                }
                return true
            }
        }
        return false
    }

    /**
     * Haversine distance on a sphere of earthRadiusMeters; the result is in kilometres despite the
     * name. Example: two points 1° of latitude apart give delta_phi ≈ 0.0174533 rad, a ≈ 7.6152e-5
     * and c ≈ 0.0174533, which is about 111319.5 m and returns about 111.3195 km.
     */
    private fun distanceMeters(lat1: Double, lon1 : Double, lat2 : Double, lon2 : Double) : Double {
        val PI = 3.14159265358979323846

        val phi1 = lat1 * PI / 180; // φ, λ in radians
        val phi2 = lat2 * PI / 180;
        // The order of subtraction does not matter because only the squared sine of the half
        // difference is used.
        val delta_phi = phi1 - phi2
        val delta_labmda =  (lon2 - lon1) * PI / 180.0

        val a = sin(delta_phi / 2) * sin(delta_phi / 2) +
                cos(phi1) * cos(phi2) *
                sin(delta_labmda / 2) * sin(delta_labmda / 2);
        val c = 2.0 * asin(sqrt(a));

        // haversine distance, rounded and scaled to kilometers
        val delta = (earthRadiusMeters * c * 10000.0).roundToLong().toDouble() / 10000000.0

        return delta
    }

    /**
     * Returns the cached value if it passes checkLatLng; otherwise it reloads from preferences. If
     * preferences hold nothing, it returns the cached value unchanged, which may be null.
     */
    private fun getLastLatLng(): LatLng? {
        return if (!checkLatLng(lastSyncLatLng)) {
            val lBloc = PreferenceProvider.getSharePreference().lastSynLocation
            lBloc?.let {
                lastSyncLatLng = LatLng(lBloc.latitude, lBloc.longitude)
            }
            lastSyncLatLng
        } else {
            lastSyncLatLng
        }
    }

    /**
     * Called only after a push with status 1, so later range checks measure from the location of
     * the last successful sync.
     */
    private fun saveLastLocation(latitude: Double, longitude: Double) {
        val currentLatLng = LatLng(latitude, longitude)
        lastSyncLatLng = currentLatLng
        var iLatLng = InnerLatLng(latitude, longitude)
        PreferenceProvider.getSharePreference().lastSynLocation = iLatLng
        currentLatLng?.let {
            CommonLog.info(tag, "set last synchronized Lat/Lng:" + it.latitude + "/" + it.longitude)
        }
    }

    /**
     * Builds a package from two queries. The Instances table expands recurring events into one row
     * per occurrence, and the Events table is filtered by dtstart. Every row becomes an Event
     * whose eventId is "<calendar id>_<appId>" and whose aheadOffsets are its reminder lead times
     * in milliseconds. Returns null when neither query yields a row.
     */
    private fun queryEvents(from: Long, to: Long): EventPackage? {
        val startDate = Date(from)
        val endDate = Date(to)
        val beginTime = dateFormat.format(startDate)
        val endTime = dateFormat.format(endDate)

        pendingEvents.clear()

        // event instances in the range
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // The Instances URI takes the range start and end as path segments; the selection filters
        // on begin again.
        ContentUris.appendId(builder, from)
        ContentUris.appendId(builder, to)
        // All-day events and rows with an empty title, location or event id are left out.
        var query = "(begin >= ?) AND (begin<= ?) AND title IS NOT NULL AND eventLocation IS NOT NULL AND event_id IS NOT NULL AND title !='' AND eventLocation !='' AND event_id !='' AND allDay = 0 "
        var args = arrayOf(from.toString(), to.toString())
        val instanceCursor: Cursor? = appContext.contentResolver.query(builder.build(), null, query, args, null)
        val instanceCursorCount = instanceCursor?.count ?: 0
        if (instanceCursorCount > 0) {
            instanceCursor?.moveToFirst()
            for (i in 0 until instanceCursorCount) {
                val id = instanceCursor?.getInt(instanceCursor.getColumnIndex("event_id"))
                val start = instanceCursor?.getLong(instanceCursor.getColumnIndex("begin"))
                val end = instanceCursor?.getLong(instanceCursor.getColumnIndex("end"))
                val cr = appContext.getContentResolver()
                // Reminders for this event id; an instance row with no event_id queries id 0.
                val r = CalendarContract.Reminders.query(cr, (id ?: 0).toLong(), null)
                val remindercount = r.count
                val ahead = arrayListOf<Long>()
                r.moveToFirst()
                // Reads the current row, then advances unless it is on the last row, so each of
                // the count rows is read once. A 15-minute reminder becomes 15*60*1000 = 900000
                // ms.
                for (i in 0 until remindercount) {
                    val min = r.getInt(r.getColumnIndex("minutes"))
                    if (!r.isLast) {
                        r.moveToNext()
                    }
                    ahead.add(min.toLong() * 60 * 1000)
                }

                r.close()
                val id1 = instanceCursor?.getString(instanceCursor.getColumnIndex("event_id"))


                var event = Event().apply {
                    title = instanceCursor?.getString(instanceCursor.getColumnIndex("title"))
                    address = instanceCursor?.getString(instanceCursor.getColumnIndex("eventLocation"))
                    startTime = start
                    this.endTime = end
                    aheadOffsets = ahead
                    eventId = "${id1}_$appId"
                    this.id = id1
                }

                // Instance rows are added without the containsEvent check, so several occurrences
                // of one recurring event share one eventId.
                pendingEvents.add(event)

                if (instanceCursor != null && !instanceCursor.isLast) {
                    instanceCursor.moveToNext()
                }
            }
        }
        instanceCursor?.close()

        // events table
        var EVENT_PROJECTION: Array<String>? = null
        var events: Uri? = null
        // SDK 8 and above use the com.android.calendar authority; older versions use the calendar
        // authority.
        events = if (Build.VERSION.SDK_INT >= 8) {
            Uri.parse("content://com.android.calendar/events")
        } else {
            Uri.parse("content://calendar/events")
        }
        // Same filters as the instance query, keyed on dtstart, with deleted rows excluded and no
        // event-id condition.
        query = "(dtstart >= ?) AND (dtstart<= ?) AND title IS NOT NULL AND eventLocation IS NOT NULL AND title !='' AND eventLocation !='' AND allDay = 0 AND deleted = 0 "
        args = arrayOf(from.toString(), to.toString())
        val cursor: Cursor? = appContext.contentResolver.query(events, EVENT_PROJECTION, query, args, null)
        val cursorCount = cursor?.count ?: 0
        if (cursorCount > 0) {
            cursor?.moveToFirst()
            for (i in 0 until cursorCount) {
                val id = cursor?.getString(cursor.getColumnIndex("_id"))
                val start = cursor?.getLong(cursor.getColumnIndex("dtstart"))
                val end = cursor?.getLong(cursor.getColumnIndex("dtend"))
                val cr = appContext.contentResolver
                // The id string is parsed as Int; a null id becomes "", which makes toInt throw
                // and reaches the catch in handleWork.
                val countRe = CalendarContract.Reminders.query(cr, (id ?: "").toInt().toLong(), null)

                val remindercount = countRe.count
                val ahead = arrayListOf<Long>()
                countRe.moveToFirst()
                for (i in 0 until remindercount) {
                    val min = countRe.getInt(countRe.getColumnIndex("minutes"))
                    if (!countRe.isLast) {
                        countRe.moveToNext()
                    }
                    ahead.add(min.toLong() * 60 * 1000)
                }
                countRe.close()
                var rrNull = cursor?.getString(cursor.getColumnIndex("rrule"))
                // recurring events are only taken when the instance query found events
                if (rrNull == null || rrNull == "" || pendingEvents.isNotEmpty()) {
                    var id1 = "${id}_$appId"

                    var event = Event().apply {
                        title = cursor?.getString(cursor.getColumnIndex("title"))
                        address = cursor?.getString(cursor.getColumnIndex("eventLocation"))
                        startTime = start
                        this.endTime = end
                        aheadOffsets = ahead
                        eventId = id1
                        this.id = cursor?.getString(cursor.getColumnIndex("_id"))
                    }
                    if (!containsEvent(event)) {
                        pendingEvents.add(event)
                    }
                }
                if (cursor != null && !cursor.isLast) {
                    cursor.moveToNext()
                }
            }
        }

        var ep: EventPackage? = null
        if (pendingEvents.isNotEmpty()){
            // The id is the creation time in milliseconds, and from/to record the query window;
            // events are a copy of pendingEvents, so the next queryEvents call can clear the list
            // safely.
            ep = EventPackage().apply {
                id = System.currentTimeMillis()
                this.events = ArrayList(pendingEvents)
                this.from = from
                this.to = to
            }
        }

        cursor?.close()
        return ep
    }

    /**
     * Linear scan that matches on eventId alone; other fields are not compared.
     */
    private fun containsEvent(event: Event): Boolean {
        var ret = false
        if (pendingEvents.isNotEmpty()) {
            pendingEvents.forEach {
                if (it.eventId.equals(event.eventId)) {
                    ret = true
                }
            }
        }
        return ret
    }

    /**
     * Copies each Event into an EventAttr field by field, keeping actionType, which diffEvents
     * sets to "delete" for removed events. A null events list yields an empty list. Location comes
     * from currentLatLng, and the timestamp is taken at build time.
     */
    private fun buildPayload(deviceToken: String?,
                             userName: String?,
                             vin: String?,
                             currentLatLng: LatLng?,
                             timeZone: String,
                             events: ArrayList<Event>?,
                             appName: String?
                             ): EventPayload {
        var eventPayload = EventPayload().apply {
            deviceType = "android"
            this.deviceToken = deviceToken
            location = EventLocation().apply {
                lat = currentLatLng?.latitude
                lng = currentLatLng?.longitude
            }
            this.timeZone = timeZone
            timestamp = System.currentTimeMillis()
            this.userName = userName
            this.vin = vin
            this.appname = appName
            this.events = ArrayList<EventAttr>().apply {
                events?.let {
                    it.forEach {
                        add(EventAttr().apply {
                            actionType = it.actionType
                            address = it.address
                            eventId = it.eventId
                            startTime = it.startTime
                            endTime = it.endTime
                            aheadOffsets = it.aheadOffsets
                            this.title = it.title
                        })
                    }
                }
            }
        }
        return eventPayload
    }

    /**
     * Produces deletions first, then modifications, then additions. In the general case every new
     * event is matched against the remaining old ones. If compareTo is positive, both are dropped
     * and neither is reported. If compareWithEventId is 1 and compareWithoutEventId is not 1, the
     * new event is reported as modified. Old events left unmatched become deletes, and new events
     * left unmatched are added as they are. The lists are copies, but actionType is set on the
     * original old Event objects.
     */
    private fun diffEvents(oldEvents: ArrayList<Event>?, newEvents: ArrayList<Event>?): ArrayList<Event> {
        var retEvents: ArrayList<Event> = arrayListOf<Event>()
        if ((oldEvents == null || oldEvents.isEmpty()) && newEvents != null && !newEvents.isEmpty()) {
            retEvents = ArrayList(newEvents)
        } else if (oldEvents != null && !oldEvents.isEmpty() && (newEvents == null || newEvents.isEmpty())) {
            var nullData: ArrayList<Event> = arrayListOf<Event>()

            // no current events: every remaining old event is sent as deleted
            var cpExpired = ArrayList(oldEvents)
            // Runs before marking deletes, so an event removed here by the start-time cutoff is
            // not reported as deleted.
            removeOldEvents(cpExpired)
            if (cpExpired.isNotEmpty()) {
                nullData = arrayListOf<Event>()
                cpExpired.forEach {
                    it.actionType = "delete"
                    nullData.add(it)
                }
                retEvents.addAll(nullData)
            }
        } else if (oldEvents != null) {
            var cpOld = ArrayList(oldEvents)
            // An old event removed here can neither match a new event nor be reported as deleted.
            removeOldEvents(cpOld)
            var cpNew = newEvents?.let {
                ArrayList(it)
            }
            var modifiedData: ArrayList<Event> = arrayListOf<Event>()

            val newIterator = cpNew?.iterator()
            if (newIterator != null) {
                while (newIterator.hasNext()) {
                    val cp = newIterator.next()
                    val x = cpOld.iterator()
                    while (x.hasNext()) {
                        val oe = x.next()
                        if (cp.compareTo(oe) > 0) {
                            // Removal goes through the iterators of the copies, so the caller's
                            // lists are not changed by the matching.
                            newIterator.remove()
                            x.remove()
                            break
                        }
                        if (cp.compareWithEventId(oe) == 1 && cp.compareWithoutEventId(oe) != 1) {
                            newIterator.remove()
                            x.remove()
                            modifiedData.add(cp)
                            break
                        }
                    }
                }
            }
            // old events without a match are sent as deleted
            if (cpOld.isNotEmpty()) {
                val nullData = arrayListOf<Event>()
                cpOld.forEach {
                    it.actionType = "delete"
                    nullData.add(it)
                }
                retEvents.addAll(nullData)
            }

            if (modifiedData.isNotEmpty()) {
                retEvents.addAll(modifiedData)
            }

            if (cpNew?.isNotEmpty() == true) {
                retEvents.addAll(cpNew)
            }
        }
        return retEvents
    }

    private fun removeOldEvents(cpExpired: ArrayList<Event>) {
        var thirty = Calendar.getInstance()
        // Calendar.set with day -14 rolls back into the previous month: day 0 is that month's last
        // day, and -14 is 14 days before it, so a 30-day previous month gives its 16th. The time
        // of day stays as now.
        thirty.set(Calendar.DAY_OF_MONTH, 0 - 14)
        var startTime = thirty.time
        var s = startTime.time
        val x = cpExpired.iterator()
        while (x.hasNext()) {
            val oe = x.next()
            // A null startTime counts as 0, which always falls before the cutoff. The break means
            // at most one event is removed per call.
            val v = (oe.startTime ?: 0L) - s
            if (v <= 0) {
                CommonLog.info(tag, "Event Removed!")
                x.remove()
                break
            }
        }
    }

    /**
     * False for null. Bounds are inclusive, so (0,0), which onLocationChanged produces from a null
     * Location, passes.
     */
    private fun checkLatLng(checkedLatLng: LatLng?): Boolean {
        var ret = false
        checkedLatLng?.let {
            ret = checkedLatLng.latitude >= -90 && checkedLatLng.latitude <= 90 &&
                    checkedLatLng.longitude >= -180 && checkedLatLng.longitude <= 180
        }
        return ret
    }

    /**
     * Location is requested first because handleWork needs currentLatLng. The first run with a VIN
     * stores it. A later run with a different VIN, plus a known user name and token, re-registers
     * through updateVin and returns here, because updateVin runs handleWork itself on success or
     * after its retries.
     */
    override suspend fun doWork(): Result {
        // use the last known location, otherwise start location updates
        SDMApplication.getInstance().getLastLocation()?.let {
            onLocationChanged(it)
        } ?: run {
            locationHelper.startUpdates()
        }
        val u = inputData.getString("userName")
        val v = inputData.getString("selectedVIN")
        val t = inputData.getString("deviceToken")

        if (TextFormatter.isNotNullOrEmpty(u)) {
            userName = u
        }
        if (TextFormatter.isNotNullOrEmpty(t)) {
            deviceToken = t
        }
        // Example: stored "A" and input "B", with user and token present, calls updateVin("B");
        // the input "A" or an empty VIN goes straight to handleWork.
        if (TextFormatter.isNullOrEmpty(selectedVin)) {
            if (TextFormatter.isNotNullOrEmpty(v)) {
                selectedVin = v
            }
        } else {
            if (TextFormatter.isNotNullOrEmpty(v) && v != selectedVin &&
                    TextFormatter.isNotNullOrEmpty(userName) && TextFormatter.isNotNullOrEmpty(deviceToken)) {
                retryCount.set(0)
                updateVin(userName, deviceToken, v)
                return Result.success()
            }
        }
        handleWork()
        return Result.success()
    }

    /**
     * Allows three retries after the first request, four requests in all. Once retryCount reaches
     * 3, the new VIN is adopted anyway and handleWork runs, so events still sync under it.
     */
    private suspend fun retryUpdateVin(userName: String?, deviceToken: String?, vin: String?) {
        if (retryCount.get() < 3) {
            retryCount.incrementAndGet()
            updateVin(userName, deviceToken, vin)
        } else {
            retryCount.set(0)
            selectedVin = vin
            handleWork()
        }
    }

    /**
     * Status 1 accepts the VIN and runs handleWork. Any other status, a missing status, or a
     * non-null error triggers a retry through retryUpdateVin. A response with both a result and an
     * error starts both paths. A null response, or one with neither a result nor an error, ends
     * without running handleWork.
     */
    private suspend fun updateVin(userName: String?, deviceToken: String?, vin: String?) {
        var request = IAEUpdateVinRequest().apply {
            this.deviceToken = deviceToken
            this.userName = userName
            this.vin = vin
        }
        val repo = IEARepositoryFactory.INSTANCE.getRepository()
        val response = repo.sendIAEUpdateVinRequest(request)
        val found = response?.response
        var error = response?.error
        if (found != null) {
            found.status?.let {
                if (it == 1) {
                    retryCount.set(0)
                    selectedVin = vin
                    handleWork()
                } else {
                    retryUpdateVin(userName, deviceToken, vin)
                }
            } ?: run {
                retryUpdateVin(userName, deviceToken, vin)
            }
        }

        if (error != null) {
            retryUpdateVin(userName, deviceToken, vin)
        }
    }

    /**
     * Has two paths. If collectEvents reports changes, the diff is sent when token, user name, VIN
     * and location are all present. If nothing changed but the device moved beyond maxRangeKm, the
     * whole stored package is resent. A path that sends returns early and leaves the follow-up
     * refresh to sendRequest; every other exit, including an exception, enqueues the refresh here.
     */
    private suspend fun handleWork() {
        try {
            val events = collectEvents()
            if (!events.isNullOrEmpty()) {
                DiagnosticLogger.writeLogEntry(appContext, "", "\"-----event modified begin-----\\n\"")
                DiagnosticLogger.writeLogEntry(appContext, tag, Calendar.getInstance().time.toString())
                if (checkLatLng(currentLatLng)) {
                    var registerRid = deviceToken
                    if (TextFormatter.isNullOrEmpty(registerRid)) {
                        DiagnosticLogger.writeLogEntry(appContext, tag, "registration_id is empty")
                    }
                    var uuid = userName
                    if (TextFormatter.isNullOrEmpty(uuid)) {
                        CommonLog.info(tag, "userName is empty")
                        DiagnosticLogger.writeLogEntry(appContext, tag, "userName is empty")
                    }

                    var vin = selectedVin
                    if (TextFormatter.isNullOrEmpty(vin)) {
                        CommonLog.info(tag, "selectedVIN is empty")
                        DiagnosticLogger.writeLogEntry(appContext, tag, "selectedVIN is empty")
                    }

                    var timezone = TimeZone.getDefault()
                    var currentTime = Calendar.getInstance()
                    // getOffset includes daylight saving at this moment, in milliseconds; one hour
                    // ahead of UTC gives "3600000".
                    var timeZone = "${timezone.getOffset(currentTime.timeInMillis)}"
                    if (TextFormatter.isNotNullOrEmpty(registerRid) && TextFormatter.isNotNullOrEmpty(uuid)
                            && TextFormatter.isNotNullOrEmpty(vin)) {
                        if (checkLatLng(currentLatLng)) {
                            sendRequest(registerRid, uuid, vin, timeZone, currentLatLng, events)
                            CommonLog.info(tag, "finish to send request....")
                            return
                        } else {
                            DiagnosticLogger.writeLogEntry(appContext, tag, "checkLatLng(getCurrentLocation()): false")
                        }
                    }
                } else {
                    DiagnosticLogger.writeLogEntry(appContext, tag, "checkLatLng:false\n")
                }
                DiagnosticLogger.writeLogEntry(appContext, "", "-----event modified end-----\n")
            } else {
                // No event changes, so moving far enough from the last synced spot is the only
                // reason to send again.
                val isOutOfRange = isOutOfRange(getLastLatLng(), currentLatLng)
                if (isOutOfRange) {
                    DiagnosticLogger.writeLogEntry(appContext, tag, "-----isOutOfRange begin-----\n")
                    DiagnosticLogger.writeLogEntry(appContext, tag, Calendar.getInstance().time.toString())
                    val lp = getLastPackage()
                    if (lp != null && !lp.events.isNullOrEmpty()) {
                        var registerRid = deviceToken
                        if (TextFormatter.isNullOrEmpty(registerRid)) {
                            CommonLog.info(tag, "registration_id is empty")
                            DiagnosticLogger.writeLogEntry(appContext, tag, "registration_id is empty")
                        }

                        var uuid = userName
                        if (TextFormatter.isNullOrEmpty(uuid)) {
                            CommonLog.info(tag, "userName is empty")
                            DiagnosticLogger.writeLogEntry(appContext, tag, "userName is empty")
                        }

                        var vin = selectedVin
                        if (TextFormatter.isNullOrEmpty(vin)) {
                            CommonLog.info(tag, "selectedVIN is empty")
                            DiagnosticLogger.writeLogEntry(appContext, tag, "selectedVIN is empty")
                        }

                        var timezone = TimeZone.getDefault()
                        // Unlike the change path, rawOffset excludes daylight saving.
                        var currentTime = timezone.rawOffset
                        var timeZone = "${currentTime}"

                        // This path does not require a non-empty VIN before sending.
                        if (TextFormatter.isNotNullOrEmpty(registerRid) && TextFormatter.isNotNullOrEmpty(uuid)
                                && checkLatLng(currentLatLng)) {
                            val checkedPackage = getLastPackage()
                            if (checkedPackage != null && !checkedPackage.events.isNullOrEmpty()) {
                                // The temp package is set to a clone of the stored package, so a
                                // successful resend keeps the same baseline.
                                var t = getLastPackage()?.clone() as EventPackage
                                setTempPackage(t)
                                sendRequest(registerRid, uuid, vin, timeZone, currentLatLng, getLastPackage()?.events)
                                CommonLog.info(tag, "finish to send request....")
                                return
                            }
                        }
                    }
                    DiagnosticLogger.writeLogEntry(appContext, tag, "-----isOutOfRange end-----\n")
                } else {
                    CommonLog.info(tag, "isOutOfRange: false")
                    DiagnosticLogger.writeLogEntry(appContext, tag, "isOutOfRange:false\n")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launchSyncViewModel()
            return
        }
        launchSyncViewModel()
    }

    /**
     * Passes the current field values; selectedVin is the companion value, shared by all runs.
     */
    private fun launchSyncViewModel() {
        val syncViewModel = SyncCalendarViewModel(appContext)
        syncViewModel.enqueueRefresh(userName, selectedVin, deviceToken)
    }

    /**
     * Called after a push with status 1; enqueues the same refresh as launchSyncViewModel.
     */
    private fun launchSyncViewModelRetry() {
        val syncViewModel = SyncCalendarViewModel(appContext)
        syncViewModel.enqueueRefresh(userName, selectedVin, deviceToken)
    }

    /**
     * Stores the fix in the application so the next run can take it from getLastLocation. A null
     * location becomes (0,0). Updates stop after the first fix.
     */
    override fun onLocationChanged(location: Location?) {
        SDMApplication.getInstance().setLastLocation(location)
        var lat = location?.latitude ?: 0.0
        var lng = location?.longitude ?: 0.0
        currentLatLng = LatLng(lat, lng)
        // stop location updates
        locationHelper.stopUpdates()
    }

    /**
     * Offline, it enqueues a refresh and returns. An empty event list returns with no refresh.
     * Status 1 stores the location and tempPackage. Any other status, a missing status, or an
     * error enqueues a refresh. The device token is masked in the log.
     */
    private suspend fun sendRequest(deviceToken: String?,
                             userName: String?,
                             vin: String?,
                             timeZone: String,
                             currentLatLng: LatLng?,
                             events: ArrayList<Event>?) {
        if (!isNetworkAvailable()) {
            CommonLog.info(tag, "Network is not available...")
            DiagnosticLogger.writeLogEntry(appContext, tag, "Network is not available...")
            launchSyncViewModel()
            return
        } else {
            DiagnosticLogger.writeLogEntry(appContext, tag, "sendRequest...")
        }
        if (events.isNullOrEmpty()) {
            return
        }
        var payload: EventPayload? = null
        CommonLog.info(tag, "StatisticsService send request...")
        CommonLog.info(tag, "StatisticsService deviceToken:" + if (deviceToken.isNullOrEmpty()) "" else "****")
        CommonLog.info(tag, "StatisticsService userName:$userName")
        val repo = IEARepositoryFactory.INSTANCE.getRepository()
        payload = buildPayload(deviceToken, userName, vin, currentLatLng, timeZone, events, DiagnosticLogger.buildLoggerHeader(appContext).appName)
        val response = repo.sendIAEPushRequest(payload)
        val found = response?.response
        var error = response?.error
        if (found != null) {
            found.status?.let {
                if (it == 1) {
                    // store the synchronized location and the sent package
                    saveLastLocation(currentLatLng?.latitude ?: 0.0, currentLatLng?.longitude ?: 0.0)
                    var sp = PreferenceProvider.getSharePreference()
                    if (tempPackage == null) {
                        CommonLog.verbose(tag, "removeLastPackage")
                    } else {
                        CommonLog.verbose(tag, "saveLastPackage")
                    }
                    // Becomes the baseline that collectEvents diffs against on the next run;
                    // storing null clears it.
                    sp.lastEventPackage = tempPackage
                    launchSyncViewModelRetry()
                } else {
                    launchSyncViewModel()
                }
            } ?: run {
                launchSyncViewModel()
            }
        }

        if (error != null) {
            launchSyncViewModel()
        }
    }
}
