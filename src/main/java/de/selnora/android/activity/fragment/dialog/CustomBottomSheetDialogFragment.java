package de.selnora.android.activity.fragment.dialog;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet showing the items of a menu resource as rows. A click on a row hands the row, whose id is the id of the
 * menu item, to the listener and closes the sheet.
 */
public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private static final String KEY_MENU = "key_menu";

    private View.OnClickListener mListener;

    public CustomBottomSheetDialogFragment() {
    }

    /**
     * Shows the items of the menu.
     *
     * @param menuRes  the menu resource
     * @param listener gets the clicked row (id = id of the menu item)
     */
    public CustomBottomSheetDialogFragment useMenu(int menuRes, View.OnClickListener listener) {
        Bundle args = new Bundle();
        args.putInt(KEY_MENU, menuRes);
        setArguments(args);
        mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);

        int menuRes = getArguments() != null ? getArguments().getInt(KEY_MENU, 0) : 0;
        if (menuRes != 0) {
            MenuBuilder menu = new MenuBuilder(getContext());
            new MenuInflater(getContext()).inflate(menuRes, menu);

            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }

                TextView row = new TextView(getContext());
                row.setId(item.getItemId());
                row.setText(item.getTitle());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(padding * 2);
                row.setOnClickListener(mRowClickListener);
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        return list;
    }

    private View.OnClickListener mRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
            dismiss();
        }
    };
}
