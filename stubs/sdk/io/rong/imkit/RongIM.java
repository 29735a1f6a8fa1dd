// Stand-in for the RongCloud IM kit's RongIM: keeps the connection token, providers and unread counts in memory (no IM server) and opens the app's chat screens by uri.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM instance = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private String token;
    private final Map<Conversation.ConversationType, List<InputProvider.ExtendProvider>> extendProviders =
            new EnumMap<>(Conversation.ConversationType.class);
    private final Map<Conversation.ConversationType, Integer> unreadCounts =
            new EnumMap<>(Conversation.ConversationType.class);
    private final Map<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> unreadListeners =
            new LinkedHashMap<>();

    public static RongIM getInstance() {
        return instance;
    }

    /** Records the token; with no server the connection always holds until disconnect(). */
    public static void connect(String token) {
        instance.token = token;
    }

    public boolean isConnected() {
        return token != null;
    }

    public void disconnect() {
        token = null;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type,
            InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, Arrays.asList(providers));
    }

    public List<InputProvider.ExtendProvider> getInputExtensionProviders(Conversation.ConversationType type) {
        return extendProviders.get(type);
    }

    /** The listener hears the unread total of the given types (all types when none are given), now and on every new message. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
            Conversation.ConversationType... types) {
        unreadListeners.put(listener, types);
        listener.onMessageIncreased(unreadCount(types));
    }

    /** A message arrived in a conversation of this type; it stays unread. */
    public void addUnreadMessage(Conversation.ConversationType type) {
        Integer count = unreadCounts.get(type);
        unreadCounts.put(type, count == null ? 1 : count + 1);
        for (Map.Entry<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> entry
                : new ArrayList<>(unreadListeners.entrySet())) {
            entry.getKey().onMessageIncreased(unreadCount(entry.getValue()));
        }
    }

    private int unreadCount(Conversation.ConversationType[] types) {
        int total = 0;
        for (Map.Entry<Conversation.ConversationType, Integer> entry : unreadCounts.entrySet()) {
            if (types.length == 0 || Arrays.asList(types).contains(entry.getKey())) {
                total += entry.getValue();
            }
        }
        return total;
    }

    /** Opens rong://<package>/conversation/private?targetId=..&title=.. (the app's conversation screen declares it). */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Opens rong://<package>/conversationlist (the app's conversation list screen declares it). */
    public void startConversationList(Context context) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversationlist").build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
