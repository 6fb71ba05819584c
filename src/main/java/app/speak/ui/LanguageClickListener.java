/*
 * Handles a tap on a language row by saving that row's language as the LANGUAGE preference and
 * asking the adapter to redraw every row.
 */
package app.speak.ui;

import app.shared.prefs.util.PrefUtils;

import android.view.View;

import inc.star.voicenotification.R;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    public final int position;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter adapter, int position, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This image flip compares against the value read at the adapter's last bind; the redraw
        // that follows rebinds each row from the saved preference and sets the final images.
        if (!adapter.selectedLanguage.equals(adapter.languages[position])) {
            holder.radioButton.setImageResource(R.drawable.radio_check);
        } else {
            holder.radioButton.setImageResource(R.drawable.radio_uncheck);
        }
        PrefUtils.put("LANGUAGE", adapter.languages[position], adapter.context);
        adapter.notifyDataSetChanged();
    }
}
