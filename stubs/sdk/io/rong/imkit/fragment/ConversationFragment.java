// Stand-in for the RongCloud IM kit's ConversationFragment: the chat pane; it knows its conversation from the hosting screen's uri (no message list is drawn).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The uri RongIM.startPrivateChat opened the screen with, e.g. rong://pkg/conversation/private?targetId=7. */
    public Uri getUri() {
        return getActivity().getIntent().getData();
    }
}
