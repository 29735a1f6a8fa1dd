// Stand-in for the Umeng Feedback SDK's FeedbackFragment: shows one feedback conversation (ConversationView) by id.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.fb.ConversationView;

public class FeedbackFragment extends Fragment {

    ConversationView conversation;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversation = new ConversationView(getActivity(), getArguments().getString("conversation_id"));
        return conversation;
    }

    /**
     * The real fragment syncs new replies from Umeng's server here; this stub only asks the local
     * ConversationView to refresh.
     */
    public void refresh() {
        if (conversation != null) {
            conversation.refresh();
        }
    }
}
