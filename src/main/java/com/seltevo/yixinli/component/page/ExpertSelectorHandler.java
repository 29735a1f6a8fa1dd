/*
 * Handles the JSON reply that lists question categories for a QAView. On a zero code it parses the
 * "data" string into a List<CategoryRef> and stores it on the view. It then wraps each entry in a
 * name/value map and installs a SimpleAdapter on the view's type grid. The handler writes the
 * view's questionTypes and typeAdapter fields directly, so the view must already have its typeGrid
 * in place.
 */
package com.seltevo.yixinli.component.page;

import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ExpertSelectorHandler extends JsonResponseHandler {
    final QAView qaView;

    ExpertSelectorHandler(QAView view){
        qaView = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A nonzero code leaves the view untouched, and a missing "code" key throws
            // JSONException, which is caught and printed below.
            if (response.getInt("code") == 0) {
                // 加入数据
                String data = response.getString("data");
                if (data != null) {
                    qaView.questionTypes = JSON.parseObject(data, new ExpertTypeReference(this));
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    for (int i=0; i < qaView.questionTypes.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", qaView.questionTypes.get(i).name);
                        map.put("value", qaView.questionTypes.get(i).id);

                        mapList.add(map);
                    }

                    // Only the "name" key is bound to R.id.name in item_expert_selector; "value"
                    // carries the category id in each map but is not displayed.
                    qaView.typeAdapter =  new SimpleAdapter(qaView.getContext(), mapList, R.layout.item_expert_selector,
                        new String[]{"name"},
                        new int[]{R.id.name});

                    qaView.typeGrid.setAdapter(qaView.typeAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}
