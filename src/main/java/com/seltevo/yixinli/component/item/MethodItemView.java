/*
 * Row from item_method that shows a method name and its price, and keeps the name, price and
 * WayType in public fields that callers can read back. refreshViews updates the fields before the
 * text, so the fields change even when the text views were not found.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.WayType;

public class MethodItemView extends FrameLayout {
    private LayoutInflater inflater = null;
    private TextView methodNameView = null;
    private TextView priceView = null;

    /**
     * Set only by the constructor; refreshViews leaves it unchanged.
     */
    public WayType model;
    public String methodName;
    public float price;

    public MethodItemView(Context context, String methodName, float price, WayType model) {
        super(context);
        this.model = model;
        initViews();
        refreshViews(methodName, price);

    }

    private void initViews() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_method, this, true);

        methodNameView = (TextView) findViewById(R.id.method_name);
        priceView = (TextView) findViewById(R.id.price_str);
    }

    public void refreshViews(String methodName, float price) {
        this.methodName = methodName;
        this.price = price;
        if (methodNameView != null && priceView != null) {
            methodNameView.setText(methodName);
            // Float concatenation uses Java's float text, so a price of 20 shows as "20.0" and
            // 12.5 as "12.5".
            priceView.setText(price + "");
        }
    }
}
