/*
 * Shows a fixed array of language names, one row each, with a radio image marking the one equal to
 * the LANGUAGE preference. Each bind reads that preference again, so after LanguageClickListener
 * saves a value and calls notifyDataSetChanged, every row redraws against it. selectedLanguage
 * keeps the last value read and is what the listener compares against.
 */
package app.speak.ui;

import app.shared.prefs.util.PrefUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import inc.star.voicenotification.R;

public class LanguageAdapter extends BaseAdapter {
    /**
     * Row count and row text both come from this array, so a position indexes it directly.
     */
    public String[] languages;
    public Context context;
    public String selectedLanguage;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LanguageAdapter(Context context, String[] languages) {
        this.languages = languages;
        this.context = context;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View viewInflate;
        LanguageViewHolder languageViewHolder;
        if (view == null) {
            // The inflater is fetched only when a row has to be created; recycled rows reuse their
            // view.
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewInflate = this.inflater.inflate(R.layout.language_item, null);
            languageViewHolder = new LanguageViewHolder(viewInflate);
            viewInflate.setTag(languageViewHolder);
        } else {
            viewInflate = view;
            languageViewHolder = (LanguageViewHolder) view.getTag();
        }
        languageViewHolder.fontText.setText(this.languages[position]);
        // Read again on every bind rather than at construction, so a newly saved choice shows on
        // the next redraw; the comparison is exact and case-sensitive.
        this.selectedLanguage = PrefUtils.getString("LANGUAGE", this.context);
        if (this.selectedLanguage.equals(this.languages[position])) {
            languageViewHolder.radioButton.setImageResource(R.drawable.radio_check);
        } else {
            languageViewHolder.radioButton.setImageResource(R.drawable.radio_uncheck);
        }
        // Each bind attaches a fresh listener carrying this row's position and holder.
        languageViewHolder.layout.setOnClickListener(new LanguageClickListener(this, position, languageViewHolder));
        return viewInflate;
    }

    /**
     * Holds the text, clickable layout and radio image of one language_item row.
     */
    public static class LanguageViewHolder {
        public TextView fontText;
        public final RelativeLayout layout;
        public final ImageView radioButton;

        public LanguageViewHolder(View view) {
            this.fontText = view.findViewById(R.id.txtFont);
            this.layout = view.findViewById(R.id.language_layout);
            this.radioButton = view.findViewById(R.id.img_rb);
        }
    }
}
