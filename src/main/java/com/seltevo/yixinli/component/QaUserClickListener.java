/*
 * Opens the details screen of a question's poster from its avatar, after logging a Umeng event
 * with the user id; a question without a user gets a toast instead.
 */
package com.seltevo.yixinli.component;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;

import java.util.HashMap;

class QaUserClickListener implements View.OnClickListener {

    final QaItemView item;

    QaUserClickListener(QaItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.model.user != null) {
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put("user_id", item.model.user.id);
            MobclickAgent.onEvent(item.getContext(), "event_qa_view_user", kv);

            Intent intent = new Intent(item.getContext(), UserDetailsNewActivity.class);
            intent.putExtra("id", item.model.user.id);
            intent.putExtra("username", item.model.user.nickname);
            // Only is_teacher equal to 1 sends true.
            intent.putExtra("isteacher", item.model.user.is_teacher == 1 ? true : false);
            item.getContext().startActivity(intent);
        } else {
            // The item's context must be an Activity for this cast.
            UiUtils.showToast((Activity) item.getContext(), "问题的用户不存在.");
        }
    }
}
