package com.tortenex.h5sdk.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the h5sdk pay screens: onCreate sets the layout, then binds the views, then the
 * listeners.
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		bindListeners();
	}

	public abstract int getLayoutId();

	public abstract void initViews();

	public abstract void bindListeners();
}
