package com.seltevo.yixinli.activity;

import android.widget.RadioGroup;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageConfideManagement;
import com.seltevo.yixinli.component.page.PageCooperationConsultation;

import java.util.List;

class MyOrderListCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyOrderListActivity activity;
    final List fragments;


    MyOrderListCheckedListener(MyOrderListActivity activity, List fragments) {
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1: {
                activity.viewPager.setCurrentItem(0);
            }
            break;
            case R.id.rb_2: {
                activity.viewPager.setCurrentItem(1);
                if(activity.confidePage.isFirstLoad) {
                    ((PageConfideManagement)fragments.get(1)).loadDatas(true);
                    activity.confidePage.isFirstLoad = false;
                }
            }
            break;
            case R.id.rb_3: {
                activity.viewPager.setCurrentItem(2);
                if(activity.cooperationPage.isFirstLoad) {
                    ((PageCooperationConsultation)fragments.get(2)).loadData(true);
                    activity.cooperationPage.isFirstLoad = false;
                }
            }
            break;
        }
    }


}
