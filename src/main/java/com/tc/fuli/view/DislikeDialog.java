/*
 * Shows a plain list dialog of an ad's filter words and reports the one chosen. The constructor
 * copies each word's name into a string list in the same order, so a row's position indexes both
 * lists. The click handler looks up the FilterWord at that position, passes it to the listener if
 * one is set, and then dismisses the dialog.
 */
package com.tc.fuli.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dislike dialog for a native express ad: lists the ad's filter words; choosing one tells
 * the listener and closes the dialog.
 */
public class DislikeDialog extends Dialog {
    /**
     * Kept so that a clicked position maps back to its FilterWord; the list's order must not
     * change after construction.
     */
    private List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
        List<String> names = new ArrayList<>();
        // An empty list gives an empty ListView that offers nothing to choose.
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be set after construction or never; without one, a tap only
                // closes the dialog.
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(DislikeDialog.this.words.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
