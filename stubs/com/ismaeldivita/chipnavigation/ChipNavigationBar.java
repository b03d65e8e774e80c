// Stand-in for com.ismaeldivita.chipnavigation.ChipNavigationBar (chip-navigation-bar, not served
// by any registry): a bottom bar that shows the items of a menu resource (setMenuResource) as
// chips, selects one (setItemSelected, or a tap) and calls its OnItemSelectedListener with the
// item id.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class ChipNavigationBar extends LinearLayout {
    private OnItemSelectedListener listener;
    private int selectedId = View.NO_ID;

    /**
     * Styled attributes are not read, so a menu given in layout XML is ignored; setMenuResource
     * must be called from code.
     */
    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Called with the id of each newly selected item. */
    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the items of a menu resource, one chip each. */
    public void setMenuResource(int menuRes) {
        removeAllViews();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Each chip always shows both title and icon and marks selection only by a background
            // colour, while the library's chips expand to show the title only when selected.
            TextView chip = new TextView(getContext());
            chip.setId(item.getItemId());
            chip.setText(item.getTitle());
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(pad, pad, pad, pad);
            chip.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemSelected(item.getItemId());
                }
            });
            addView(chip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
    }

    /** Selects an item; a new selection is reported to the listener. */
    public void setItemSelected(int id) {
        if (selectedId == id) {
            return;
        }
        selectedId = id;
        showSelection();
        if (listener != null) {
            listener.onItemSelected(id);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            boolean selected = chip.getId() == selectedId;
            chip.setSelected(selected);
            chip.setBackgroundColor(selected ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.TRANSPARENT);
        }
    }
}
