/*
 * Bottom list dialog. onCreate inflates view_dialog_select, stretches the window to full width and
 * shifts it down by the display height, then initViews wires a ListView of the given strings, a
 * cancel button and an optional title. Tapping a row passes the click to SelectDialogListener and
 * closes the dialog. The cancel button first calls the optional SelectDialogCancelListener, then
 * closes the dialog. DialogAdapter reads the color fields of the outer dialog, so setItemColors
 * must run before rows are drawn to affect them.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tc.fuli.R;

import java.util.List;

public class SelectDialog extends Dialog implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity activity;
    private List<String> items;
    private String title;
    private SelectDialogListener itemClickListener;
    private SelectDialogCancelListener cancelListener;
    private Button cancelButton;
    private TextView titleView;
    /**
     * Row text colors. Until setItemColors sets customColorsSet, getView overwrites both with
     * R.color.blue for every row it draws.
     */
    private int topTextColor, otherTextColor;
    private boolean customColorsSet = false;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> items) {
        super(activity, theme);
        this.activity = activity;
        this.itemClickListener = listener;
        this.items = items;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * This is the only constructor that turns off cancel-on-touch-outside; the other three turn it
     * on, so with this one a tap outside the dialog leaves it open.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, SelectDialogCancelListener cancelListener, List<String> items) {
        super(activity, theme);
        this.activity = activity;
        this.itemClickListener = listener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.setCanceledOnTouchOutside(false);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> items, String title) {
        super(activity, theme);
        this.activity = activity;
        this.itemClickListener = listener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, SelectDialogCancelListener cancelListener, List<String> items, String title) {
        super(activity, theme);
        this.activity = activity;
        this.itemClickListener = listener;
        this.cancelListener = cancelListener;
        this.items = items;
        this.title = title;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Must run after setContentView in onCreate, because every findViewById here searches the
     * inflated view_dialog_select layout.
     */
    private void initViews() {
        DialogAdapter adapter = new DialogAdapter(items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);
        // The cancel listener is optional and stays null in the constructors that do not take one;
        // the dialog is dismissed either way, after the callback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onCancel(v);
                SelectDialog.this.dismiss();
            }
        });
        // A null or empty title hides the title view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(title) && null != titleView) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

    }


    /**
     * @param topTextColor   设置ITEM First的字体颜色
     * @param otherTextColor 设置ITEM其他字体颜色
     */
    public void setItemColors(int topTextColor, int otherTextColor) {
        // The colors apply to rows drawn after this call; nothing here refreshes a list already on
        // screen. The first row gets topTextColor and all others get otherTextColor.
        this.topTextColor = topTextColor;
        this.otherTextColor = otherTextColor;
        customColorsSet = true;

    }

    /**
     * Dismisses the dialog whenever it is used as a View.OnClickListener.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's XML layout params are dropped and the explicit
        // MATCH_PARENT width and WRAP_CONTENT height below apply instead.
        View view = getLayoutInflater().inflate(R.layout.view_dialog_select, null);
        android.view.ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // lp is the window's own attributes object. Setting y to the display height offsets the
        // window downward by a full screen, and full width with wrapped height sizes it to the
        // screen width and its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Passes the edited attributes to the dialog so the window takes the new position and
        // size.
        this.onWindowAttributesChanged(lp);
        initViews();

    }

    /**
     * Forwards the raw ListView click to itemClickListener, where position is the index into
     * items, then closes the dialog. The listener runs first, so it still sees the dialog open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickListener.onItemClick(parent, view, position, id);
        this.dismiss();
    }

    /**
     * Adapter over the same List given to the constructor. getItemId returns the position itself,
     * so id and position are equal in item clicks.
     */
    private class DialogAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;
        /**
         * Scratch field reused by every getView call; it only points at the holder of the row
         * being bound.
         */
        private Viewholder holder;

        public DialogAdapter(List<String> items) {
            this.items = items;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their Viewholder in the tag, so the inflate and findViewById
            // calls run only for new rows.
            if (convertView == null) {
                holder = new Viewholder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (Viewholder) convertView.getTag();
            }
            holder.textView.setText(items.get(position));
            if (!customColorsSet) {
                topTextColor = activity.getResources().getColor(R.color.blue);
                otherTextColor = activity.getResources().getColor(R.color.blue);
            }


            // The background depends on the row's place. A single item gets the "only" shape;
            // otherwise row 0 is top, the last row is bottom and the rest are center. With 3
            // items: 0 top, 1 center, 2 bottom. With 2 items: 0 top, 1 bottom. Only the first row,
            // or the single row, uses topTextColor.
            if (1 == items.size()) {
                holder.textView.setTextColor(topTextColor);
                holder.textView.setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.textView.setTextColor(topTextColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == items.size() - 1) {
                holder.textView.setTextColor(otherTextColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.textView.setTextColor(otherTextColor);
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }
            return convertView;
        }

    }

    /**
     * Receives the ListView click arguments unchanged from onItemClick.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface SelectDialogCancelListener {
        void onCancel(View v);
    }

    public static class Viewholder {
        public TextView textView;
    }
}
