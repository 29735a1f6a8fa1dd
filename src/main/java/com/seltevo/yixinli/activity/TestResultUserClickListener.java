/*
 * Opens UserDetailsNewActivity for a similar user tapped on the test result screen. The User is
 * read from the view's tag and only its id is passed, as the id extra; a view without a tag does
 * nothing.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.model.User;

class TestResultUserClickListener implements View.OnClickListener {
    final TestResultActivity resultActivity;
    TestResultUserClickListener(TestResultActivity resultActivity){
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        User similarUser = (User) v.getTag();
        if (similarUser != null) {
            Intent intent = new Intent(resultActivity, UserDetailsNewActivity.class);
            intent.putExtra("id", similarUser.id);
            resultActivity.startActivity(intent);
        }
    }
}
