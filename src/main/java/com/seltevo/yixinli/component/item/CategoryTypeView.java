/*
 * Shows a CategoryRef's name in the item_type layout. The constructor inflates it and binds the
 * reference through setModel, which also stores it as the view's tag.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.CategoryRef;

public class CategoryTypeView extends RelativeLayout {
    
    private CategoryRef model;
    
    private TextView typeNameView;

	public CategoryTypeView(Context context, CategoryRef model) {
        super(context);
        this.model = model;
        initViews();
    }

    private void initViews(){
    	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.item_type, this, true);
		typeNameView = (TextView) findViewById(R.id.type_name);
    	setModel(model);
    }

	public CategoryRef getModel() {
		return model;
	}

	/**
	 * The reference must be non-null once the text view has been found, since its name is read
	 * right away.
	 */
	public void setModel(CategoryRef model) {
		this.model = model;
		
		if(typeNameView != null){
			typeNameView.setText( model.name);
		}
		
		setTag(model);
	}

}
