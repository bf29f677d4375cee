// Stand-in for the main telematics API's message centre (inbox, deleted messages, read and delete,
// the unread count that the home badge shows); not the real service.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MessagesHandler implements Area {

    private static final String INBOX = "1";
    private static final String DELETED = "2";

    private State state;
    private final JsonArray seed = Json.load("messages.json").getAsJsonArray("messages");
    /** Each account's messages by e-mail (lower case), first copied from messages.json. */
    private final Map<String, JsonArray> byAccount = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.add("GET", "/ac/v2/msgCenter/getInboxMessages", r -> list(r, INBOX, "results"));
        router.add("GET", "/ac/v2/msgCenter/getDeletedMessages", r -> list(r, DELETED, "deletedownercommunicationalert"));
        router.add("PUT", "/ac/v2/msgCenter/updateMessageStatus", this::updateStatus);
    }

    /** The account's messages; null without a session. */
    private JsonArray messages(Request request) {
        State.Session session = state.session(request);
        if (session == null) return null;
        return byAccount.computeIfAbsent(session.account.email.toLowerCase(Locale.ROOT), e -> seed.deepCopy());
    }

    /** MessagesResponse: the messages with this status under the key the app reads, and the inbox's unread count. */
    private Reply list(Request request, String statusId, String key) {
        JsonArray messages = messages(request);
        if (messages == null) return Reply.tokenExpired();
        synchronized (messages) {
            return Reply.ok(payload(messages, statusId, key));
        }
    }

    private static JsonObject payload(JsonArray messages, String statusId, String key) {
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonElement e : messages) {
            JsonObject message = e.getAsJsonObject();
            boolean inbox = INBOX.equals(Json.str(message, "statusid"));
            if (inbox && "0".equals(Json.str(message, "isread"))) unread++;
            if (statusId.equals(Json.str(message, "statusid"))) list.add(message);
        }
        return Json.obj("responseString", Json.obj("unreadCount", unread, key, list));
    }

    /**
     * The message in the ALERTID header takes the STATUSID header's status (1 inbox, 2 deleted);
     * ISREAD true also marks it read. The reply is the inbox as it is now.
     */
    private Reply updateStatus(Request request) {
        JsonArray messages = messages(request);
        if (messages == null) return Reply.tokenExpired();
        String alertId = request.header("ALERTID");
        String statusId = request.header("STATUSID");
        if (!INBOX.equals(statusId) && !DELETED.equals(statusId)) {
            return Reply.hmaError(400, 400, null, "Unknown message status " + statusId + ".");
        }
        synchronized (messages) {
            for (JsonElement e : messages) {
                JsonObject message = e.getAsJsonObject();
                if (!Json.str(message, "alertid").equals(alertId)) continue;
                message.addProperty("statusid", statusId);
                if ("true".equalsIgnoreCase(request.header("ISREAD"))) message.addProperty("isread", "1");
                return Reply.ok(payload(messages, INBOX, "results"));
            }
        }
        return Reply.hmaError(404, 404, null, "No message " + alertId + ".");
    }
}
