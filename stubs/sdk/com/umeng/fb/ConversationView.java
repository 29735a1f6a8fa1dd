// Stand-in for the Umeng Feedback SDK's conversation screen content: the messages so far (kept in SharedPreferences), a text field and a send button; nothing reaches a server.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ConversationView extends LinearLayout implements View.OnClickListener {

    final SharedPreferences store;
    final String conversationId;
    final TextView messages;
    final EditText input;

    public ConversationView(Context context, String conversationId) {
        super(context);
        store = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        this.conversationId = conversationId == null ? "default" : conversationId;
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messages = new TextView(context);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        input = new EditText(context);
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(this);
        addView(send, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * Rereads only the local store, so developer replies never show up here. In the Umeng Feedback
     * SDK, replies fetched from its server appear in the conversation.
     */
    public void refresh() {
        messages.setText(store.getString(conversationId, ""));
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String old = store.getString(conversationId, "");
        store.edit().putString(conversationId, old.isEmpty() ? text : old + "\n" + text).apply();
        input.setText("");
        refresh();
    }
}
