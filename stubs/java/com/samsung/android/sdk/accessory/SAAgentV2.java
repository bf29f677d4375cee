// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host that finds no accessory, only the members the app calls; a test plays the accessory side (SAPeerAgent send/received).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * An accessory service agent, one per agent class and application. No accessory is found by a
 * peer search here; a peer that asks for a connection (SAPeerAgent, the host's side) is given one,
 * once the agent accepts it, on a new socket of the class given to the constructor.
 */
public abstract class SAAgentV2 {
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1546;
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1029;
    public static final int ERROR_AGENT_CREATION_FAILED = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, SAAgentV2> agents = new HashMap<>();
    private static Context agentsContext;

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

    /** Hands out the agent of class className, created through its (Context) constructor on the first request. */
    public static void requestAgent(Context context, String className, RequestAgentCallback callback) {
        MAIN.post(() -> {
            try {
                if (agentsContext != context.getApplicationContext()) {
                    agents.clear();
                    agentsContext = context.getApplicationContext();
                }
                SAAgentV2 agent = agents.get(className);
                if (agent == null) {
                    Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(Context.class);
                    constructor.setAccessible(true);
                    agent = (SAAgentV2) constructor.newInstance(context);
                    agents.put(className, agent);
                }
                callback.onAgentAvailable(agent);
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
        // Succeeds without the peer's answer, while in the SDK the peer accepts or refuses and the
        // result comes back later.
        connect(peerAgent);
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    /**
     * Nothing happens here, while the SDK tells the peer that its request was refused.
     */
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
                SASocket socket = constructor.newInstance();
                socket.peer = peerAgent;
                peerAgent.socket = socket;
                onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS);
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
