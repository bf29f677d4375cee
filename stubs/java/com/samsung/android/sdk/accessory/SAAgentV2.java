// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host with no accessory link, only the members the app calls.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;

/**
 * An accessory service agent. No accessory is ever connected to this stand-in: peer searches find
 * none, and a connection to a peer the app holds is granted at once with a new socket of the
 * class given to the constructor.
 */
public abstract class SAAgentV2 {
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1546;
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1029;
    public static final int ERROR_AGENT_CREATION_FAILED = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final Class<? extends SASocket> socketClass;

    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.socketClass = socketClass;
    }

    /** Creates the agent class named className through its (Context) constructor. */
    public static void requestAgent(Context context, String className, RequestAgentCallback callback) {
        MAIN.post(() -> {
            try {
                Class<?> agentClass = Class.forName(className);
                Constructor<?> constructor = agentClass.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                callback.onAgentAvailable((SAAgentV2) constructor.newInstance(context));
            } catch (ReflectiveOperationException | ClassCastException e) {
                callback.onError(ERROR_AGENT_CREATION_FAILED, String.valueOf(e));
            }
        });
    }

    /** The agent's name; this stand-in reads no service profile. */
    public String getServiceProfileName() {
        return name;
    }

    protected void findPeerAgents() {
        MAIN.post(() -> onFindPeerAgentsResponse(null, FINDPEER_DEVICE_NOT_CONNECTED));
    }

    protected void requestServiceConnection(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    protected void rejectServiceConnectionRequest(SAPeerAgent peerAgent) {
    }

    /** Channels are numbered by their index in the service profile. */
    public int getServiceChannelId(int index) {
        return index;
    }

    private void connect(SAPeerAgent peerAgent) {
        MAIN.post(() -> {
            try {
                Constructor<? extends SASocket> constructor = socketClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                onServiceConnectionResponse(peerAgent, constructor.newInstance(), CONNECTION_SUCCESS);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + socketClass, e);
            }
        });
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }
}
