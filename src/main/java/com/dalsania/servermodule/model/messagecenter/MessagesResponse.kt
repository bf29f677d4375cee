/*
 * Plain holders for the message list reply: one payload with an unread count and two lists of
 * items. Every property is nullable with a default, so a key missing from the JSON stays null, and
 * read state and status arrive as strings for callers to compare.
 */
package com.dalsania.servermodule.model.messagecenter

/**
 * Message center reply: inbox and deleted lists share this shape, and the JSON keys are the
 * property names. Parsed by Gson only, never parceled.
 */
class MessagesResponse(
    var responseString: MessagesPayload? = null
) {
    class MessagesPayload(
        var unreadCount: Int? = null,
        var results: ArrayList<MessageItem>? = null,
        var deletedownercommunicationalert: ArrayList<MessageItem>? = null
    )

    class MessageItem(
        var alertid: String? = null,
        var alerttypeid: String? = null,
        var alerttype: String? = null,
        var createddate: String? = null,
        var messagedesc: String? = null,
        var statusid: String? = null,
        var isread: String? = null
    )
}
