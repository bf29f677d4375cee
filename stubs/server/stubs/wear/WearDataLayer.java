// Stand-in for the Wear OS data layer that Play services runs on the phone and the watch (a host service, not
// reachable here): Robolectric shadows of the Wearable clients of play-services-wearable 17.1.0, test scope only.
package stubs.wear;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.WearableListenerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Phone and watch run in one process here, so the data layer is one shared space: a data item that
 * either side puts is delivered, on the main thread, to every registered data listener (the watch's
 * screens and DataListenerService) and to the manifest's listener services whose DATA_CHANGED filter
 * matches its path (the phone's BluetoothListenerService), as the host would. The other side is always
 * connected and nearby.
 */
public final class WearDataLayer {
    public static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    private static final Node PEER = new Peer();
    private static final List<DataClient.OnDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, WearableListenerService> services = new HashMap<>();
    /**
     * Every put is kept here as a separate entry, so a second put on the same path adds another
     * item; the real data layer keeps one item per path and replaces it.
     */
    private static final List<DataItem> items = new CopyOnWriteArrayList<>();
    /** The run these belong to: a test's application context; the next test starts with an empty data layer. */
    private static Context run;

    private WearDataLayer() {
    }

    /** The string values of every item put on {@code path} so far, oldest first (what the host carried). */
    public static List<String> sent(String path, String key) {
        ofThisRun();
        List<String> values = new ArrayList<>();
        for (DataItem item : items) {
            if (path.equals(item.getUri().getPath())) values.add(DataMapItem.fromDataItem(item).getDataMap().getString(key));
        }
        return values;
    }

    private static void ofThisRun() {
        Context now = RuntimeEnvironment.getApplication().getBaseContext();
        if (now != run) {
            listeners.clear();
            services.clear();
            items.clear();
            run = now;
        }
    }

    private static DataItem put(PutDataRequest request) {
        ofThisRun();
        // Items from either side get the authority "peer" in this stub, while the real data layer
        // puts the id of the node that wrote the item in the URI.
        DataItem item = new Item(new Uri.Builder().scheme("wear").authority(PEER.getId()).path(request.getUri().getPath()).build(),
                request.getData());
        items.add(item);
        // Each put is delivered, even when its bytes match the last put on that path; the real
        // data layer calls onDataChanged only when an item's data has changed.
        new Handler(Looper.getMainLooper()).post(() -> deliver(item));
        return item;
    }

    private static void deliver(DataItem item) {
        for (DataClient.OnDataChangedListener listener : listeners) listener.onDataChanged(buffer(item));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(DATA_CHANGED, item.getUri()).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            WearableListenerService service = services.computeIfAbsent(info.serviceInfo.name, WearDataLayer::create);
            service.onDataChanged(buffer(item));
        }
    }

    private static WearableListenerService create(String name) {
        try {
            return (WearableListenerService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DataEventBuffer buffer(DataItem item) {
        DataEvent event = new Event(item);
        return new DataEventBuffer(DataHolder.empty(CommonStatusCodes.SUCCESS)) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Iterator<DataEvent> iterator() {
                return Collections.singletonList(event).iterator();
            }

            @Override
            public void release() {
            }
        };
    }

    @Implements(className = "com.google.android.gms.wearable.internal.zzcw", isInAndroidSdk = false)
    public static class ShadowDataClient {
        @Implementation
        protected Task<DataItem> putDataItem(PutDataRequest request) {
            return Tasks.forResult(put(request));
        }

        @Implementation
        protected Task<Void> addListener(DataClient.OnDataChangedListener listener) {
            ofThisRun();
            listeners.add(listener);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Boolean> removeListener(DataClient.OnDataChangedListener listener) {
            return Tasks.forResult(listeners.remove(listener));
        }
    }

    @Implements(className = "com.google.android.gms.wearable.internal.zzfv", isInAndroidSdk = false)
    public static class ShadowNodeClient {
        @Implementation
        protected Task<List<Node>> getConnectedNodes() {
            return Tasks.forResult(Collections.singletonList(PEER));
        }
    }

    @Implements(className = "com.google.android.gms.wearable.internal.zzaf", isInAndroidSdk = false)
    public static class ShadowCapabilityClient {
        @Implementation
        protected Task<CapabilityInfo> getCapability(String name, int filter) {
            // The filter is ignored, and the peer is reported for every capability name, whether
            // or not any node advertises it.
            return Tasks.forResult(new CapabilityInfo() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public Set<Node> getNodes() {
                    return Collections.singleton(PEER);
                }
            });
        }

        @Implementation
        protected Task<Void> addListener(CapabilityClient.OnCapabilityChangedListener listener, String name) {
            // The listener is dropped, so capability changes never reach it in this stub;
            // removeListener below answers true whether or not it was ever added.
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Boolean> removeListener(CapabilityClient.OnCapabilityChangedListener listener, String name) {
            return Tasks.forResult(true);
        }
    }

    /** The other device: the phone for the watch, the watch for the phone. */
    private static final class Peer implements Node {
        @Override
        public String getId() {
            return "peer";
        }

        @Override
        public String getDisplayName() {
            return "Paired device";
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    }

    private static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public DataItem setData(byte[] data) {
            this.data = data;
            return this;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            // The assets of the PutDataRequest are not carried over, so every item has none,
            // unlike real items.
            return Collections.emptyMap();
        }

        @Override
        public DataItem freeze() {
            // freeze gives back this same mutable item rather than a frozen copy, so a later
            // setData shows through any earlier frozen reference.
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    private static final class Event implements DataEvent {
        private final DataItem item;

        Event(DataItem item) {
            this.item = item;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public int getType() {
            return DataEvent.TYPE_CHANGED;
        }

        @Override
        public DataEvent freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
