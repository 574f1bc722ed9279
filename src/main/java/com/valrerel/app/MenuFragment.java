/*
 * Fills the side menu's text view from MainApp once the activity exists: the family title, a blank
 * line, then one family app per line.
 */
package com.valrerel.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnorix.qmyx.app.R;

/**
 * 侧栏：列出配置中的同系列应用
 */
public class MenuFragment extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainApp app = MainApp.getInstance();
		TextView familyView = (TextView) getActivity().findViewById(R.id.text_family);
		// An empty family list leaves just the title followed by the two newlines.
		familyView.setText(app.familyTitle + "\n\n" + TextUtils.join("\n", app.family));
	}
}
