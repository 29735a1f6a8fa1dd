/*
 * Keeps the QAView pager in step with its radio tabs: checking the hot tab shows page 0 and
 * checking the new tab shows page 1.
 */
package com.seltevo.yixinli.component.page;

import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

class QaTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QAView qaView;

    QaTabCheckListener(QAView view){
        qaView = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id falls through and leaves the pager on its current page.
        switch (checkedId) {
            case R.id.radio_qa_hot:
                qaView.pager.setCurrentItem(0);
                break;
            case R.id.radio_qa_new:
                qaView.pager.setCurrentItem(1);
                break;
        }
    }
}
