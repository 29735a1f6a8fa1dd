// Stand-in for the RongCloud IM SDK's Conversation: only its conversation types are used.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
