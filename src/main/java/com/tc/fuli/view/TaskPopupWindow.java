/*
 * Task popup on BasePopupWindow. bindViews finds the complete-data image and a close icon that
 * dismisses the popup; no ad is involved.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.tc.fuli.R;
import com.tc.fuli.constants.Const;

public class TaskPopupWindow extends BasePopupWindow {
    public ImageView completeDataIcon;
    public ImageView closeIcon;

    public TaskPopupWindow(Activity context) {
        super(context);
    }

    @Override
    public void bindViews(Activity activity) {
        completeDataIcon = (ImageView) contentView.findViewById(R.id.complete_data);
        closeIcon = (ImageView) contentView.findViewById(R.id.more_wealfare_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // sdkType 1 keeps the layout's image; every other value replaces it with the task_heping
        // background.
        switch (Const.sdkType) {
            case 1:
                break;
            default:
                completeDataIcon.setBackgroundResource(R.drawable.task_heping);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_more_wealfare;
    }

}
