/*
 * One reply under an answer. getLabel builds a colored header in the form "name回复replyName:
 * content", and getReviewContent returns the bare content. These are the two ReviewLabelProvider
 * methods. The label's color comes from a resource, read through the app context holder.
 */
package com.seltevo.yixinli.app.model.qa;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.context.AppContextHolder;
import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.view.custom.ReviewLabelProvider;
import com.seltevo.yixinli.model.UserModel;

public class AnswerReviewItem implements IModel, ReviewLabelProvider {
    
    public static final int FOCUS_NAME_COLOR = 0xff139de8;
    
    private static final long serialVersionUID = 5886491348332593946L;

    public String id;
    public UserModel user;
    public UserModel replyuser;
    public String content;
    public String created;

    @Override
    public CharSequence getLabel() {
        // user must be non-null, or user.nickname throws here. A null nickname is appended as the
        // text "null".
        StringBuilder builder = new StringBuilder();
        builder.append(user.nickname);
        boolean flag = false;
        // The reply-to part is added only when both replyuser and its nickname exist, and flag
        // records that it was.
        if (null != replyuser && null != replyuser.nickname) {
            builder.append("回复");
            builder.append(replyuser.nickname);
            flag =true;
        }
        // index1 marks the end of the reply-to name, before ": " and the content are appended.
        int index1 = builder.length();

        // This appends to builder itself, so label and builder are the same object.
        StringBuilder label = builder.append(": " + content);
        // This matches the first name's length to what append wrote, including the 4 chars of
        // "null".
        int index = null == user.nickname ? "null".length() : user.nickname.length();
        SpannableStringBuilder colorSpannableStringBuilder = new SpannableStringBuilder(label);
        int color = ContextCompat.getColor(AppContextHolder.getContext(),R.color.blue_459CF3);
        // Example: nickname "Ann", reply-to "Bob" and content "hi" give "Ann回复Bob: hi". Then index
        // is 3 and index1 is 8, so [0,3) colors "Ann" and [5,8) colors "Bob", skipping the
        // two-char "回复".
        if(flag){
            colorSpannableStringBuilder.setSpan(new ForegroundColorSpan(color),0,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpannableStringBuilder.setSpan(new ForegroundColorSpan(color),index+2,index1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            colorSpannableStringBuilder.setSpan(new ForegroundColorSpan(color),0,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return colorSpannableStringBuilder;

    }

    @Override
    public CharSequence getReviewContent() {
        return content;
    }
}
