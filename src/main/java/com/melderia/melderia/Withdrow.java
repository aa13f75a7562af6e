/*
 * Screen that only inflates activity_withdrow as its content view; it has no other logic.
 */
package com.melderia.melderia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Withdrow extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrow);
	}
}
